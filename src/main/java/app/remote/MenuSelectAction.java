/*
 * Sends one remote key through AuthScreenKt.pressKey each time it is called. Index 0 sends MENU
 * labelled "Menu", and any other index sends SELECT labelled "Select". Both pass on the shared
 * haptics, key channel and last-action holder, with true as the final argument.
 */
package app.remote;

import firetv.DeviceKey;

public final class MenuSelectAction implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback haptics;
    public final kotlinx.coroutines.channels.Channel keys;
    public final androidx.compose.runtime.MutableState lastAction;

    public MenuSelectAction(androidx.compose.ui.hapticfeedback.HapticFeedback haptics, kotlinx.coroutines.channels.Channel keys, androidx.compose.runtime.MutableState lastAction, int caseIndex) {
        this.caseIndex = caseIndex;
        this.haptics = haptics;
        this.keys = keys;
        this.lastAction = lastAction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                AuthScreenKt.pressKey(this.haptics, this.keys, this.lastAction, DeviceKey.MENU, "Menu", true);
                break;
            default:
                AuthScreenKt.pressKey(this.haptics, this.keys, this.lastAction, DeviceKey.SELECT, "Select", true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
