package app.dialog;

import app.functions.ClickAction;

public final class CallbackRunnable implements Runnable {
    public final ClickAction callback;
    public final int kind;

    public CallbackRunnable(int kind, ClickAction callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ClickAction clickAction;
        switch (this.kind) {
            case 0:
                clickAction = this.callback;
                clickAction.invoke();
                return;
            default:
                clickAction = this.callback;
                clickAction.invoke();
                return;
        }
    }
}
