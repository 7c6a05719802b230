package app.theme;

import app.firetv.remote.FireTvRemoteRootKt;

import g5.Unit;

import i0.l0_2;

import app.auth.flow.d_2;
import app.auth.flow.m_2;
import app.auth.flow.r;

import v5.Callback2;

public final class ThemeContent implements Callback2 {
    // 0: themed content, 1: recomposition of FireTheme.ApplyTheme
    public final int kind;
    public final boolean isDark;

    public ThemeContent(boolean isDark) {
        this.kind = 0;
        this.isDark = isDark;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) composerObject;
                int changed = ((Integer) changedObject).intValue();
                // Skipped through N() only when the low two bits of changed equal 2 and z()
                // returns true.
                if ((3 & changed) != 2 || !((r) composer).z()) {
                    l0_2.a(this.isDark ? FireTheme.darkTypography : FireTheme.lightTypography, null, FireTypography.typography, FireTvRemoteRootKt.rootLambdaTwo, composer, 384, 2);
                } else {
                    ((r) composer).N();
                }
                return Unit.a;
            default:
                m_2 composer2 = (m_2) composerObject;
                ((Integer) changedObject).getClass();
                // The incoming changed value is discarded; ApplyTheme always receives d_2.T(49).
                int updatedChanged = d_2.T(49);
                FireTheme.ApplyTheme(this.isDark, composer2, updatedChanged);
                return Unit.a;
        }
    }

    /**
     * The changed argument is not stored; only kind 1 sets this constructor apart from the other.
     */
    public ThemeContent(boolean isDark, int changed) {
        this.kind = 1;
        this.isDark = isDark;
    }
}
