package app.remote;

import app.assistant.AssistantTask;
import firetv.FireTvController;
import java.util.List;

public final class InitUrlStateAction implements v5.a_2 {
    public final w8.d_2 scope;
    public final FireTvController settings;
    public final QuickAction state;
    public final l0.e1_2 superviseRuntime;
    public final m1.a_2 tracker;
    public final l0.e1_2 storageLoadStep;
    public final l0.e1_2 urlState;

    public InitUrlStateAction(QuickAction quickAction, m1.a_2 tracker, w8.d_2 scope, l0.e1_2 urlState, FireTvController fireTvController, l0.e1_2 storageLoadStep, l0.e1_2 superviseRuntime) {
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
        l0.e1_2 urlState = this.urlState;
        // This only runs while urlState is null. Setting it to the label before launching means a
        // later call that sees a non-null value starts no second task.
        if ((String) urlState.getValue() == null) {
            m1.c_2.Companion.getClass();
            ((m1.d_2) this.tracker).a(0);
            QuickAction quickAction = this.state;
            urlState.setValue(quickAction.label);
            w8.d_2 coroutineScope = this.scope;
            // The task gets urlState itself, so it shares the same holder this guard reads.
            AssistantTask assistantTask = new AssistantTask(quickAction, this.settings, this.storageLoadStep, this.superviseRuntime, urlState, null, 14);
            r8.f0.x(coroutineScope, null, assistantTask, 3);
        }
        return g5.h0_2.a;
    }
}
