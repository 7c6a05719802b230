/*
 * Bundles three click handlers in one Function0, with invoke picking one by caseIndex. Indices 0
 * and 1 launch a DialogSuspendAction of the matching variant through AuthScreenKt.launchAndSet:
 * the suspend action gets the controller and busy holder, and launchAndSet gets the scope and
 * error holder. Index 2 writes text to the Compose clipboard, then shows a short toast naming the
 * label. Each invoke returns Unit.
 */
package app.remote;

import android.content.Context;
import android.widget.Toast;
import firetv.FireTvController;

/**
 * The field types depend on the constructor. Cases 0 and 1 hold a controller, a busy holder, a
 * coroutine scope and an error holder. Case 2 holds a clipboard, text, a Context and a label.
 */
public final class ClipboardAction implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke. The five-argument constructor takes it from the caller, and
     * the four-argument one fixes it at 2.
     */
    public final int caseIndex;
    /**
     * The four slots are untyped, so the casts in invoke must match the constructor that filled
     * them. target and state hold the controller and busy holder, or the clipboard and text. extra
     * and owner hold the scope and error holder, or the label and Context.
     */
    public final Object target;
    public final Object state;
    public final Object extra;
    public final Object owner;

    public ClipboardAction(FireTvController controller, androidx.compose.runtime.MutableState busy, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState error, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = controller;
        this.state = busy;
        this.extra = coroutineScope;
        this.owner = error;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                FireTvController controller = (FireTvController) this.target;
                androidx.compose.runtime.MutableState busy = (androidx.compose.runtime.MutableState) this.state;
                // The new DialogSuspendAction gets variant 0. The scope is read from extra and the
                // error holder from owner.
                AuthScreenKt.launchAndSet((kotlinx.coroutines.CoroutineScope) this.extra, (androidx.compose.runtime.MutableState) this.owner, new DialogSuspendAction(controller, busy, 0));
                break;
            }
            case 1: {
                FireTvController controller = (FireTvController) this.target;
                androidx.compose.runtime.MutableState busy = (androidx.compose.runtime.MutableState) this.state;
                // Identical to index 0 except the suspend action gets variant 1.
                AuthScreenKt.launchAndSet((kotlinx.coroutines.CoroutineScope) this.extra, (androidx.compose.runtime.MutableState) this.owner, new DialogSuspendAction(controller, busy, 1));
                break;
            }
            default: {
                androidx.compose.ui.platform.ClipboardManager clipboard = (androidx.compose.ui.platform.ClipboardManager) this.target;
                String text = (String) this.state;
                // The Context is read from owner and the label from extra, matching the
                // four-argument constructor's assignments.
                Context context = (Context) this.owner;
                String label = (String) this.extra;
                // The two empty lists give the text no span or paragraph styles, so the clipboard
                // receives plain content.
                androidx.compose.ui.text.AnnotatedString annotated = new androidx.compose.ui.text.AnnotatedString(text, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
                clipboard.setText(annotated);
                // A label of "IP" shows "IP copied".
                Toast.makeText(context, label + " copied", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Builds the clipboard variant. caseIndex is fixed at 2, so invoke always takes the default
     * branch.
     */
    public ClipboardAction(androidx.compose.ui.platform.ClipboardManager clipboard, String text, Context context, String label) {
        this.caseIndex = 2;
        this.target = clipboard;
        this.state = text;
        this.owner = context;
        this.extra = label;
    }
}
