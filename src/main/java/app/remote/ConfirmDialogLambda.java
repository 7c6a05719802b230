package app.remote;

import firetv.PairedDevice;

public final class ConfirmDialogLambda implements kotlin.jvm.functions.Function2 {
    public final PairedDevice targetId;
    public final boolean supervisor;
    public final Boolean reducer;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;

    public ConfirmDialogLambda(PairedDevice targetId, boolean supervisor, Boolean reducer, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, int i) {
        this.targetId = targetId;
        this.supervisor = supervisor;
        this.reducer = reducer;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Forwards the captured device, both flags and both callbacks to pairingStatus. The call's
        // own flags are replaced by androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
        AuthScreenKt.pairingStatus(this.targetId, this.supervisor, this.reducer, this.onConfirm, this.onCancel, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
