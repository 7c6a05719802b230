package app.remote;

import firetv.DeviceKey;

public final class NavigationRowAction implements v5.a_2 {
    public final int caseIndex;
    public final m1.a_2 host;
    public final t8.i scope;
    public final l0.e1_2 state;

    public NavigationRowAction(m1.a_2 host, t8.i scope, l0.e1_2 status, int i) {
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
        return g5.h0_2.a;
    }
}
