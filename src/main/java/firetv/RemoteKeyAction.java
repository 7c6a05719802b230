package firetv;

import g5.h0_2;
import k5.c_2;
import m5.i;
import r8.d0_2;
import v5.n_2;

public final class RemoteKeyAction extends i implements n_2 {
    public final int label;
    public final FireTvController this$0;

    public RemoteKeyAction(FireTvController controller, c_2 continuation, int check) {
        super(2, continuation);
        label = check;
        this$0 = controller;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new RemoteKeyAction(this$0, continuation, label);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RemoteKeyAction) create((d0_2) obj, (c_2) continuation)).invokeSuspend(h0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (label) {
                case 0: {
                    l5.a_2 suspended = l5.a_2.COROUTINE_SUSPENDED;
                    g0.a_2.U(obj);
                    FireTvController.requireConnected(this$0);
                    try {
                        FireTvController.sendFireTvAction(this$0, "delete");
                    } catch (FireTvCommandException commandException) {
                        if (400 > commandException.statusCode || commandException.statusCode >= 405) {
                            throw commandException;
                        }
                        FireTvController.sendFireTvAction(this$0, "backspace");
                    }
                    return h0_2.a;
                }
                case 1: {
                    l5.a_2 suspended = l5.a_2.COROUTINE_SUSPENDED;
                    g0.a_2.U(obj);
                    FireTvController.requireConnected(this$0);
                    FireTvController.sendFireTvAction(this$0, "sleep");
                    return h0_2.a;
                }
                default: {
                    l5.a_2 suspended = l5.a_2.COROUTINE_SUSPENDED;
                    g0.a_2.U(obj);
                    FireTvController.requireConnected(this$0);
                    if (this$0.revision > 0) {
                        // Restores the volume by as many steps as were taken down
                        int steps = this$0.revision;
                        this$0.revision = 0;
                        for (int step = 0; step < steps; step++) {
                            FireTvController.sendFireTvAction(this$0, "volume_up");
                            Thread.sleep(60L);
                        }
                        return false;
                    }
                    // Mutes by stepping the volume down and remembers how many steps were sent
                    int sent = 0;
                    try {
                        for (int step = 0; step < 25; step++) {
                            FireTvController.sendFireTvAction(this$0, "volume_down");
                            sent++;
                            Thread.sleep(60L);
                        }
                    } finally {
                        this$0.revision = sent;
                    }
                    return true;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions such as InterruptedException on unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
