/*
 * Wraps the type tag of a text unit as a long: 0 for unspecified, 4294967296 (1 shifted left by
 * 32) for sp and 8589934592 (2 shifted left by 32) for em. These values line up with the tag bits
 * of a packed TextUnit. format names each tag and prints Invalid for any other value.
 */
package app.units;

/**
 * Text unit types.
 */
public final class TextUnitType {
    public static final TextUnitTypeCompanion Companion = new TextUnitTypeCompanion();

    public final long packedValue;

    public TextUnitType(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isEqual(long a, long b) {
        return a == b;
    }

    public static String format(long packed) {
        if (isEqual(packed, 0L)) return "Unspecified";
        if (isEqual(packed, 4294967296L)) return "Sp";
        if (isEqual(packed, 8589934592L)) return "Em";
        return "Invalid";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextUnitType && packedValue == ((TextUnitType) other).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return format(packedValue);
    }
}
