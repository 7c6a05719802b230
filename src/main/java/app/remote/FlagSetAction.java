package app.remote;

public final class FlagSetAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState showDeleteDialog;
    public final boolean isDeleting;

    public FlagSetAction(androidx.compose.runtime.MutableState showDeleteDialog, boolean isDeleting) {
        this.isDeleting = isDeleting;
        this.showDeleteDialog = showDeleteDialog;
    }

    @Override
    public final Object invoke() {
        // When isDeleting is true this does nothing. Otherwise showDeleteDialog is only ever set to TRUE,
        // never back.
        if (!this.isDeleting) {
            this.showDeleteDialog.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
