/*
 * Resume state for FireTvClient.listDevices: saves the resumed value, then calls listDevices again
 * with itself as the only argument.
 */
package firetv;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseInputContinuation extends ContinuationImpl {
    public final FireTvClient client;
    public int label;
    public Object result;

    public ParseInputContinuation(FireTvClient fireTvClient, ContinuationImpl continuation) {
        super(continuation);
        this.client = fireTvClient;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit set on label marks this entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.client.listDevices(this);
    }
}
