package app.remote;

public final class IconItemLambda implements v5.n_2 {
    public final k1.g_2 icon;
    public final String resultCode;
    public final boolean enabled;
    public final v5.a_2 label;
    public final int changed;
    public final int changedFlags;

    public IconItemLambda(k1.g_2 icon, String resultCode, boolean enabled, v5.a_2 label, int i, int i2) {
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
        AuthScreenKt.SettingsRow(this.icon, this.resultCode, this.enabled, this.label, (l0.m_2) obj, l0.d_2.T(this.changed | 1), this.changedFlags);
        return g5.h0_2.a;
    }
}
