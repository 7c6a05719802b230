/*
 * Re-invokes VoiceAssistantContent during recomposition with the captured items, account,
 * controller, client and both callbacks. It passes the stored changed flags, with the low bit set,
 * through updateChangedFlags.
 */
package app.remote;

import app.assistant2.AssistantClient;
import app.auth.AccountState;
import firetv.FireTvController;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Recomposes the voice assistant content with the captured arguments.
 */
public final class VoiceScreenContent implements Function2 {
   public final AccountState account;
   public final AssistantClient assistantClient;
   public final FireTvController controller;
   public final List items;
   public final Function1 onAppOpened;
   public final Function1 onError;
   public final int changed;

   /**
    * The constructor takes changed first and the items before the account. This order differs from
    * both the field order and the argument order of VoiceAssistantContent.
    */
   public VoiceScreenContent(int changed, List items, AccountState account, FireTvController controller, AssistantClient assistantClient, Function1 onAppOpened, Function1 onError) {
      this.account = account;
      this.assistantClient = assistantClient;
      this.controller = controller;
      this.items = items;
      this.onAppOpened = onAppOpened;
      this.onError = onError;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      ((Integer) p1).intValue();
      // The integer argument is only unboxed; the flags come from the captured value.
      AuthScreenKt.VoiceAssistantContent(this.items, this.account, this.controller, this.assistantClient, this.onAppOpened, this.onError, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      return Unit.INSTANCE;
   }
}
