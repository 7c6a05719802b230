/*
 * Supplies the bodies of many small composable slots from one class. Compose invokes it with a
 * composer and a changed-flags integer, and the stored kind selects which text, icon or nested
 * composable is emitted. Kinds 0 to 18 each begin with the same skip test and then emit a single
 * element, and every other kind draws the scanning indicator. All texts are fixed strings, and
 * every branch returns Unit.
 */
package app.remote;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.BackspaceKt;
import androidx.compose.material.icons.filled.HourglassEmptyKt;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.material.icons.filled.MicKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.functions.Function2;

/**
 * Small composable contents of the remote screen; {@code kind} selects which one is shown.
 */
public final class ScreenContent implements Function2 {
   /**
    * Fixed at construction and read only by the switch in invoke. Branch numbers run from 0 to 18,
    * and anything else falls to the default.
    */
   public final int kind;

   public ScreenContent(int kind) {
      this.kind = kind;
   }

   /**
    * The first argument must be a Composer and the second an Integer; a wrong type throws
    * ClassCastException at the cast inside the chosen branch.
    */
   @Override
   public final Object invoke(Object o, Object o2) {
      Unit unit = Unit.INSTANCE;
      // Each numbered case does its own casts and skip test. A new slot needs a new case label,
      // and renumbering existing cases would change what every holder of that kind shows.
      switch (kind) {
         case 0: {
            Composer composer = (Composer) o;
            // When the low two bits of the changed flags equal 2 and the composer reports
            // skipping, the group is ended without emitting anything. For example, flags 6 have
            // low bits 2, so a skipping composer emits nothing, while flags 1 have low bits 1 and
            // always emit.
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               // getSkipping is read from ComposerImpl, so the composer passed in must be that
               // implementation or the cast throws.
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 0 shows the fixed identifier string as plain text with default styling and
            // default parameters.
            TextKt.Text("com.example.app", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 1: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 1 is the label text for typing on the TV.
            TextKt.Text("Type on TV", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 2: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 2 is the hint text listing example entries.
            TextKt.Text("Search, email, password…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 3: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // The material AutoMirrored.Filled.Backspace icon, built and cached by the icons library.
            androidx.compose.ui.graphics.vector.ImageVector icon = BackspaceKt.getBackspace(Icons.AutoMirrored.Filled.INSTANCE);
            // Kind 3 is the only icon branch with a content description, so accessibility services
            // can announce it; kinds 7, 10 and 12 pass null.
            material.IconKt.Icon(icon, "Backspace on TV", null, 0L, composer, 48, 12);
            return unit;
         }
         case 4: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            TextAlign.Companion.getClass();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Kind 4 stretches the masked text to the full width and passes an alignment value,
            // with different flag and mask arguments from the other text branches.
            Modifier fillElement = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            modifierCompanion.then(fillElement);
            // The four bullet characters are a fixed string and are not derived from any input
            // length.
            TextKt.Text("••••", fillElement, 0L, 0L, null, null, 0L, 3, 0L, 0, false, 0, 0, null, composer, 54, 0, 130556);
            return unit;
         }
         case 5: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 5 is the voice commands heading.
            TextKt.Text("Voice commands", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 6: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 6 calls VoiceCommandHelp with null text, unlike ErrorTextContent, which passes
            // its captured text and recomputed flags.
            AuthScreenKt.VoiceCommandHelp(null, composer, 6);
            return unit;
         }
         case 7: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 7 draws the filled microphone icon without a description.
            material.IconKt.Icon(MicKt.getMic(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            return unit;
         }
         case 8: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 8 is the daily-limit title, and kind 9 holds the matching body text.
            TextKt.Text("Daily limit reached", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 9: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // The number and reset time are part of the literal string and are not read from any
            // value.
            TextKt.Text("You have reached your daily limit of 55 requests per day, which resets at midnight UTC automatically. This app doesn't have a premium tier. The limit is there to keep AI features available for everyone.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 10: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 10 draws the filled empty hourglass icon.
            material.IconKt.Icon(HourglassEmptyKt.getHourglassEmpty(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            return unit;
         }
         case 11: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 11 is the message for an unsupported command.
            TextKt.Text("Command not supported", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 12: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 12 draws the filled info icon.
            material.IconKt.Icon(InfoKt.getInfo(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            return unit;
         }
         case 13: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kinds 13 and 14 are alternative pairing-code notices, one for reconnecting and one
            // for adding the device again.
            TextKt.Text("You'll need to enter a new pairing code to reconnect.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 14: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            TextKt.Text("You'll need to enter a new pairing code to add it again.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 15: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 15 reports that the account deletion did not happen.
            TextKt.Text("Account not deleted", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 16: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 16 is the deletion question, and kind 17 is its explanation.
            TextKt.Text("Delete your account?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         case 17: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // This call passes 0 as the composer flags argument, while the other single-string
            // branches pass 6 and kind 4 passes 54.
            TextKt.Text("This permanently deletes your account, your saved Fire TVs, the apps you added and your AI usage record. Google may ask you to pick your account again to confirm. This can't be undone.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            return unit;
         }
         case 18: {
            Composer composer = (Composer) o;
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Kind 18 is the unpair question.
            TextKt.Text("Unpair this Fire TV?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         // This branch has no skip check and redraws on every call.
         default: {
            Composer composer = (Composer) o;
            ((Integer) o2).getClass();
            // Any kind outside 0 to 18 lands here. The integer argument is only cast, and the
            // indicator gets its flags from updateChangedFlags(1) instead of the caller's value.
            AuthScreenKt.ScanningIndicator(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
            return unit;
         }
      }
   }

   /**
    * The unused byte only tells this overload apart from the one-argument constructor.
    */
   public ScreenContent(int kind, byte marker) {
      // The kind is stored exactly as in the one-argument constructor, so both constructors
      // produce the same behaviour.
      this.kind = kind;
   }
}
