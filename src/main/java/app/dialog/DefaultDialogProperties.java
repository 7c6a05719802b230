/*
 * A value type with no fields: equals holds for any two instances and hashCode gives one constant
 * for all, so instances are interchangeable as map keys or state.
 */
package app.dialog;

import app.auth.flow.HashCodes;
import app.hashing.IntHashes;

public final class DefaultDialogProperties {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DefaultDialogProperties)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses only constants, so the result is the same for every instance, matching equals.
        int trueHash = Boolean.valueOf(true).hashCode();
        int combined = HashCodes.combine(trueHash * 31, true, 31);
        return trueHash + HashCodes.combine((IntHashes.hash(1) + combined) * 31, true, 31);
    }
}
