package app.remote;

import android.content.Context;

import app.assistant2.AssistantClient;
import firetv.FireTvController;
import g5.Unit;
import r8.CoroutineScope;
import v5.Function0;
import v5.Function1;

import java.util.List;

/**
 * Voice assistant button: requires sign-in, shows the limit dialog when the
 * daily limit is reached, and otherwise starts listening once the microphone
 * permission is granted (requesting it if needed).
 */
public final class VoiceStartAction implements Function0 {
   public final boolean signedOut;
   public final Context context;
   public final c.g_2 permissionLauncher;
   public final l0.e1_2 status;
   public final l0.e1_2 limitReached;
   public final l0.e1_2 dialog;
   public final l0.e1_2 listening;
   public final l0.e1_2 processing;
   public final CoroutineScope scope;
   public final List items;
   public final AssistantClient assistantClient;
   public final l0.e1_2 result;
   public final FireTvController controller;
   public final Function1 onMessage;
   public final Function1 onFinished;

   public VoiceStartAction(boolean signedOut, Context context, c.g_2 permissionLauncher, l0.e1_2 status, l0.e1_2 limitReached, l0.e1_2 dialog, l0.e1_2 listening, l0.e1_2 processing, CoroutineScope scope, List items, AssistantClient assistantClient, l0.e1_2 result, FireTvController controller, Function1 onMessage, Function1 onFinished) {
      this.signedOut = signedOut;
      this.context = context;
      this.permissionLauncher = permissionLauncher;
      this.status = status;
      this.limitReached = limitReached;
      this.dialog = dialog;
      this.listening = listening;
      this.processing = processing;
      this.scope = scope;
      this.items = items;
      this.assistantClient = assistantClient;
      this.result = result;
      this.controller = controller;
      this.onMessage = onMessage;
      this.onFinished = onFinished;
   }

   @Override
   public final Object invoke() {
      boolean signedOut = this.signedOut;
      l0.e1_2 status = this.status;
      // The checks run in a fixed order: sign-in, then the daily limit, then the active session,
      // then the permission. Only the first failing one reports anything.
      if (signedOut) {
         status.setValue("Please sign in to use the AI voice assistant");
      } else {
         l0.e1_2 limitReached = this.limitReached;
         boolean reached = (Boolean) limitReached.getValue();
         l0.e1_2 dialog = this.dialog;
         if (reached) {
            // At the limit only the dialog is shown. Listening and the status text stay as they
            // were.
            dialog.setValue(VoiceDialog.LIMIT_REACHED);
         } else {
            l0.e1_2 listening = this.listening;
            // While a session is listening or processing, a tap does nothing and shows no message.
            if (!(Boolean) listening.getValue()) {
               l0.e1_2 processing = this.processing;
               if (!(Boolean) processing.getValue()) {
                  Context context = this.context;
                  // A result of 0 means the permission is granted.
                  if (x2.h_2.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
                     // Listening is set before the launch, so a second tap before the session
                     // starts is dropped by the check above.
                     listening.setValue(Boolean.TRUE);
                     status.setValue("Listening…");
                     // Built with the same arguments as in MicrophonePermissionResult; keep the
                     // two in step.
                     ChatSessionCollector collector = new ChatSessionCollector(context, items, assistantClient, status, listening, processing, result, limitReached, controller, onMessage, onFinished, dialog, null);
                     r8.f0.x(scope, null, collector, 3);
                  } else {
                     // Without the permission nothing starts here, and the status text is left as
                     // it is.
                     permissionLauncher.a("android.permission.RECORD_AUDIO");
                  }
               }
            }
         }
      }
      return Unit.INSTANCE;
   }
}
