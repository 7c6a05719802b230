/*
 * Continuation object for the controller's typeText suspend function. On resume it stores the
 * delivered result, flags itself as resuming, and calls typeText again with a null text and
 * itself, so typeText can pick up its saved state from result and label.
 */
package firetv;

public final class RemoteSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FireTvController this$0;

    public RemoteSuspendContinuation(FireTvController fireTvController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fireTvController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.typeText(null, this);
    }
}
