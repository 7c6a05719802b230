/*
 * Re-invokes the voice command help composable during recomposition. It passes the stored text and
 * the stored changed flags, with the low bit set, through updateChangedFlags.
 */
package app.remote;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the voice command help content with the captured text.
 */
public final class ErrorTextContent implements Function2 {
   public final String text;
   public final int changed;

   public ErrorTextContent(String text, int changed) {
      this.text = text;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      ((Integer) p1).getClass();
      // The second invoke argument is only unboxed and never used; the flags come from the
      // captured value instead.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      AuthScreenKt.VoiceCommandHelp(this.text, composer, flags);
      return Unit.INSTANCE;
   }
}
