/*
 * Runs when invoked as a no-argument action. It reads the shared busy state and, only if it is
 * false, sets it to true and launches a FireTvTask in the captured scope with the controller and
 * the PIN, message and busy states.
 */
package app.remote;

import app.tasks.FireTvTask;
import firetv.FireTvController;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * Starts a Fire TV task unless one is already running; the busy flag is set before launching.
 */
public final class LaunchAction implements Function0 {
   public final CoroutineScope scope;
   public final MutableState busy;
   public final FireTvController controller;
   public final MutableState pinShown;
   public final MutableState message;

   public LaunchAction(CoroutineScope scope, MutableState busy, FireTvController controller, MutableState pinShown, MutableState message) {
      this.scope = scope;
      this.busy = busy;
      this.controller = controller;
      this.pinShown = pinShown;
      this.message = message;
   }

   @Override
   public final Object invoke() {
      MutableState busyState = this.busy;
      // Any invoke while busy holds true returns Unit without launching another task. Writing true
      // before the launch means a quick repeat call already sees the flag set.
      if (!(Boolean) busyState.getValue()) {
         busyState.setValue(Boolean.TRUE);
         FireTvTask task = new FireTvTask(controller, pinShown, message, busyState, null);
         BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
      }
      return Unit.INSTANCE;
   }
}
