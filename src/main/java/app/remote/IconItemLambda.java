/*
 * Replays one AuthScreenKt.SettingsRow call as a two-argument function of a Composer and a flags
 * number. The flags given at invoke time are read and then discarded, and the stored changed value
 * is used instead.
 */
package app.remote;

public final class IconItemLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final String label;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Flags captured from the original call. These, not the invoke-time argument, decide what
     * SettingsRow receives.
     */
    public final int changed;
    public final int defaults;

    public IconItemLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String label, boolean enabled, kotlin.jvm.functions.Function0 onClick, int changed, int defaults) {
        this.icon = icon;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // changed | 1 forces the low bit on before updateChangedFlags, so 6 becomes 7 and 7 stays 7. defaults
        // is passed on unchanged.
        AuthScreenKt.SettingsRow(this.icon, this.label, this.enabled, this.onClick, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
