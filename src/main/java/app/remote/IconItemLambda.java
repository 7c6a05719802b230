package app.remote;

public final class IconItemLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final String resultCode;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 label;
    public final int changed;
    public final int changedFlags;

    public IconItemLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String resultCode, boolean enabled, kotlin.jvm.functions.Function0 label, int i, int i2) {
        this.icon = icon;
        this.resultCode = resultCode;
        this.enabled = enabled;
        this.label = label;
        this.changed = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // changed | 1 forces the low bit on before T, so 6 becomes 7 and 7 stays 7. changedFlags
        // is passed on unchanged.
        AuthScreenKt.SettingsRow(this.icon, this.resultCode, this.enabled, this.label, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
