/*
 * Resolves the view-model store owner for the current composition by reading storeOwnerLocal
 * first, and only when that yields null, looking one up from the current View.
 */
package app.viewmodel;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.o1_2;
import androidx.lifecycle.y0_2;

import app.auth.flow.a0_2;
import app.auth.flow.m_2;
import app.auth.flow.r;

public abstract class ViewModelStoreProvider {
    /**
     * The static key that resolveStoreOwner reads first.
     */
    public static final a0_2 storeOwnerLocal = new a0_2(DefaultStoreOwnerFactory.INSTANCE);

    public static o1_2 resolveStoreOwner(m_2 composer) {
        r composerImpl = (r) composer;
        composerImpl.T(-584162872);
        o1_2 storeOwner = (o1_2) composerImpl.k(storeOwnerLocal);
        if (storeOwner == null) {
            // Fall back to the owner attached to the current view.
            composerImpl.T(1382572291);
            storeOwner = y0_2.f((View) composerImpl.k(AndroidCompositionLocals_androidKt.f));
            composerImpl.q(false);
        }
        // Runs on both paths, after the fallback branch's own matching call.
        composerImpl.q(false);
        return storeOwner;
    }
}
