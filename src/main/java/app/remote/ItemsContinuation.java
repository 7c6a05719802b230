package app.remote;

import java.util.List;

import app.assistant2.AssistantCommand;
import firetv.FireTvController;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Continuation state of {@code AuthScreenKt.runCommands}.
 */
public final class ItemsContinuation extends ContinuationImpl {
   public List items;
   public FireTvController controller;
   public Function1 onAppOpened;
   public Function1 onError;
   public AssistantCommand command;
   public Object pending;
   /**
    * These fields hold the loop state across suspensions, so a resumed call continues with the
    * same item and counters.
    */
   public int index;
   public int count;
   public int retries;
   public int exitCode;
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call, so runCommands reuses this object and its fields
      // instead of starting over. The null arguments are then not read.
      label |= Integer.MIN_VALUE;
      return AuthScreenKt.runCommands(null, null, null, null, null, this);
   }

   public ItemsContinuation(Continuation completion) {
      super(completion);
   }
}
