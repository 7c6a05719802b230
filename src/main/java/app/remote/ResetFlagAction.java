package app.remote;

public final class ResetFlagAction implements v5.a_2 {
    public final int variant;
    public final v5.a_2 onConfirm;
    public final l0.e1_2 showDialog;

    public ResetFlagAction(v5.a_2 clickAction, l0.e1_2 mutableValue, int i) {
        this.variant = i;
        this.onConfirm = clickAction;
        this.showDialog = mutableValue;
    }

    @Override
    public final Object invoke() {
        // Both variants clear showDialog before calling onConfirm. The flag is already false if
        // onConfirm throws, and a value set by onConfirm is not overwritten.
        switch (this.variant) {
            case 0:
                this.showDialog.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return g5.h0_2.a;
            default:
                this.showDialog.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return g5.h0_2.a;
        }
    }
}
