package app.remote;

public final class FlagSetAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState args;
    public final boolean usingNetwork;

    public FlagSetAction(androidx.compose.runtime.MutableState mutableValue, boolean z) {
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
        return kotlin.Unit.INSTANCE;
    }
}
