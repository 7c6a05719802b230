package app.remote;

public final class FlagSetAction implements v5.a_2 {
    public final l0.e1_2 args;
    public final boolean usingNetwork;

    public FlagSetAction(l0.e1_2 mutableValue, boolean z) {
        this.usingNetwork = z;
        this.args = mutableValue;
    }

    @Override
    public final Object invoke() {
        // When usingNetwork is true this does nothing. Otherwise args is only ever set to TRUE,
        // never back.
        if (!this.usingNetwork) {
            this.args.setValue(Boolean.TRUE);
        }
        return g5.h0_2.a;
    }
}
