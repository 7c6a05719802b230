package app.remote;

import android.content.Context;

import app.assistant2.AssistantClient;
import firetv.FireTvController;
import g5.Unit;
import r8.CoroutineScope;
import v5.Function1;

import java.util.List;

/**
 * Microphone permission result: starts a voice session when the permission
 * was granted, otherwise reports that it was denied.
 */
public final class MicrophonePermissionResult implements Function1 {
   /**
    * Shared with the chat session: the same holders are passed to ChatSessionCollector so it can
    * update the screen state.
    */
   public final CoroutineScope scope;
   public final l0.e1_2 listening;
   public final l0.e1_2 status;
   public final Context context;
   public final List items;
   public final AssistantClient assistantClient;
   public final l0.e1_2 processing;
   public final l0.e1_2 result;
   public final l0.e1_2 limitReached;
   public final FireTvController controller;
   public final Function1 onMessage;
   public final Function1 onFinished;
   public final l0.e1_2 dialog;

   public MicrophonePermissionResult(CoroutineScope scope, l0.e1_2 listening, l0.e1_2 status, Context context, List items, AssistantClient assistantClient, l0.e1_2 processing, l0.e1_2 result, l0.e1_2 limitReached, FireTvController controller, Function1 onMessage, Function1 onFinished, l0.e1_2 dialog) {
      this.scope = scope;
      this.listening = listening;
      this.status = status;
      this.context = context;
      this.items = items;
      this.assistantClient = assistantClient;
      this.processing = processing;
      this.result = result;
      this.limitReached = limitReached;
      this.controller = controller;
      this.onMessage = onMessage;
      this.onFinished = onFinished;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object p0) {
      boolean granted = (Boolean) p0;
      l0.e1_2 voiceStatus = this.status;
      if (granted) {
         Boolean on = Boolean.TRUE;
         l0.e1_2 listening = this.listening;
         // Listening is set before the session launches, so a tap on the voice button meanwhile
         // sees it and does nothing.
         listening.setValue(on);
         voiceStatus.setValue("Listening…");
         // Built with the same arguments as in VoiceStartAction; keep the two in step.
         ChatSessionCollector collector = new ChatSessionCollector(context, items, assistantClient, voiceStatus, listening, processing, result, limitReached, controller, onMessage, onFinished, this.dialog, null);
         r8.f0.x(scope, null, collector, 3);
      } else {
         // On denial no session starts and the listening flag stays unchanged.
         voiceStatus.setValue("Unable to use voice assistant because microphone permission is denied.");
      }
      return Unit.INSTANCE;
   }
}
