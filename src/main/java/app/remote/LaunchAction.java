package app.remote;

import app.tasks.FireTvTask;
import firetv.FireTvController;
import g5.Unit;
import r8.CoroutineScope;
import v5.Function0;

/**
 * Starts a Fire TV task unless one is already running; the busy flag is set before launching.
 */
public final class LaunchAction implements Function0 {
   public final CoroutineScope scope;
   public final l0.e1_2 busy;
   public final FireTvController controller;
   public final l0.e1_2 devices;
   public final l0.e1_2 message;

   public LaunchAction(CoroutineScope scope, l0.e1_2 busy, FireTvController controller, l0.e1_2 devices, l0.e1_2 message) {
      this.scope = scope;
      this.busy = busy;
      this.controller = controller;
      this.devices = devices;
      this.message = message;
   }

   @Override
   public final Object invoke() {
      l0.e1_2 busyState = this.busy;
      // A tap while the busy flag is true is dropped silently.
      if (!(Boolean) busyState.getValue()) {
         // Busy is set before the task launches, so two quick taps cannot start two tasks.
         busyState.setValue(Boolean.TRUE);
         FireTvTask task = new FireTvTask(controller, devices, message, busyState, null);
         r8.f0.x(scope, null, task, 3);
      }
      return Unit.INSTANCE;
   }
}
