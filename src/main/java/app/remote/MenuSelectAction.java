package app.remote;

import firetv.DeviceKey;

public final class MenuSelectAction implements v5.k_2 {
    public final int caseIndex;
    public final m1.a_2 host;
    public final t8.i scope;
    public final l0.e1_2 state;

    public MenuSelectAction(m1.a_2 host, t8.i scope, l0.e1_2 status, int i) {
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
        return g5.h0_2.a;
    }
}
