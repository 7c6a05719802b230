/*
 * Draws one dialog TextButton as a two-argument function of a Composer and a flags number, with
 * its label and click handler chosen by caseIndex. Every case builds a StateResetAction over the
 * same state holder with its own variant. It stores that handler in the composer's remembered slot
 * on the first pass and reuses it afterwards, so the handler object stays the same across
 * recompositions. Labels come from AuthScreenKt getters: got-it for case 0, OK for cases 1 to 3
 * and cancel for the rest. A skippable pass draws nothing.
 */
package app.remote;

import app.firetv.remote.StateResetAction;

public final class IconButtonLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Read on every invoke to pick a branch. Any value above 5 or below 0 reaches the default
     * case.
     */
    public final int caseIndex;
    /**
     * The single holder every handler resets. Only the variant number handed to StateResetAction
     * changes from case to case.
     */
    public final androidx.compose.runtime.MutableState state;

    public IconButtonLambda(androidx.compose.runtime.MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Assigned false at the top of each case and passed as TextButton's third argument.
        boolean unsetEnabled;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // changed carries the flags. When its low two bits equal 2 and getSkipping() is true, the case
        // calls skipToGroupEnd() and draws nothing. For example, 6 & 3 = 2 may skip, while 5 & 3 = 1 always
        // draws.
        int changed = ((Number) obj2).intValue();
        // Case to variant and label: 0→2 gotItLabel, 1→11 okLabel, 2→10 okLabel, 3→9
        // okLabel, 4→18 cancelLabel, 5→15 cancelLabel, any other→16 cancelLabel.
        switch (this.caseIndex) {
            case 0:
                unsetEnabled = false;
                // Every case repeats this same skip test. For flags 0, the result is 0 & 3 = 0, so
                // the button is drawn even while the composer is skipping.
                if ((changed & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    // A new StateResetAction is made only when rememberedValue() returns Composer.Companion.getEmpty(), and that new
                    // object is passed to updateRememberedValue(). Any other value from rememberedValue() is cast to Function0 and
                    // reused.
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Case 0 builds its handler with variant 2.
                        rememberedValue = new StateResetAction(this.state, 2);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    // The default mask 510 marks the enabled slot as unset, so the button is enabled.
                    material.ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue, null, unsetEnabled, null, null, null, AuthScreenKt.getGotItLabel(), composerImpl, 805306374, 510);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            // Cases 1, 2 and 3 share the OK label. On screen they look alike, and only their
            // variants, 11, 10 and 9, tell them apart.
            case 1:
                unsetEnabled = false;
                if ((changed & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer;
                    // On later passes the stored handler comes back here. TextButton therefore
                    // receives the same click object each time, and its argument stays unchanged
                    // between recompositions.
                    Object rememberedValue2 = composerImpl2.rememberedValue();
                    if (rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue2 = new StateResetAction(this.state, 11);
                        composerImpl2.updateRememberedValue(rememberedValue2);
                    }
                    // The label getter is called on every drawn pass instead of being kept in a
                    // field.
                    material.ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue2, null, unsetEnabled, null, null, null, AuthScreenKt.getOkLabel(), composerImpl2, 805306374, 510);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            case 2:
                unsetEnabled = false;
                if ((changed & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    androidx.compose.runtime.ComposerImpl composerImpl3 = (androidx.compose.runtime.ComposerImpl) composer;
                    Object rememberedValue3 = composerImpl3.rememberedValue();
                    if (rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue3 = new StateResetAction(this.state, 10);
                        composerImpl3.updateRememberedValue(rememberedValue3);
                    }
                    material.ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue3, null, unsetEnabled, null, null, null, AuthScreenKt.getOkLabel(), composerImpl3, 805306374, 510);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            case 3:
                unsetEnabled = false;
                if ((changed & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    androidx.compose.runtime.ComposerImpl composerImpl4 = (androidx.compose.runtime.ComposerImpl) composer;
                    Object rememberedValue4 = composerImpl4.rememberedValue();
                    if (rememberedValue4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue4 = new StateResetAction(this.state, 9);
                        composerImpl4.updateRememberedValue(rememberedValue4);
                    }
                    material.ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue4, null, unsetEnabled, null, null, null, AuthScreenKt.getOkLabel(), composerImpl4, 805306374, 510);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            // From case 4 onwards the cancel label is used.
            case 4:
                unsetEnabled = false;
                if ((changed & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    androidx.compose.runtime.ComposerImpl composerImpl5 = (androidx.compose.runtime.ComposerImpl) composer;
                    Object rememberedValue5 = composerImpl5.rememberedValue();
                    if (rememberedValue5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue5 = new StateResetAction(this.state, 18);
                        composerImpl5.updateRememberedValue(rememberedValue5);
                    }
                    material.ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue5, null, unsetEnabled, null, null, null, AuthScreenKt.getCancelLabel(), composerImpl5, 805306374, 510);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            case 5:
                unsetEnabled = false;
                if ((changed & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    androidx.compose.runtime.ComposerImpl composerImpl6 = (androidx.compose.runtime.ComposerImpl) composer;
                    Object rememberedValue6 = composerImpl6.rememberedValue();
                    if (rememberedValue6 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue6 = new StateResetAction(this.state, 15);
                        composerImpl6.updateRememberedValue(rememberedValue6);
                    }
                    material.ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue6, null, unsetEnabled, null, null, null, AuthScreenKt.getCancelLabel(), composerImpl6, 805306374, 510);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            // A caseIndex of 6, 42 or -1 lands here and gets a variant 16 handler with the cancel
            // label.
            default:
                unsetEnabled = false;
                if ((changed & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    androidx.compose.runtime.ComposerImpl composerImpl7 = (androidx.compose.runtime.ComposerImpl) composer;
                    Object rememberedValue7 = composerImpl7.rememberedValue();
                    if (rememberedValue7 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue7 = new StateResetAction(this.state, 16);
                        composerImpl7.updateRememberedValue(rememberedValue7);
                    }
                    material.ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue7, null, unsetEnabled, null, null, null, AuthScreenKt.getCancelLabel(), composerImpl7, 805306374, 510);
                    break;
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
        }
        // Both the drawn path and the skipped path return Unit.
        return kotlin.Unit.INSTANCE;
    }
}
