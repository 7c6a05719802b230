/*
 * Handles the boolean answer to a microphone permission request. On true it sets the listening
 * state, writes the listening message to the status state and launches a ChatSessionCollector in
 * the captured scope with every captured state and callback. On false it only writes the denial
 * message to the status state, and either way it returns Unit.
 */
package app.remote;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.EmptyCoroutineContext;

import app.assistant2.AssistantClient;
import firetv.FireTvController;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Microphone permission result: starts a voice session when the permission
 * was granted, otherwise reports that it was denied.
 */
public final class MicrophonePermissionResult implements Function1 {
   public final CoroutineScope scope;
   public final MutableState listening;
   public final MutableState status;
   public final Context context;
   public final List items;
   public final AssistantClient assistantClient;
   public final MutableState processing;
   public final MutableState quota;
   public final MutableState limitReached;
   public final FireTvController controller;
   public final Function1 onAppOpened;
   public final Function1 onError;
   public final MutableState dialog;

   public MicrophonePermissionResult(CoroutineScope scope, MutableState listening, MutableState status, Context context, List items, AssistantClient assistantClient, MutableState processing, MutableState quota, MutableState limitReached, FireTvController controller, Function1 onAppOpened, Function1 onError, MutableState dialog) {
      this.scope = scope;
      this.listening = listening;
      this.status = status;
      this.context = context;
      this.items = items;
      this.assistantClient = assistantClient;
      this.processing = processing;
      this.quota = quota;
      this.limitReached = limitReached;
      this.controller = controller;
      this.onAppOpened = onAppOpened;
      this.onError = onError;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object p0) {
      // The argument is unboxed directly, so anything other than a non-null Boolean makes this
      // throw before any state is written.
      boolean granted = (Boolean) p0;
      MutableState voiceStatus = this.status;
      if (granted) {
         Boolean on = Boolean.TRUE;
         MutableState listening = this.listening;
         // Listening is set before the collector is launched, so it is already true when the
         // collector first runs.
         listening.setValue(on);
         voiceStatus.setValue("Listening…");
         // The collector receives the same status and listening state objects that were just
         // written, plus the dialog state.
         ChatSessionCollector collector = new ChatSessionCollector(context, items, assistantClient, voiceStatus, listening, processing, quota, limitReached, controller, onAppOpened, onError, this.dialog);
         BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collector);
      } else {
         // On denial the listening state is left as it was and no session is started.
         voiceStatus.setValue("Unable to use voice assistant because microphone permission is denied.");
      }
      return Unit.INSTANCE;
   }
}
