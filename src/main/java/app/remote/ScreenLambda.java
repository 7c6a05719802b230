/*
 * Packs four small composable calls into one two-argument function of a Composer and a flags
 * number, with caseIndex choosing the call. Index 0 draws an AppIcon, index 1 draws a "label:
 * value" line, index 2 draws an option row for a discovered device, and any other index draws a
 * SettingsSection. The two untyped slots are cast per case. Only index 1 reads the incoming flags,
 * to decide whether to skip. The other cases pass fixed flag values.
 */
package app.remote;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.font.FontFamily;
import app.discovery.DiscoveredDevice;
import app.theme.FireTheme;
import firetv.FireTvAppEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The int i is accepted but not stored. firstArg and secondArg must match the types the chosen
     * case casts to, or invoke throws a ClassCastException.
     */
    public ScreenLambda(Object firstArg, int i, int caseIndex, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                FireTvAppEntry app = (FireTvAppEntry) this.firstArg;
                Brush brush = (Brush) this.secondArg;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming flags are dropped. AppIcon always receives updateChangedFlags(1).
                AppListKt.AppIcon(app, brush, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            case 1: {
                String label = (String) this.firstArg;
                String value = (String) this.secondArg;
                Composer composer = (Composer) obj;
                // Only skipToGroupEnd() runs when the low two bits of the flags equal 2 and getSkipping() is true. Flags
                // 6 give 6 & 3 = 2 and can skip; flags 5 give 1 and always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // The colour comes from FireTheme and the style from the current
                    // LocalTypography's small body text, in a monospace font. A label "Port" and
                    // value "5555" render as "Port: 5555".
                    material.TextKt.Text(label + ": " + value, null, FireTheme.textSecondaryColor(composer, 0), 0L, null, FontFamily.Companion.getMonospace(), 0L, null, 0L, 0, false, 0, 0, ((Typography) ((ComposerImpl) composer).consume(TypographyKt.getLocalTypography())).getBodySmall(), composer, 0, 0, 65466);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            }
            case 2: {
                DiscoveredDevice discoveredDevice = (DiscoveredDevice) this.firstArg;
                Function0 onClick = (Function0) this.secondArg;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                AuthScreenKt.drawOptionRow(discoveredDevice, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            // Any index other than 0, 1 or 2 lands here, so the pair must be a String and a
            // ComposableLambda.
            default: {
                String text = (String) this.firstArg;
                Function3 content = (Function3) this.secondArg;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Unlike the other cases, this one passes updateChangedFlags(55) rather than 1.
                AuthScreenKt.SettingsSection(text, content, composer, RecomposeScopeImplKt.updateChangedFlags(55));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Shortcut for the label-and-value case. caseIndex is fixed at 1, so both slots hold Strings.
     */
    public ScreenLambda(String first, String second) {
        this.caseIndex = 1;
        this.firstArg = first;
        this.secondArg = second;
    }
}
