/*
 * Two click actions share this class, and the constructor used sets variant. Variant 0 takes a
 * route from the SignInState entry key and navigates to it, with options from a NavActions built
 * with navController and 2 when flag is set, or 1 otherwise. Variant 1 finds the Activity behind a
 * View, colors its status and navigation bars from the palette and sets the icon lightness from
 * flag. target and paletteOrNav are cast per variant, so they must match the constructor that
 * built the object.
 */
package app.firetv.remote;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import kotlin.Unit;

import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.functions.Function0;

import graphics.ColorKt;

import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilderKt;

import signin.SignInState;

import app.theme.FirePalette;


/**
 * Variant 0 navigates to the state's route; variant 1 colors the system bars of the view's activity.
 */
public final class StatusBarColorAction implements Function0<Object> {
    /**
     * 0 means navigate and 1 means color the bars. invoke treats any value other than 0 as the
     * bar-coloring case.
     */
    public final int variant;
    public final Object target;
    public final Object paletteOrNav;
    /**
     * Holds signedOut in variant 0 and isDark in variant 1.
     */
    public final boolean flag;

    public StatusBarColorAction(View view, FirePalette palette, boolean isDark) {
        this.variant = 1;
        this.target = view;
        this.paletteOrNav = palette;
        this.flag = isDark;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    SignInState state = (SignInState) this.target;
                    NavController navController = (NavController) this.paletteOrNav;
                    if (flag) {
                        // The entry key must be a String, or this cast throws a
                        // ClassCastException.
                        String route = (String) state.entry.key;
                        NavActions options = new NavActions(navController, 2);
                        navController.navigate(route, NavOptionsBuilderKt.navOptions(options));
                    } else {
                        String route = (String) state.entry.key;
                        NavActions options = new NavActions(navController, 1);
                        navController.navigate(route, NavOptionsBuilderKt.navOptions(options));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    View view = (View) this.target;
                    FirePalette palette = (FirePalette) this.paletteOrNav;
                    Context context = view.getContext();
                    Activity activity;
                    // A context that is not itself an Activity leaves activity null, so the bars
                    // are left unchanged.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        Window window = activity.getWindow();
                        // With no window, neither color nor icons change, and the action still
                        // returns Unit.
                        if (window != null) {
                            // The same palette color is used for both bars.
                            window.setStatusBarColor(ColorKt.toArgb(palette));
                            window.setNavigationBarColor(ColorKt.toArgb(palette));
                            WindowInsetsControllerCompat controller;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                controller = new WindowInsetsControllerCompat(window, view);
                            } else {
                                controller = new WindowInsetsControllerCompat(window, view);
                            }
                            // Light bar icons only while the flag is off
                            boolean light = !flag;
                            controller.setAppearanceLightStatusBars(light);
                            controller.setAppearanceLightNavigationBars(light);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public StatusBarColorAction(boolean signedOut, SignInState state, NavController navController) {
        this.variant = 0;
        this.flag = signedOut;
        this.target = state;
        this.paletteOrNav = navController;
    }
}
