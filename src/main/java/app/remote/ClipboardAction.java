package app.remote;

import android.content.Context;
import android.widget.Toast;
import firetv.FireTvController;

/**
 * The field types depend on the constructor. Cases 0 and 1 hold a controller, a holder, a
 * coroutine scope and a devices holder. Case 2 holds a clipboard, text, a Context and a label.
 */
public final class ClipboardAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final Object scope;
    public final Object state;
    public final Object extra;
    public final Object owner;

    public ClipboardAction(FireTvController settings, androidx.compose.runtime.MutableState isTv, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState tvDevicesState, int i) {
        this.caseIndex = i;
        this.scope = settings;
        this.state = isTv;
        this.extra = coroutineScope;
        this.owner = tvDevicesState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                FireTvController settings = (FireTvController) this.scope;
                androidx.compose.runtime.MutableState isTv = (androidx.compose.runtime.MutableState) this.state;
                // Cases 0 and 1 differ only in the last DialogSuspendAction argument.
                AuthScreenKt.launchAndSet((kotlinx.coroutines.CoroutineScope) this.extra, (androidx.compose.runtime.MutableState) this.owner, new DialogSuspendAction(settings, isTv, 0));
                break;
            }
            case 1: {
                FireTvController settings2 = (FireTvController) this.scope;
                androidx.compose.runtime.MutableState isTv2 = (androidx.compose.runtime.MutableState) this.state;
                AuthScreenKt.launchAndSet((kotlinx.coroutines.CoroutineScope) this.extra, (androidx.compose.runtime.MutableState) this.owner, new DialogSuspendAction(settings2, isTv2, 1));
                break;
            }
            default: {
                androidx.compose.ui.platform.ClipboardManager clipboard = (androidx.compose.ui.platform.ClipboardManager) this.scope;
                String text = (String) this.state;
                Context context = (Context) this.owner;
                String label = (String) this.extra;
                androidx.compose.ui.text.AnnotatedString annotated = new androidx.compose.ui.text.AnnotatedString(text, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
                ((androidx.compose.ui.platform.AndroidClipboardManager) clipboard).setText(annotated);
                // Duration 0 is Toast.LENGTH_SHORT. A label of "IP" shows "IP copied".
                Toast.makeText(context, label + " copied", 0).show();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * extra and owner are filled in the opposite order from the other constructor: extra gets the
     * label and owner the Context, matching the casts in the default case.
     */
    public ClipboardAction(androidx.compose.ui.platform.ClipboardManager clipboard, String publicIp, Context context, String label) {
        this.caseIndex = 2;
        this.scope = clipboard;
        this.state = publicIp;
        this.owner = context;
        this.extra = label;
    }
}
