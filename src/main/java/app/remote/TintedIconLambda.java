package app.remote;

public final class TintedIconLambda implements v5.n_2 {
    public final k1.g_2 icon;
    public final long border;
    public final e1.u_2 color;
    public final boolean enabled;
    public final v5.a_2 label;
    public final int changed;
    public final int changedFlags;

    public TintedIconLambda(k1.g_2 icon, long border, e1.u_2 color, boolean enabled, v5.a_2 label, int i, int i2) {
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
        AuthScreenKt.RemoteIconButton(this.icon, this.border, this.color, this.enabled, this.label, (l0.m_2) obj, l0.d_2.T(this.changed | 1), this.changedFlags);
        return g5.h0_2.a;
    }
}
