/*
 * Replays one AuthScreenKt.VolumePowerRow call as a two-argument function of a Composer and a
 * flags number. The flags given at invoke time are read and then discarded. Each call passes
 * updateChangedFlags(1) instead.
 */
package app.remote;

public final class RemoteButtonsLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onVolumeDown;
    public final kotlin.jvm.functions.Function0 onMute;
    public final kotlin.jvm.functions.Function0 onVolumeUp;
    public final kotlin.jvm.functions.Function0 onSleep;
    public final kotlin.jvm.functions.Function0 onPower;

    /**
     * The trailing int is accepted but not stored, so it has no effect on invoke.
     */
    public RemoteButtonsLambda(kotlin.jvm.functions.Function0 onVolumeDown, kotlin.jvm.functions.Function0 onMute, kotlin.jvm.functions.Function0 onVolumeUp, kotlin.jvm.functions.Function0 onSleep, kotlin.jvm.functions.Function0 onPower, int i) {
        this.onVolumeDown = onVolumeDown;
        this.onMute = onMute;
        this.onVolumeUp = onVolumeUp;
        this.onSleep = onSleep;
        this.onPower = onPower;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Passes the five callbacks to VolumePowerRow in constructor order, so swapping constructor
        // arguments swaps which slot gets which callback.
        AuthScreenKt.VolumePowerRow(this.onVolumeDown, this.onMute, this.onVolumeUp, this.onSleep, this.onPower, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
