package app.remote;

public final class TintedIconLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final long border;
    public final androidx.compose.ui.graphics.Brush color;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 label;
    public final int changed;
    public final int changedFlags;

    public TintedIconLambda(androidx.compose.ui.graphics.vector.ImageVector icon, long border, androidx.compose.ui.graphics.Brush color, boolean enabled, kotlin.jvm.functions.Function0 label, int i, int i2) {
        this.icon = icon;
        this.border = border;
        this.color = color;
        this.enabled = enabled;
        this.label = label;
        this.changed = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // changed | 1 forces the low bit on, so 4 becomes 5. The border, color and changedFlags
        // are passed through unchanged, in constructor order.
        AuthScreenKt.RemoteIconButton(this.icon, this.border, this.color, this.enabled, this.label, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
