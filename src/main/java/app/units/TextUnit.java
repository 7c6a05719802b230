/*
 * Represents a text size as one long, with the float value in the low 32 bits and a type tag in
 * bits 32 to 39 that selects unspecified, sp or em. unitType looks up the tag in unitTypes, and
 * format uses the result to print the value with its suffix.
 */
package app.units;

import textunits.TextUnitFactory;

/**
 * Text Unit.
 */
public final class TextUnit {
    public static final TextUnitCompanion Companion = new TextUnitCompanion();

    // Indexed by the type tag kept in bits 32..39 of a packed value
    public static final TextUnitType[] unitTypes = new TextUnitType[]{
        new TextUnitType(0L),
        new TextUnitType(4294967296L),
        new TextUnitType(8589934592L)
    };

    /**
     * Tag 0 with a NaN value, so format prints Unspecified.
     */
    public static final long unspecified = TextUnitFactory.pack(0L, Float.NaN);

    public final long packedValue;

    public TextUnit(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isEqual(long a, long b) {
        return a == b;
    }

    public static final long unitType(long packed) {
        // Tags 0 to 2 are valid indices. A larger tag indexes past unitTypes and throws
        // ArrayIndexOutOfBoundsException. Example: tag 1 yields 4294967296, the sp type.
        int typeTag = ((int) ((packed & 0xFF00000000L) >>> 32));
        return unitTypes[typeTag].packedValue;
    }

    public static final float value(long packed) {
        // Reinterprets the low 32 bits as float bits without any conversion, so 16.0 reads back as
        // exactly 16.0.
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static String format(long packed) {
        long type = unitType(packed);
        if (TextUnitType.isEqual(type, 0L)) return "Unspecified";
        if (TextUnitType.isEqual(type, 4294967296L)) return value(packed) + ".sp";
        if (TextUnitType.isEqual(type, 8589934592L)) return value(packed) + ".em";
        return "Invalid";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextUnit && packedValue == ((TextUnit) other).packedValue;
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
