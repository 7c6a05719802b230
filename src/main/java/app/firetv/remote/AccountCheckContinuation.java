/*
 * Resumes a suspended AssistantStep.run call. invokeSuspend stores the value the call resumed
 * with, sets the sign bit of label and re-enters run with this object as its continuation.
 * spilledLong and label are fields that run can use to keep state across the suspension.
 */
package app.firetv.remote;

import assistant.AssistantStep;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of the suspending AssistantStep.run call.
 */
public final class AccountCheckContinuation extends ContinuationImpl {
    public long spilledLong;
    public Object result;
    public int label;
    public final AssistantStep owner;

    public AccountCheckContinuation(AssistantStep owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering it
        this.label |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
