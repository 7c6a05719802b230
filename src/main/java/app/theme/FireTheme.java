package app.theme;

import android.content.res.Configuration;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.encoding.FallbackEncoder;

import app.firetv.remote.StatusBarColorAction;

import e1.c0_2;
import e1.k1_2;
import e1.t_2;
import e1.u0_2;
import e1.u_2;

import i0.s_2;

import java.util.List;

import app.auth.flow.d_2;
import app.auth.flow.l_2;
import app.auth.flow.m_2;
import app.auth.flow.r;
import app.auth.flow.y1;
import app.auth.flow.y2_2;

import t0.g_2;

import v5.ClickAction;

public abstract class FireTheme {
    public static final long deepBlack;
    public static final long warmWhite;
    public static final long ashGray;
    public static final FirePalette darkPalette;
    public static final FirePalette lightPalette;
    public static final y2_2 paletteLocal;
    public static final u0_2 brandGradient;
    public static final u0_2 surfaceGradient;
    public static final u0_2 heatGradient;
    public static final List gradients;
    public static final s_2 darkTypography;
    public static final s_2 lightTypography;

    /**
     * Picks the dark or light palette, provides it through paletteLocal and composes the themed
     * content beneath it. Outside edit mode it also installs a StatusBarColorAction.
     */
    public static final void ApplyTheme(boolean isDark, m_2 composer, int changed) {
        r composerImpl = (r) composer;
        composerImpl.U(-1083742711);
        // The whole body is skipped via N() only when (changed | 2) & 19 equals 18 and z() returns
        // true.
        if (((changed | 2) & 19) != 18 || !composerImpl.z()) {
            composerImpl.P();
            boolean dark = true;
            // When bit 0 of changed is clear or y() returns true, the caller's isDark is replaced
            // by the system night mode. Both ThemeContent instances below capture the replaced
            // value.
            if ((changed & 1) == 0 || composerImpl.y()) {
                // Default to the system night mode.
                if ((((Configuration) composerImpl.k(AndroidCompositionLocals_androidKt.a)).uiMode & 48) != 32) {
                    dark = false;
                }
                isDark = dark;
            } else {
                composerImpl.N();
            }
            composerImpl.r();
            FirePalette firePalette = isDark ? darkPalette : lightPalette;
            View view = (View) composerImpl.k(AndroidCompositionLocals_androidKt.f);
            // A view in edit mode gets no StatusBarColorAction; both branches still pair S with
            // q(false).
            if (!view.isInEditMode()) {
                composerImpl.S(-509529206);
                // Single | keeps h, f and g all running on every pass; with || a true result would
                // skip the later calls.
                boolean inputsChanged = composerImpl.h(view) | composerImpl.f(firePalette) | composerImpl.g(isDark);
                Object statusBarAction = composerImpl.I();
                // The cached action is rebuilt when view, palette or isDark changed, or when the
                // slot still holds l_2.b.
                if (inputsChanged || statusBarAction == l_2.b) {
                    statusBarAction = new StatusBarColorAction(view, firePalette, isDark);
                    composerImpl.c0(statusBarAction);
                }
                d_2.g((ClickAction) statusBarAction, composerImpl);
                composerImpl.q(false);
            } else {
                composerImpl.S(-509022759);
                composerImpl.q(false);
            }
            d_2.a(paletteLocal.a(firePalette), g_2.c(-1623201463, new ThemeContent(isDark), composerImpl), composerImpl, 56);
        } else {
            composerImpl.N();
        }
        y1 scope = composerImpl.s();
        if (scope != null) {
            // Stores a kind-1 ThemeContent with the same isDark and changed, whose invoke calls
            // ApplyTheme again.
            scope.d = new ThemeContent(isDark, changed);
        }
    }

    /**
     * Each accessor casts the paletteLocal value to FirePalette and returns one of its colors.
     */
    public static final long accentColor(m_2 composer) {
        return ((FirePalette) ((r) composer).k(paletteLocal)).accent;
    }

    public static final long surfaceRaisedColor(m_2 composer) {
        return ((FirePalette) ((r) composer).k(paletteLocal)).surfaceRaised;
    }

    public static final long textPrimaryColor(m_2 composer) {
        return ((FirePalette) ((r) composer).k(paletteLocal)).textPrimary;
    }

    public static final long textSecondaryColor(m_2 composer) {
        return ((FirePalette) ((r) composer).k(paletteLocal)).textSecondary;
    }

    static {
        // Order matters: these colors are reused further down, and both palettes must exist before
        // darkTypography and lightTypography are built.
        long primary = k1_2.d(4280477630L);
        deepBlack = primary;
        long primaryShade = k1_2.d(4279413132L);
        long secondary = k1_2.d(4294937164L);
        long tertiary = k1_2.d(4287331574L);
        warmWhite = tertiary;
        k1_2.d(4294946848L);
        long error = k1_2.d(4293216333L);
        ashGray = error;
        long darkSurfaceDeep = k1_2.d(4278848785L);
        long darkSurfaceRaised = k1_2.d(4279638817L);
        long darkSurfaceRaisedHigh = k1_2.d(4280363058L);
        long darkTextPrimary = k1_2.d(4294112757L);
        long darkTextSecondary = k1_2.d(4288127917L);
        // The dark palette's accent is primary, the same value as deepBlack; the light palette has
        // its own accent.
        FirePalette firePalette = new FirePalette(true, darkSurfaceDeep, darkSurfaceRaised, darkSurfaceRaisedHigh, darkTextPrimary, darkTextSecondary, primary);
        darkPalette = firePalette;
        long lightSurfaceDeep = k1_2.d(4294244088L);
        long lightSurfaceRaised = k1_2.d(4294967295L);
        long lightSurfaceRaisedHigh = k1_2.d(4293323502L);
        long lightTextPrimary = k1_2.d(4279375644L);
        long lightTextSecondary = k1_2.d(4283785323L);
        long lightAccent = k1_2.d(4278222954L);
        FirePalette firePalette2 = new FirePalette(false, lightSurfaceDeep, lightSurfaceRaised, lightSurfaceRaisedHigh, lightTextPrimary, lightTextSecondary, lightAccent);
        lightPalette = firePalette2;
        io.ktor.util.d_2 pair = new io.ktor.util.d_2(10);
        paletteLocal = new y2_2(pair);
        c0_2[] brandStops = {new c0_2(primary), new c0_2(k1_2.d(4283279592L))};
        t_2 brushCompanion = u_2.Companion;
        brandGradient = t_2.a(brushCompanion, FallbackEncoder.asListOrEmpty(brandStops));
        surfaceGradient = t_2.a(brushCompanion, FallbackEncoder.asListOrEmpty(new c0_2[]{new c0_2(secondary), new c0_2(k1_2.d(4294929259L))}));
        heatGradient = t_2.a(brushCompanion, FallbackEncoder.asListOrEmpty(new c0_2[]{new c0_2(tertiary), new c0_2(k1_2.d(4290084086L))}));
        c0_2[] errorStops = {new c0_2(error), new c0_2(k1_2.d(4294937164L))};
        u0_2 errorGradient = t_2.a(brushCompanion, FallbackEncoder.asListOrEmpty(errorStops));
        c0_2[] coolStops = {new c0_2(k1_2.d(4281167071L)), new c0_2(k1_2.d(4283279592L))};
        u0_2 coolGradient = t_2.a(brushCompanion, FallbackEncoder.asListOrEmpty(coolStops));
        c0_2[] primaryStops = {new c0_2(primary), new c0_2(primaryShade)};
        u0_2 primaryGradient = t_2.a(brushCompanion, FallbackEncoder.asListOrEmpty(primaryStops));
        u0_2 tertiaryGradient = t_2.a(brushCompanion, FallbackEncoder.asListOrEmpty(new c0_2[]{new c0_2(tertiary), new c0_2(k1_2.d(4290084086L))}));
        u0_2 warmGradient = t_2.a(brushCompanion, FallbackEncoder.asListOrEmpty(new c0_2[]{new c0_2(k1_2.d(4294946848L)), new c0_2(secondary)}));
        c0_2 deepStart = new c0_2(k1_2.d(4281188241L));
        c0_2[] deepStops = {deepStart, new c0_2(primary)};
        u0_2 deepGradient = t_2.a(brushCompanion, FallbackEncoder.asListOrEmpty(deepStops));
        // Only these six gradients are listed; brandGradient, surfaceGradient and heatGradient
        // live in their own fields.
        gradients = FallbackEncoder.asListOrEmpty(new u_2[]{errorGradient, coolGradient, primaryGradient, tertiaryGradient, warmGradient, deepGradient});
        y2_2 colorSchemeLocal = i0.u_2.a;
        darkTypography = new s_2(primary, k1_2.d(4278198300L), k0.a_2.m, k0.a_2.g, k0.a_2.c, secondary, k1_2.d(4280946944L), k0.a_2.o, k0.a_2.h, tertiary, k0.a_2.i_2, k0.a_2.u, k0.a_2.j, darkSurfaceDeep, darkTextPrimary, darkSurfaceRaised, darkTextPrimary, darkSurfaceRaisedHigh, darkTextSecondary, primary, k0.a_2.d, k0.a_2.b, ashGray, k0.a_2.e, k0.a_2.a, k0.a_2.f, k0.a_2.k, k0.a_2.l, k0.a_2.n, k0.a_2.p, k0.a_2.t, darkSurfaceRaised, darkSurfaceRaisedHigh, k0.a_2.q, k0.a_2.r, k0.a_2.s);
        c0_2.Companion.getClass();
        long neutralColor = c0_2.c;
        lightTypography = i0.u_2.e(lightAccent, neutralColor, k1_2.d(4292436010L), neutralColor, k1_2.d(4284173270L), lightSurfaceDeep, lightTextPrimary, lightSurfaceRaised, lightTextPrimary, lightSurfaceRaisedHigh, lightTextSecondary, k1_2.d(4291176488L), lightSurfaceRaised, k1_2.d(4293980917L), 1069030812);
    }
}
