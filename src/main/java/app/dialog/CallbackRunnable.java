/*
 * Adapts a ClickAction to Runnable: run invokes the callback once, whatever value kind holds.
 */
package app.dialog;

import app.functions.ClickAction;

public final class CallbackRunnable implements Runnable {
    public final ClickAction callback;
    /**
     * Read only by the switch in run, where every case ends in the same invoke call.
     */
    public final int kind;

    public CallbackRunnable(int kind, ClickAction callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
