package app.remote;

import firetv.DeviceKey;

public final class NavigationRowAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback host;
    public final kotlinx.coroutines.channels.Channel scope;
    public final androidx.compose.runtime.MutableState state;

    public NavigationRowAction(androidx.compose.ui.hapticfeedback.HapticFeedback host, kotlinx.coroutines.channels.Channel scope, androidx.compose.runtime.MutableState status, int i) {
        this.caseIndex = i;
        this.host = host;
        this.scope = scope;
        this.state = status;
    }

    @Override
    public final Object invoke() {
        // Index 0 passes DeviceKey.BACK, 1 passes HOME and any other index passes MENU. Each
        // passes its display label and true to applyState.
        switch (this.caseIndex) {
            case 0:
                AuthScreenKt.applyState(this.host, this.scope, this.state, DeviceKey.BACK, "Back", true);
                break;
            case 1:
                AuthScreenKt.applyState(this.host, this.scope, this.state, DeviceKey.HOME, "Home", true);
                break;
            default:
                AuthScreenKt.applyState(this.host, this.scope, this.state, DeviceKey.MENU, "Menu", true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
