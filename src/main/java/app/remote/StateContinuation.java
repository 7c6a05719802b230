/*
 * Holds the suspended state of handleEvent for the given collector. On resume it saves the result,
 * sets the sign bit of label and re-enters handleEvent with a null event and itself.
 */
package app.remote;

import app.assistant2.FinalResultEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of {@code AssistantEventCollector.handleEvent}.
 */
public final class StateContinuation extends ContinuationImpl {
   public FinalResultEvent event;
   public Object result;
   public int label;
   public final AssistantEventCollector collector;

   public StateContinuation(AssistantEventCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      label |= Integer.MIN_VALUE;
      return collector.handleEvent(null, this);
   }
}
