package firetv;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendStateContinuation extends ContinuationImpl {
    public final FireTvController controller;
    public int label;
    public Object result;

    public SendStateContinuation(FireTvController fireTvController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = fireTvController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks this call as a resumption for getRemoteResult.
        this.label |= Integer.MIN_VALUE;
        // The suspension marker and any finished value (the boxed Result) are returned as they are.
        return this.controller.getRemoteResult(this);
    }
}
