package app.remote;

import app.assistant.AssistantTask;
import firetv.FireTvController;
import java.util.List;

public final class InitUrlStateAction implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final FireTvController settings;
    public final QuickAction state;
    public final androidx.compose.runtime.MutableState superviseRuntime;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback tracker;
    public final androidx.compose.runtime.MutableState storageLoadStep;
    public final androidx.compose.runtime.MutableState urlState;

    public InitUrlStateAction(QuickAction quickAction, androidx.compose.ui.hapticfeedback.HapticFeedback tracker, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState urlState, FireTvController fireTvController, androidx.compose.runtime.MutableState storageLoadStep, androidx.compose.runtime.MutableState superviseRuntime) {
        this.state = quickAction;
        this.tracker = tracker;
        this.scope = scope;
        this.urlState = urlState;
        this.settings = fireTvController;
        this.storageLoadStep = storageLoadStep;
        this.superviseRuntime = superviseRuntime;
    }

    @Override
    public final Object invoke() {
        List destinations = RemoteScreens.destinations;
        androidx.compose.runtime.MutableState urlState = this.urlState;
        // This only runs while urlState is null. Setting it to the label before launching means a
        // later call that sees a non-null value starts no second task.
        if ((String) urlState.getValue() == null) {
            hapticfeedback.HapticFeedbackKt.performHapticFeedback(this.tracker, 0);
            QuickAction quickAction = this.state;
            urlState.setValue(quickAction.getLabel());
            kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
            // The task gets urlState itself, so it shares the same holder this guard reads.
            AssistantTask assistantTask = new AssistantTask(quickAction, this.settings, this.storageLoadStep, this.superviseRuntime, urlState);
            kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, assistantTask);
        }
        return kotlin.Unit.INSTANCE;
    }
}
