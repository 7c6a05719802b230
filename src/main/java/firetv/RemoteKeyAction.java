/*
 * Suspend lambda that runs one remote-control command on the FireTvController, selected by kind.
 * Kind 0 sends "delete" and falls back to "backspace" when the device answers with a status from
 * 400 to 404. Kind 1 sends "sleep". Any other kind toggles a mute built from volume key presses.
 * The mute step count lives in the controller's mutedSteps, which VolumeKeyAction also clears.
 * Each branch first checks the connection through requireConnected.
 */
package firetv;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RemoteKeyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final FireTvController this$0;

    public RemoteKeyAction(FireTvController controller, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this$0 = controller;
    }

    /**
     * Builds a fresh instance for each coroutine start and carries over the controller and kind,
     * so the receiver object is not used.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoteKeyAction(this$0, continuation, kind);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Starts the body with Unit as the initial result. The body finishes without suspending,
        // so its value is returned directly.
        return ((RemoteKeyAction) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (kind) {
                case 0: {
                    ResultKt.throwOnFailure(obj);
                    // Fails before any key is sent if the controller is not connected.
                    FireTvController.requireConnected(this$0);
                    try {
                        FireTvController.sendFireTvAction(this$0, "delete");
                    } catch (FireTvCommandException commandException) {
                        // Only statuses 400 to 404 lead to the fallback. For example, 404 sends
                        // "backspace", while 405 or 500 rethrows the original exception.
                        if (400 > commandException.statusCode || commandException.statusCode >= 405) {
                            throw commandException;
                        }
                        FireTvController.sendFireTvAction(this$0, "backspace");
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    ResultKt.throwOnFailure(obj);
                    FireTvController.requireConnected(this$0);
                    FireTvController.sendFireTvAction(this$0, "sleep");
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    FireTvController.requireConnected(this$0);
                    // A positive count means an earlier toggle muted the device, so this call
                    // unmutes it and returns false.
                    if (this$0.mutedSteps > 0) {
                        // Restores the volume by as many steps as were taken down
                        int steps = this$0.mutedSteps;
                        // The count is cleared before the loop, so a failure partway through does
                        // not leave a stale count that would restore again.
                        this$0.mutedSteps = 0;
                        for (int step = 0; step < steps; step++) {
                            FireTvController.sendFireTvAction(this$0, "volume_up");
                            // The 60 ms pause spaces out the key presses. An interrupt during the
                            // sleep ends the loop early.
                            Thread.sleep(60L);
                        }
                        return false;
                    }
                    // Mutes by stepping the volume down and remembers how many steps were sent
                    int sent = 0;
                    try {
                        // Twenty-five volume_down presses make up one mute.
                        for (int step = 0; step < 25; step++) {
                            FireTvController.sendFireTvAction(this$0, "volume_down");
                            sent++;
                            Thread.sleep(60L);
                        }
                    } finally {
                        // Runs even when a send or sleep throws. For example, a failure after 7
                        // presses stores 7, and the next toggle sends 7 volume_up presses.
                        this$0.mutedSteps = sent;
                    }
                    return true;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves the coroutine unwrapped.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions such as InterruptedException on unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as it
        // is.
        throw (T) thrown;
    }
}
