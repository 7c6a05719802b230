package app.remote;

import app.assistant.AssistantTask;
import firetv.FireTvController;

public final class InitUrlStateAction implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final FireTvController controller;
    public final QuickAction action;
    public final androidx.compose.runtime.MutableState isError;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback haptics;
    public final androidx.compose.runtime.MutableState status;
    public final androidx.compose.runtime.MutableState busyLabel;

    public InitUrlStateAction(QuickAction action, androidx.compose.ui.hapticfeedback.HapticFeedback haptics, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState busyLabel, FireTvController controller, androidx.compose.runtime.MutableState status, androidx.compose.runtime.MutableState isError) {
        this.action = action;
        this.haptics = haptics;
        this.scope = scope;
        this.busyLabel = busyLabel;
        this.controller = controller;
        this.status = status;
        this.isError = isError;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState busyLabel = this.busyLabel;
        // This only runs while busyLabel is null. Setting it to the label before launching means a
        // later call that sees a non-null value starts no second task.
        if (busyLabel.getValue() == null) {
            hapticfeedback.HapticFeedbackKt.performHapticFeedback(this.haptics, 0);
            busyLabel.setValue(this.action.getLabel());
            // The task gets busyLabel itself, so it shares the same holder this guard reads.
            AssistantTask assistantTask = new AssistantTask(this.action, this.controller, this.status, this.isError, busyLabel);
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, assistantTask);
        }
        return kotlin.Unit.INSTANCE;
    }
}
