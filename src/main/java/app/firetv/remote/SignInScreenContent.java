/*
 * Composable content lambda that draws the sign-in surface only when showContent is true. invoke
 * skips its work when Compose reports no changed inputs and the composer is skipping. Otherwise,
 * if showContent is true, it opens a replace group and places a Surface whose content is a
 * remembered SignInContent built from the busy, navigation, banner, error and dismissible values.
 * When showContent is false it emits an empty group under a different key, so the two branches
 * stay separate groups.
 */
package app.firetv.remote;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import material.SurfaceKt;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class SignInScreenContent implements Function2 {
    public final NavHostController $navController;
    public final State $errorState;
    public final boolean $isBusy;
    public final boolean $isDismissible;
    public final boolean $showBanner;
    public final boolean $showContent;

    public SignInScreenContent(boolean showContent, boolean isBusy, NavHostController navController, 
                               boolean showBanner, MutableState errorState, boolean isDismissible) {
        this.$showContent = showContent;
        this.$isBusy = isBusy;
        this.$navController = navController;
        this.$showBanner = showBanner;
        this.$errorState = errorState;
        this.$isDismissible = isDismissible;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();

        // (changed & 3) == 2 means no argument changed. Only then may a skipping composer jump to
        // the end of this group without redrawing.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // The two branches use different group keys, so switching showContent replaces the
            // group instead of reusing its slots.
            if (this.$showContent) {
                ((ComposerImpl) composer).startReplaceGroup(942042389);
                SurfaceKt.Surface(null, 0L, 0L, 0.0f, null,
                    ComposableLambdaKt.rememberComposableLambda(-233170204, true,
                        new SignInContent(
                                $isBusy,
                                $navController,
                                $showBanner,
                                $errorState,
                                $isDismissible
                        ),
                        (ComposerImpl) composer, 0
                    ),
                (ComposerImpl) composer, 196608);
                ((ComposerImpl) composer).endReplaceGroup();
            } else {
                ((ComposerImpl) composer).startReplaceGroup(944386268);
                ((ComposerImpl) composer).endReplaceGroup();
            }
        }

        return Unit.INSTANCE;
    }
}
