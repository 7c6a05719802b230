package app.dialog;

import app.auth.flow.CompositionLocal;
import app.auth.flow.HashCodes;

public final class WindowFlags {
    public final boolean decorFitsFlag;
    public final boolean dimFlag;
    public final int flags;
    public final boolean focusableFlag;
    public final boolean secureFlag;

    /**
     * Packs the options into one int. For example, policy 2, dismissOnClickOutside true and
     * decorFitsSystemWindows false give 262144 | 8192 | 512 = 270848.
     */
    public WindowFlags(int securePolicy, boolean dismissOnClickOutside, boolean decorFitsSystemWindows) {
        // These three are true in every instance, so they never make two instances unequal.
        this.focusableFlag = true;
        this.decorFitsFlag = true;
        this.dimFlag = true;
        CompositionLocal local = DialogLocals.compositionLocal;
        // When dismissOnClickOutside is false, bit 8 is added on top of 262144.
        int flags2 = !dismissOnClickOutside ? 262152 : 262144;
        if (2 == securePolicy) {
            flags2 |= 8192;
        }
        this.flags = !decorFitsSystemWindows ? flags2 | 512 : flags2;
        // Only policy 1 sets secureFlag, and only policy 2 sets bit 8192. Other values set
        // neither.
        this.secureFlag = securePolicy == 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WindowFlags) {
                WindowFlags windowFlags = (WindowFlags) obj;
                if (this.flags != windowFlags.flags || this.secureFlag != windowFlags.secureFlag || this.focusableFlag != windowFlags.focusableFlag || this.decorFitsFlag != windowFlags.decorFitsFlag || this.dimFlag != windowFlags.dimFlag) {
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
        // Mixes the same fields that equals compares, so equal instances get equal hashes.
        return Boolean.valueOf(false).hashCode() + HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(this.flags * 31, this.secureFlag, 31), this.focusableFlag, 31), this.decorFitsFlag, 31), this.dimFlag, 31);
    }
}
