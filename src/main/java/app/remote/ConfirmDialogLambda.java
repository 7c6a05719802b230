/*
 * Replays one AuthScreenKt.RemoveDeviceDialog call as a two-argument function of a Composer and a
 * flags number. The device, both state flags and the confirm and cancel callbacks are fixed at
 * construction and forwarded unchanged on each invoke.
 */
package app.remote;

import firetv.PairedDevice;

public final class ConfirmDialogLambda implements kotlin.jvm.functions.Function2 {
    public final PairedDevice device;
    public final boolean selected;
    /**
     * A boxed Boolean, so it may hold null, and it is handed to the dialog as it is.
     */
    public final Boolean connected;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;

    /**
     * The trailing int is accepted but not stored, so it has no effect on invoke.
     */
    public ConfirmDialogLambda(PairedDevice device, boolean selected, Boolean connected, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, int i) {
        this.device = device;
        this.selected = selected;
        this.connected = connected;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Forwards the captured device, both flags and both callbacks to RemoveDeviceDialog. The call's
        // own flags are replaced by androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
        AuthScreenKt.RemoveDeviceDialog(this.device, this.selected, this.connected, this.onConfirm, this.onCancel, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
