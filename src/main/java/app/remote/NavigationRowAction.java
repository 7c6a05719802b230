/*
 * Sends one navigation key through AuthScreenKt.pressKey each time it is called, with caseIndex
 * choosing the key. The haptics, key channel and last-action holder are shared by every case and
 * passed straight through.
 */
package app.remote;

import firetv.DeviceKey;

public final class NavigationRowAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback haptics;
    public final kotlinx.coroutines.channels.Channel keys;
    public final androidx.compose.runtime.MutableState lastAction;

    public NavigationRowAction(androidx.compose.ui.hapticfeedback.HapticFeedback haptics, kotlinx.coroutines.channels.Channel keys, androidx.compose.runtime.MutableState lastAction, int caseIndex) {
        this.caseIndex = caseIndex;
        this.haptics = haptics;
        this.keys = keys;
        this.lastAction = lastAction;
    }

    @Override
    public final Object invoke() {
        // Index 0 passes DeviceKey.BACK, 1 passes HOME and any other index passes MENU. Each
        // passes its display label and true to pressKey.
        switch (this.caseIndex) {
            case 0:
                AuthScreenKt.pressKey(this.haptics, this.keys, this.lastAction, DeviceKey.BACK, "Back", true);
                break;
            case 1:
                AuthScreenKt.pressKey(this.haptics, this.keys, this.lastAction, DeviceKey.HOME, "Home", true);
                break;
            // Sends the same key and label as index 0 of MenuSelectAction. Either class can
            // therefore back a Menu button, but this one takes no argument.
            default:
                AuthScreenKt.pressKey(this.haptics, this.keys, this.lastAction, DeviceKey.MENU, "Menu", true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
