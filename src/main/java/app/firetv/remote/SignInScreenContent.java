package app.firetv.remote;

import base.Unit;

import composable.ComposableLambdas;

import functions.Callback2;

import material.SurfaceKt;

import navigation.NavController;

import app.auth.flow.Composer;
import runtime.ComposerImpl;
import app.auth.flow.MutableValue;
import runtime.ValueState;

/**
 * Composable body that draws a Surface holding SignInContent only while showContent is true. The
 * captured flags are fixed per instance.
 */
public final class SignInScreenContent implements Callback2 {
    public final NavController $navController;
    public final ValueState $errorState;
    public final boolean $isBusy;
    public final boolean $isDismissible;
    public final boolean $showBanner;
    public final boolean $showContent;

    public SignInScreenContent(boolean showContent, boolean isBusy, NavController navController, 
                               boolean showBanner, MutableValue errorState, boolean isDismissible) {
        this.$showContent = showContent;
        this.$isBusy = isBusy;
        this.$navController = navController;
        this.$showBanner = showBanner;
        this.$errorState = errorState;
        this.$isDismissible = isDismissible;
    }

    @Override
    public Object invoke(Object composerArg, Object arg2) {
        Composer composer = (Composer) composerArg;
        int arg1 = ((Integer) arg2).intValue();

        // When the change flags report nothing changed and the composer is skipping, the whole
        // group is skipped and nothing is recomposed.
        if ((arg1 & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // Both branches open and close a replace group with distinct keys. This lets the
            // composer tell the shown and hidden structures apart when showContent flips; the
            // empty group keeps start and end calls balanced.
            if (this.$showContent) {
                ((ComposerImpl) composer).startReplaceGroup(942042389);
                SurfaceKt.Surface(null, 0L, 0L, 0.0f, null,
                    ComposableLambdas.rememberComposableLambda(-233170204,
                        new SignInContent(
                                $isBusy,
                                $navController,
                                $showBanner,
                                $errorState,
                                $isDismissible
                        ),
                        (ComposerImpl) composer
                    ),
                (ComposerImpl) composer, 196608);
                ((ComposerImpl) composer).endReplaceGroup(false);
            } else {
                ((ComposerImpl) composer).startReplaceGroup(944386268);
                ((ComposerImpl) composer).endReplaceGroup(false);
            }
        }

        return Unit.INSTANCE;
    }
}
