package app.remote;

import firetv.FireTvController;

/**
 * Each index launches a KeyPressAction with a fixed variant through launchAndSet. All of them
 * share settings, state and wrapper.
 */
public final class NavigationAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final FireTvController settings;
    public final kotlinx.coroutines.CoroutineScope state;
    public final androidx.compose.runtime.MutableState wrapper;

    public NavigationAction(FireTvController fireTvController, kotlinx.coroutines.CoroutineScope scopeHandle, androidx.compose.runtime.MutableState mutableValue, int i) {
        this.caseIndex = i;
        this.settings = fireTvController;
        this.state = scopeHandle;
        this.wrapper = mutableValue;
    }

    @Override
    public final Object invoke() {
        // Index to variant is not in order: 0→0, 1–8→5–12, 9–11→1–3, anything else→4. For example,
        // index 4 launches variant 8 and index 10 launches variant 2.
        switch (this.caseIndex) {
            case 0:
                KeyPressAction keyPressAction = new KeyPressAction(this.settings, 0);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction);
                break;
            case 1:
                KeyPressAction keyPressAction2 = new KeyPressAction(this.settings, 5);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction2);
                break;
            case 2:
                KeyPressAction keyPressAction3 = new KeyPressAction(this.settings, 6);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction3);
                break;
            case 3:
                KeyPressAction keyPressAction4 = new KeyPressAction(this.settings, 7);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction4);
                break;
            case 4:
                KeyPressAction keyPressAction5 = new KeyPressAction(this.settings, 8);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction5);
                break;
            case 5:
                KeyPressAction keyPressAction6 = new KeyPressAction(this.settings, 9);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction6);
                break;
            case 6:
                KeyPressAction keyPressAction7 = new KeyPressAction(this.settings, 10);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction7);
                break;
            case 7:
                KeyPressAction keyPressAction8 = new KeyPressAction(this.settings, 11);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction8);
                break;
            case 8:
                KeyPressAction keyPressAction9 = new KeyPressAction(this.settings, 12);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction9);
                break;
            case 9:
                KeyPressAction keyPressAction10 = new KeyPressAction(this.settings, 1);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction10);
                break;
            case 10:
                KeyPressAction keyPressAction11 = new KeyPressAction(this.settings, 2);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction11);
                break;
            case 11:
                KeyPressAction keyPressAction12 = new KeyPressAction(this.settings, 3);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction12);
                break;
            // Index 12 and every out-of-range value, negatives included, launch variant 4, so a
            // bad index still launches an action instead of failing.
            default:
                KeyPressAction keyPressAction13 = new KeyPressAction(this.settings, 4);
                AuthScreenKt.launchAndSet(this.state, this.wrapper, keyPressAction13);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
