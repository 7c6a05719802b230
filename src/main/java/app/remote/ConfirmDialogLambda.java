package app.remote;

import firetv.PairedDevice;

public final class ConfirmDialogLambda implements v5.n_2 {
    public final PairedDevice targetId;
    public final boolean supervisor;
    public final Boolean reducer;
    public final v5.a_2 onConfirm;
    public final v5.a_2 onCancel;

    public ConfirmDialogLambda(PairedDevice targetId, boolean supervisor, Boolean reducer, v5.a_2 onConfirm, v5.a_2 onCancel, int i) {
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
        // own flags are replaced by l0.d_2.T(1).
        AuthScreenKt.pairingStatus(this.targetId, this.supervisor, this.reducer, this.onConfirm, this.onCancel, (l0.m_2) obj, l0.d_2.T(1));
        return g5.h0_2.a;
    }
}
