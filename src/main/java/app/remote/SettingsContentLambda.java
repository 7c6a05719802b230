package app.remote;

import firetv.FireTvController;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Forwards every captured value to AppsScreen in constructor order. Only the composer comes from
 * the call itself.
 */
public final class SettingsContentLambda implements Function2<Object, Object, Object> {
    public final FireTvController settings;
    public final List listener;
    public final boolean harness;
    public final boolean compact;
    public final boolean transport;
    public final Function0 onDismiss;
    public final Function3 onItemSelected;
    public final Function1 onRemove;
    public final Function1 onItemAction;

    public SettingsContentLambda(FireTvController settings, List listener, boolean harness, boolean compact, boolean transport, Function0 onDismiss, Function3 onItemSelected, Function1 onRemove, Function1 onItemAction, int i) {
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
        // RecomposeScopeImplKt.updateChangedFlags(1).
        AppListKt.AppsScreen(this.settings, this.listener, this.harness, this.compact, this.transport, this.onDismiss, this.onItemSelected, this.onRemove, this.onItemAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
