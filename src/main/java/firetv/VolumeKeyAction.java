package firetv;

import g5.h0_2;
import k5.c_2;
import m5.i;
import r8.d0_2;
import v5.n_2;

public final class VolumeKeyAction extends i implements n_2 {
    public final FireTvController this$0;
    public final boolean up;

    public VolumeKeyAction(FireTvController controller, boolean z, c_2 continuation) {
        super(2, continuation);
        this.this$0 = controller;
        up = z;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new VolumeKeyAction(this$0, up, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((VolumeKeyAction) create((d0_2) obj, (c_2) continuation)).invokeSuspend(h0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l5.a_2 suspended = l5.a_2.COROUTINE_SUSPENDED;
        g0.a_2.U(obj);
        FireTvController.requireConnected(this$0);
        this$0.revision = 0;
        FireTvController.sendFireTvAction(this$0, up ? "volume_up" : "volume_down");
        return h0_2.a;
    }
}
