/*
 * Maps a caseIndex to a KeyPressAction variant and launches it. The mapping is offset rather than
 * equal: indices 0 to 8 use variants 0 and 5 to 12, indices 9 to 11 use variants 1 to 3, and every
 * other index uses 4. A new KeyPressAction is built on each invoke, so no suspend action is shared
 * between calls.
 */
package app.remote;

import firetv.FireTvController;

/**
 * Each index launches a KeyPressAction with a fixed variant through launchAndSet. All of them
 * share controller, scope and error.
 */
public final class NavigationAction implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the branch only. The value itself is never passed to KeyPressAction.
     */
    public final int caseIndex;
    public final FireTvController controller;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState error;

    public NavigationAction(FireTvController controller, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState error, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
        this.scope = scope;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // For example, index 3 launches variant 7 and index 10 launches variant 2. Variant 0 is
        // used only by index 0.
        switch (this.caseIndex) {
            case 0:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 0));
                break;
            case 1:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 5));
                break;
            case 2:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 6));
                break;
            case 3:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 7));
                break;
            case 4:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 8));
                break;
            case 5:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 9));
                break;
            case 6:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 10));
                break;
            case 7:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 11));
                break;
            case 8:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 12));
                break;
            case 9:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 1));
                break;
            case 10:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 2));
                break;
            case 11:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 3));
                break;
            // Index 12, or any negative or larger index, gets variant 4.
            default:
                AuthScreenKt.launchAndSet(this.scope, this.error, new KeyPressAction(this.controller, 4));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
