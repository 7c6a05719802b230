/*
 * Suspend lambda that sends one volume_up or volume_down key to the FireTvController, depending on
 * up, after checking the connection.
 */
package firetv;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VolumeKeyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FireTvController this$0;
    public final boolean up;

    public VolumeKeyAction(FireTvController controller, boolean up, Continuation continuation) {
        super(2, continuation);
        this.this$0 = controller;
        this.up = up;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VolumeKeyAction(this$0, up, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((VolumeKeyAction) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FireTvController.requireConnected(this$0);
        // Clearing the stored mute count means the next mute toggle in RemoteKeyAction starts a
        // fresh mute instead of replaying volume_up presses over a volume the user has already
        // changed.
        this$0.mutedSteps = 0;
        FireTvController.sendFireTvAction(this$0, up ? "volume_up" : "volume_down");
        return Unit.INSTANCE;
    }
}
