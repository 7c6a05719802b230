package app.remote;

import app.firetv.remote.StateResetAction;

/**
 * Draws one of seven buttons chosen by caseIndex. Each one builds its own StateResetAction over
 * the same state, with a fixed variant number.
 */
public final class IconButtonLambda implements v5.n_2 {
    public final int caseIndex;
    public final l0.e1_2 state;

    public IconButtonLambda(l0.e1_2 mutableValue, int i) {
        this.caseIndex = i;
        this.state = mutableValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z;
        l0.m_2 composer2 = (l0.m_2) obj;
        // intValue carries the flags. When its low two bits equal 2 and z() is true, the case
        // calls N() and draws nothing. For example, 6 & 3 = 2 may skip, while 5 & 3 = 1 always
        // draws.
        int intValue = ((Number) obj2).intValue();
        // Case to variant and style: 0→2 LabelStyle, 1→11 PluginKeyAA, 2→10 PluginKeyT, 3→9
        // PluginKeyX, 4→18 FeedbackSlot, 5→15 PluginKeyAH, any other→16 PluginKeyAL.
        switch (this.caseIndex) {
            case 0:
                z = false;
                if ((intValue & 3) != 2 || !((l0.r) composer2).z()) {
                    l0.r composerImpl = (l0.r) composer2;
                    // A new StateResetAction is made only when I() returns l0.l_2.b, and that new
                    // object is passed to c0(). Any other value from I() is cast to v5.a_2 and
                    // reused.
                    Object rememberedValue = composerImpl.I();
                    if (rememberedValue == l0.l_2.b) {
                        rememberedValue = new StateResetAction(this.state, 2);
                        composerImpl.c0(rememberedValue);
                    }
                    // z is always false, so the third argument is the same in every case.
                    i0.u1_2.e((v5.a_2) rememberedValue, null, z, null, null, null, AuthScreenKt.LabelStyle, composerImpl, 805306374, 510);
                    break;
                } else {
                    ((l0.r) composer2).N();
                    break;
                }
            case 1:
                z = false;
                if ((intValue & 3) != 2 || !((l0.r) composer2).z()) {
                    l0.r composerImpl2 = (l0.r) composer2;
                    Object rememberedValue2 = composerImpl2.I();
                    if (rememberedValue2 == l0.l_2.b) {
                        rememberedValue2 = new StateResetAction(this.state, 11);
                        composerImpl2.c0(rememberedValue2);
                    }
                    i0.u1_2.e((v5.a_2) rememberedValue2, null, z, null, null, null, AuthScreenKt.PluginKeyAA, composerImpl2, 805306374, 510);
                    break;
                } else {
                    ((l0.r) composer2).N();
                    break;
                }
            case 2:
                z = false;
                if ((intValue & 3) != 2 || !((l0.r) composer2).z()) {
                    l0.r composerImpl3 = (l0.r) composer2;
                    Object rememberedValue3 = composerImpl3.I();
                    if (rememberedValue3 == l0.l_2.b) {
                        rememberedValue3 = new StateResetAction(this.state, 10);
                        composerImpl3.c0(rememberedValue3);
                    }
                    i0.u1_2.e((v5.a_2) rememberedValue3, null, z, null, null, null, AuthScreenKt.PluginKeyT, composerImpl3, 805306374, 510);
                    break;
                } else {
                    ((l0.r) composer2).N();
                    break;
                }
            case 3:
                z = false;
                if ((intValue & 3) != 2 || !((l0.r) composer2).z()) {
                    l0.r composerImpl4 = (l0.r) composer2;
                    Object rememberedValue4 = composerImpl4.I();
                    if (rememberedValue4 == l0.l_2.b) {
                        rememberedValue4 = new StateResetAction(this.state, 9);
                        composerImpl4.c0(rememberedValue4);
                    }
                    i0.u1_2.e((v5.a_2) rememberedValue4, null, z, null, null, null, AuthScreenKt.PluginKeyX, composerImpl4, 805306374, 510);
                    break;
                } else {
                    ((l0.r) composer2).N();
                    break;
                }
            case 4:
                z = false;
                if ((intValue & 3) != 2 || !((l0.r) composer2).z()) {
                    l0.r composerImpl5 = (l0.r) composer2;
                    Object rememberedValue5 = composerImpl5.I();
                    if (rememberedValue5 == l0.l_2.b) {
                        rememberedValue5 = new StateResetAction(this.state, 18);
                        composerImpl5.c0(rememberedValue5);
                    }
                    i0.u1_2.e((v5.a_2) rememberedValue5, null, z, null, null, null, AuthScreenKt.FeedbackSlot, composerImpl5, 805306374, 510);
                    break;
                } else {
                    ((l0.r) composer2).N();
                    break;
                }
            case 5:
                z = false;
                if ((intValue & 3) != 2 || !((l0.r) composer2).z()) {
                    l0.r composerImpl6 = (l0.r) composer2;
                    Object rememberedValue6 = composerImpl6.I();
                    if (rememberedValue6 == l0.l_2.b) {
                        rememberedValue6 = new StateResetAction(this.state, 15);
                        composerImpl6.c0(rememberedValue6);
                    }
                    i0.u1_2.e((v5.a_2) rememberedValue6, null, z, null, null, null, AuthScreenKt.PluginKeyAH, composerImpl6, 805306374, 510);
                    break;
                } else {
                    ((l0.r) composer2).N();
                    break;
                }
            // Index 6 and any value outside 0–5, negatives included, end up here.
            default:
                z = false;
                if ((intValue & 3) != 2 || !((l0.r) composer2).z()) {
                    l0.r composerImpl7 = (l0.r) composer2;
                    Object rememberedValue7 = composerImpl7.I();
                    if (rememberedValue7 == l0.l_2.b) {
                        rememberedValue7 = new StateResetAction(this.state, 16);
                        composerImpl7.c0(rememberedValue7);
                    }
                    i0.u1_2.e((v5.a_2) rememberedValue7, null, z, null, null, null, AuthScreenKt.PluginKeyAL, composerImpl7, 805306374, 510);
                    break;
                } else {
                    ((l0.r) composer2).N();
                    break;
                }
        }
        return g5.h0_2.a;
    }
}
