/*
 * Disposable whose dispose is empty, so calls have no effect.
 */
package app.dialog;

import app.auth.flow.Disposable;

public final class NoOpDisposable implements Disposable {
    @Override
    public final void dispose() {
    }
}
