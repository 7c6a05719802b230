/*
 * Bridges ClickAction to the platform back-dispatch API. One helper wraps an action as an
 * OnBackInvokedCallback, and the other two add or remove a callback on the dispatcher found from a
 * view.
 */
package app.dialog;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.activity.OnBackCallback;
import app.functions.ClickAction;

public abstract class OnBackCallbacksKt {
    public static final OnBackInvokedCallback toOnBackInvokedCallback(ClickAction clickAction) {
        // Keep the returned object: unregisterBackCallback removes a callback only when given this
        // same instance.
        return new OnBackCallback(1, clickAction);
    }

    /**
     * Does nothing unless callback is an OnBackInvokedCallback and the view yields a dispatcher.
     */
    public static final void registerBackCallback(View view, Object callback) {
        if (callback instanceof OnBackInvokedCallback) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                // PRIORITY_OVERLAY is 1000000. Higher priorities
                // receive back events before lower ones.
                dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, (OnBackInvokedCallback) callback);
            }
        }
    }

    /**
     * Same guards as registration: objects that aren't callbacks and views with no dispatcher make
     * this return without effect.
     */
    public static final void unregisterBackCallback(View view, Object callback) {
        if (callback instanceof OnBackInvokedCallback) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
            }
        }
    }
}
