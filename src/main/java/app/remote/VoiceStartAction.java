/*
 * Decides what a press does by checking in a fixed order: sign-in, then the daily limit, then
 * whether a session is already listening or processing, then the microphone permission. Only the
 * last step can start a session, by setting listening and the status text and launching a
 * ChatSessionCollector. Without the permission it asks the launcher instead, and each path returns
 * Unit.
 */
package app.remote;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.EmptyCoroutineContext;

import app.assistant2.AssistantClient;
import firetv.FireTvController;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Voice assistant button: requires sign-in, shows the limit dialog when the
 * daily limit is reached, and otherwise starts listening once the microphone
 * permission is granted (requesting it if needed).
 */
public final class VoiceStartAction implements Function0 {
   public final boolean signedOut;
   public final Context context;
   public final ManagedActivityResultLauncher permissionLauncher;
   public final MutableState status;
   public final MutableState limitReached;
   public final MutableState dialog;
   public final MutableState listening;
   public final MutableState processing;
   public final CoroutineScope scope;
   public final List items;
   public final AssistantClient assistantClient;
   public final MutableState quota;
   public final FireTvController controller;
   public final Function1 onAppOpened;
   public final Function1 onError;

   public VoiceStartAction(boolean signedOut, Context context, ManagedActivityResultLauncher permissionLauncher, MutableState status, MutableState limitReached, MutableState dialog, MutableState listening, MutableState processing, CoroutineScope scope, List items, AssistantClient assistantClient, MutableState quota, FireTvController controller, Function1 onAppOpened, Function1 onError) {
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
      this.quota = quota;
      this.controller = controller;
      this.onAppOpened = onAppOpened;
      this.onError = onError;
   }

   @Override
   public final Object invoke() {
      // signedOut is captured at construction, so a sign-in after this object is built is only
      // seen by a new instance.
      boolean signedOut = this.signedOut;
      MutableState status = this.status;
      if (signedOut) {
         status.setValue("Please sign in to use the AI voice assistant");
      } else {
         MutableState limitReached = this.limitReached;
         boolean reached = (Boolean) limitReached.getValue();
         MutableState dialog = this.dialog;
         // The limit check comes before the busy checks, so the dialog opens even while a session
         // is running.
         if (reached) {
            // The dialog state receives the QuotaExhausted singleton, and nothing else changes on
            // this path.
            dialog.setValue(QuotaExhausted.INSTANCE);
         } else {
            MutableState listening = this.listening;
            // While either listening or processing is true, the press does nothing, so this action
            // cannot start a second collector while those flags are set.
            if (!(Boolean) listening.getValue()) {
               MutableState processing = this.processing;
               if (!(Boolean) processing.getValue()) {
                  Context context = this.context;
                  // 0 is PackageManager.PERMISSION_GRANTED. The granted path matches the granted
                  // branch of MicrophonePermissionResult, with the same collector arguments in the
                  // same order.
                  if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
                     listening.setValue(Boolean.TRUE);
                     status.setValue("Listening…");
                     ChatSessionCollector collector = new ChatSessionCollector(context, items, assistantClient, status, listening, processing, quota, limitReached, controller, onAppOpened, onError, dialog);
                     BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collector);
                  } else {
                     // The request is sent and no state is written here, so status and listening
                     // stay as they were.
                     permissionLauncher.launch("android.permission.RECORD_AUDIO");
                  }
               }
            }
         }
      }
      return Unit.INSTANCE;
   }
}
