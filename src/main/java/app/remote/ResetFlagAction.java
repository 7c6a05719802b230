/*
 * Hides a dialog and then runs the confirm callback, setting showDialog to false before onConfirm
 * is invoked. Both variant branches do the same work, so the variant value does not change
 * behaviour.
 */
package app.remote;

public final class ResetFlagAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final androidx.compose.runtime.MutableState showDialog;

    public ResetFlagAction(kotlin.jvm.functions.Function0 onConfirm, androidx.compose.runtime.MutableState showDialog, int variant) {
        this.variant = variant;
        this.onConfirm = onConfirm;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Because the flag is cleared first, onConfirm already sees the dialog marked
                // hidden, and if onConfirm throws, the dialog stays closed.
                this.showDialog.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.showDialog.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
