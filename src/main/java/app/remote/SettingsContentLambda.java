package app.remote;

import firetv.FireTvController;
import java.util.List;

/**
 * Forwards every captured value to AppsScreen in constructor order. Only the composer comes from
 * the call itself.
 */
public final class SettingsContentLambda implements v5.n_2 {
    public final FireTvController settings;
    public final List listener;
    public final boolean harness;
    public final boolean compact;
    public final boolean transport;
    public final v5.a_2 onDismiss;
    public final v5.o_2 onItemSelected;
    public final v5.k_2 onRemove;
    public final v5.k_2 onItemAction;

    public SettingsContentLambda(FireTvController settings, List listener, boolean harness, boolean compact, boolean transport, v5.a_2 onDismiss, v5.o_2 onItemSelected, v5.k_2 onRemove, v5.k_2 onItemAction, int i) {
        this.settings = settings;
        this.listener = listener;
        this.harness = harness;
        this.compact = compact;
        this.transport = transport;
        this.onDismiss = onDismiss;
        this.onItemSelected = onItemSelected;
        this.onRemove = onRemove;
        this.onItemAction = onItemAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags from the second argument are not passed on; AppsScreen always receives
        // l0.d_2.T(1).
        AppListKt.AppsScreen(this.settings, this.listener, this.harness, this.compact, this.transport, this.onDismiss, this.onItemSelected, this.onRemove, this.onItemAction, (l0.m_2) obj, l0.d_2.T(1));
        return g5.h0_2.a;
    }
}
