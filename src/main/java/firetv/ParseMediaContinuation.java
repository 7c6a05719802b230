/*
 * Resume state for FireTvClient.touchDevice: saves the resumed value, then calls touchDevice again
 * with null and itself.
 */
package firetv;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseMediaContinuation extends ContinuationImpl {
    public final FireTvClient client;
    public int label;
    public Object result;

    public ParseMediaContinuation(FireTvClient fireTvClient, ContinuationImpl continuation) {
        super(continuation);
        this.client = fireTvClient;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit set on label marks this entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.client.touchDevice(null, this);
    }
}
