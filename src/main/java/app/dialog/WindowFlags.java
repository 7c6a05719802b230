/*
 * Immutable set of dialog window options. The constructor turns securePolicy, focusable and
 * clippingEnabled into a WindowManager.LayoutParams flag mask plus an inherit-secure boolean,
 * while the three dismiss and gesture options are fixed to true. equals and hashCode both use all
 * five fields, so instances built from the same arguments compare equal.
 */
package app.dialog;

import android.view.WindowManager;

import app.auth.flow.CompositionLocal;
import app.auth.flow.HashCodes;

public final class WindowFlags {
    public final boolean dismissOnClickOutside;
    public final boolean excludeFromSystemGesture;
    /**
     * FLAG_WATCH_OUTSIDE_TOUCH is in every mask; the other bits depend on the constructor
     * arguments.
     */
    public final int flags;
    public final boolean dismissOnBackPress;
    public final boolean inheritSecurePolicy;

    /**
     * Packs the options into one int. For example, policy 2, focusable true and
     * clippingEnabled false give 262144 | 8192 | 512 = 270848.
     */
    public WindowFlags(int securePolicy, boolean focusable, boolean clippingEnabled) {
        this.dismissOnBackPress = true;
        this.dismissOnClickOutside = true;
        this.excludeFromSystemGesture = true;
        CompositionLocal local = DialogLocals.compositionLocal;
        // When focusable is false, bit 8 is added on top of 262144.
        int flags = !focusable ? WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE : WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        if (2 == securePolicy) {
            flags |= WindowManager.LayoutParams.FLAG_SECURE;
        }
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen; it is added only when
        // clipping is off.
        this.flags = !clippingEnabled ? flags | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS : flags;
        // Only policy 1 sets inheritSecurePolicy, and only policy 2 sets bit 8192. Other values set
        // neither.
        this.inheritSecurePolicy = securePolicy == 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WindowFlags) {
                WindowFlags windowFlags = (WindowFlags) obj;
                if (this.flags != windowFlags.flags || this.inheritSecurePolicy != windowFlags.inheritSecurePolicy || this.dismissOnBackPress != windowFlags.dismissOnBackPress || this.dismissOnClickOutside != windowFlags.dismissOnClickOutside || this.excludeFromSystemGesture != windowFlags.excludeFromSystemGesture) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each boolean is folded in with multiplier 31 after flags; the leading term is the fixed
        // hash of Boolean false, 1237, which offsets every result equally.
        return Boolean.valueOf(false).hashCode() + HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(this.flags * 31, this.inheritSecurePolicy, 31), this.dismissOnBackPress, 31), this.dismissOnClickOutside, 31), this.excludeFromSystemGesture, 31);
    }
}
