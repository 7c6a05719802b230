/*
 * Replays one AppListKt.AppsScreen call as a two-argument function of a Composer and a flags
 * number. The controller, the custom app list, the three status flags and the four callbacks are
 * stored at construction and forwarded in the same order on each invoke.
 */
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

public final class SettingsContentLambda implements Function2<Object, Object, Object> {
    public final FireTvController client;
    public final List customApps;
    /**
     * isSignedIn, isLoading and loadFailed are final snapshots taken at construction. A change to
     * any of them needs a new SettingsContentLambda before AppsScreen can see it.
     */
    public final boolean isSignedIn;
    public final boolean isLoading;
    public final boolean loadFailed;
    public final Function0 onRetryLoad;
    public final Function3 onAddApp;
    public final Function1 onRemoveApp;
    public final Function1 onAppOpened;

    /**
     * The trailing int is accepted but not stored, so it has no effect on invoke.
     */
    public SettingsContentLambda(FireTvController client, List customApps, boolean isSignedIn, boolean isLoading, boolean loadFailed, Function0 onRetryLoad, Function3 onAddApp, Function1 onRemoveApp, Function1 onAppOpened, int i) {
        this.client = client;
        this.customApps = customApps;
        this.isSignedIn = isSignedIn;
        this.isLoading = isLoading;
        this.loadFailed = loadFailed;
        this.onRetryLoad = onRetryLoad;
        this.onAddApp = onAddApp;
        this.onRemoveApp = onRemoveApp;
        this.onAppOpened = onAppOpened;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags from the second argument are not passed on; AppsScreen always receives
        // RecomposeScopeImplKt.updateChangedFlags(1).
        AppListKt.AppsScreen(this.client, this.customApps, this.isSignedIn, this.isLoading, this.loadFailed, this.onRetryLoad, this.onAddApp, this.onRemoveApp, this.onAppOpened, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
