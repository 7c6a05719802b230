package app.remote;

import androidx.compose.foundation.layout.FillElement;

import e1.s1_2;
import e1.u1_2;
import e1.w1_2;

import g5.Unit;
import i0.o2_2;
import app.auth.flow.Composer;
import app.auth.flow.ComposerImpl;
import v5.Function2;

/**
 * Small composable contents of the remote screen; {@code kind} selects which one is shown.
 */
public final class ScreenContent implements Function2 {
   /**
    * Values 0 to 18 pick a fixed text or icon; any other value falls to the scanning indicator.
    */
   public final int kind;

   // This constructor always builds the scanning indicator content.
   public ScreenContent(int kind) {
      this.kind = 19;
   }

   @Override
   public final Object invoke(Object o, Object o2) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            Composer composer = (Composer) o;
            // When the low two bits of the flags equal 2 and the composer is skipping, the whole
            // body is skipped. Each case repeats this check before drawing.
            if ((((Integer) o2).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            o2_2.b("com.example.app", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            o2_2.b("Type on TV", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            o2_2.b("Search, email, password…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            // Builds the backspace icon once and caches it.
            k1.g_2 icon = c6.j0_2.a_3;
            // The static field is filled on first use, so only the first composition pays for
            // building the path.
            if (icon == null) {
               k1.e_2 builder = new k1.e_2("AutoMirrored.Filled.Backspace", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
               int fillType = k1.i0_2.a;
               e1.c0_2.Companion.getClass();
               long black = e1.c0_2.b;
               s1_2 fill = new s1_2(black);
               u1_2.Companion.getClass();
               w1_2.Companion.getClass();
               // All coordinates below lie in the 24 by 24 space given to the builder. The first
               // figure is the key outline and the second is the cross inside it.
               g9.c_2 path = new g9.c_2(1, false);
               path.l(22.0F, 3.0F);
               path.j(7.0F, 3.0F);
               path.g(-0.69F, 0.0F, -1.23F, 0.35F, -1.59F, 0.88F);
               path.j(0.0F, 12.0F);
               path.k(5.41F, 8.11F);
               path.g(0.36F, 0.53F, 0.9F, 0.89F, 1.59F, 0.89F);
               path.i(15.0F);
               path.g(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
               path.j(24.0F, 5.0F);
               path.g(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
               path.e();
               // The cross is a closed shape of twelve points around the centre (14, 12). Each arm
               // is offset 3.59 or 5 units from it.
               path.l(19.0F, 15.59F);
               path.j(17.59F, 17.0F);
               path.j(14.0F, 13.41F);
               path.j(10.41F, 17.0F);
               path.j(9.0F, 15.59F);
               path.j(12.59F, 12.0F);
               path.j(9.0F, 8.41F);
               path.j(10.41F, 7.0F);
               path.j(14.0F, 10.59F);
               path.j(17.59F, 7.0F);
               path.j(19.0F, 8.41F);
               path.j(15.41F, 12.0F);
               path.j(19.0F, 15.59F);
               path.e();
               k1.e_2.a(builder, path.a, fill);
               icon = builder.b();
               // Later calls reuse this same icon object, so changing the path here affects every
               // screen that shows it.
               c6.j0_2.a_3 = icon;
            }
            i0.i0_2.b(icon, "Backspace on TV", null, 0L, composer, 48, 12);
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
            q2.w_2.Companion.getClass();
            x0.l_2 modifierCompanion = x0.o_2.Companion;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
            // The value returned here is discarded, and the text below receives the plain fill
            // element.
            modifierCompanion.g(fillElement);
            o2_2.b("••••", fillElement, 0L, 0L, null, null, 0L, new q2.w_2(3), 0L, 0, false, 0, 0, null, composer, 54, 0, 130556);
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
            o2_2.b("Voice commands", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            i0.i0_2.b(g0.b_2.z(), null, null, 0L, composer, 48, 12);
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
            o2_2.b("Daily limit reached", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            // The limit of 55 and the reset time are fixed text. Nothing here reads the real
            // limit, so this string must be edited when the limit changes.
            o2_2.b("You have reached your daily limit of 55 requests per day, which resets at midnight UTC automatically. This app doesn't have a premium tier. The limit is there to keep AI features available for everyone.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            i0.i0_2.b(c6.j0_2.G(), null, null, 0L, composer, 48, 12);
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
            o2_2.b("Command not supported", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            i0.i0_2.b(o1.f_2.q(), null, null, 0L, composer, 48, 12);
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
            o2_2.b("You'll need to enter a new pairing code to reconnect.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            o2_2.b("You'll need to enter a new pairing code to add it again.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            o2_2.b("Account not deleted", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            o2_2.b("Delete your account?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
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
            // This case passes 0 as the flags argument, while the other text cases pass 6.
            o2_2.b("This permanently deletes your account, your saved Fire TVs, the apps you added and your AI usage record. Google may ask you to pick your account again to confirm. This can't be undone.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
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
            o2_2.b("Unpair this Fire TV?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            return unit;
         }
         // This branch has no skip check and redraws on every call. The one-argument constructor
         // always lands here.
         default: {
            Composer composer = (Composer) o;
            ((Integer) o2).getClass();
            AuthScreenKt.ScanningIndicator(l0.d_2.T(1), composer);
            return unit;
         }
      }
   }

   /**
    * The unused byte only tells this overload apart from the one-argument constructor, which
    * ignores its argument. Use this one to choose a case.
    */
   public ScreenContent(int kind, byte marker) {
      this.kind = kind;
   }
}
