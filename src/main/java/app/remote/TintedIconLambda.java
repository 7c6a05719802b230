/*
 * Replays one AuthScreenKt.RemoteIconButton call as a two-argument function of a Composer and a
 * flags number. The flags given at invoke time are read and then discarded in favour of the stored
 * changed value.
 */
package app.remote;

public final class TintedIconLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    /**
     * The colour is held as a raw long and handed on in that form, with no conversion here.
     */
    public final long color;
    public final androidx.compose.ui.graphics.Brush background;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;
    /**
     * Stored with changed from the original call, but forwarded without the | 1 adjustment that
     * changed receives.
     */
    public final int defaults;

    public TintedIconLambda(androidx.compose.ui.graphics.vector.ImageVector icon, long color, androidx.compose.ui.graphics.Brush background, boolean enabled, kotlin.jvm.functions.Function0 onClick, int changed, int defaults) {
        this.icon = icon;
        this.color = color;
        this.background = background;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // changed | 1 forces the low bit on, so 4 becomes 5. The color, background and defaults
        // are passed through unchanged, in constructor order.
        AuthScreenKt.RemoteIconButton(this.icon, this.color, this.background, this.enabled, this.onClick, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
