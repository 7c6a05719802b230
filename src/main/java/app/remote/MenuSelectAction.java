package app.remote;

import firetv.DeviceKey;

public final class MenuSelectAction implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback host;
    public final kotlinx.coroutines.channels.Channel scope;
    public final androidx.compose.runtime.MutableState state;

    public MenuSelectAction(androidx.compose.ui.hapticfeedback.HapticFeedback host, kotlinx.coroutines.channels.Channel scope, androidx.compose.runtime.MutableState status, int i) {
        this.caseIndex = i;
        this.host = host;
        this.scope = scope;
        this.state = status;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument to invoke is never read. Index 0 applies MENU and every other index applies
        // SELECT, both with true.
        switch (this.caseIndex) {
            case 0:
                AuthScreenKt.applyState(this.host, this.scope, this.state, DeviceKey.MENU, "Menu", true);
                break;
            default:
                AuthScreenKt.applyState(this.host, this.scope, this.state, DeviceKey.SELECT, "Select", true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
