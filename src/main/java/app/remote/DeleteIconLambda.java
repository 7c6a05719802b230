package app.remote;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import app.theme.FireTheme;
import firetv.PairedDevice;

/**
 * Index 0 draws the delete icon and any other index draws the confirmation text. Both read
 * device.friendlyName.
 */
public final class DeleteIconLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final PairedDevice device;

    public DeleteIconLambda(PairedDevice device, int caseIndex) {
        this.caseIndex = caseIndex;
        this.device = device;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                androidx.compose.ui.graphics.vector.ImageVector icon;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Double negation: skipToGroupEnd() runs only when the low two bits of the flags are 2 and
                // getSkipping() is true. Otherwise the icon is drawn.
                if (!((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                    break;
                } else {
                    // The material Filled.Delete icon, built and cached by the icons library.
                    icon = DeleteKt.getDelete(Icons.Filled.INSTANCE);
                    // friendlyName must not be null, because String.concat throws
                    // NullPointerException on a null argument. A device named "Den" gives "Remove
                    // Den".
                    material.IconKt.Icon(icon, "Remove ".concat(this.device.getFriendlyName()), null, FireTheme.textSecondaryColor(composer, 0), composer, 0, 4);
                    break;
                }
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer2).getSkipping()) {
                    // Text is "Remove " + name + "?", e.g. "Remove Den?".
                    material.TextKt.Text("Remove " + this.device.getFriendlyName() + "?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer2).skipToGroupEnd();
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
