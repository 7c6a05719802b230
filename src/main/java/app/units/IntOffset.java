/*
 * Holds an integer (x, y) offset packed into one long, with x in the high 32 bits and y in the low
 * 32. The static helpers work on raw packed longs: they split the halves, do int arithmetic and
 * repack. An instance wraps one packed value for equality, hashing and printing.
 */
package app.units;

import app.assistant.StringTemplates;

/**
 * An integer offset value, (x, y) pair.
 */
public final class IntOffset {
    public static final IntOffsetCompanion Companion = new IntOffsetCompanion();

    public final long packedValue;

    public IntOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isEqual(long a, long b) {
        return a == b;
    }

    public static final long minus(long a, long b) {
        // Each component is subtracted as an int and wraps on overflow by itself. Example: (5, 3)
        // minus (2, 7) gives (3, -4).
        int deltaX = (int) (a >> 32) - (int) (b >> 32);
        int deltaY = (int) (a & 4294967295L) - (int) (b & 4294967295L);
        long packed = ((long) deltaX) << 32;
        // Masking y to its low 32 bits stops its sign-extended high bits from overwriting x.
        return packed | ((long) deltaY & 4294967295L);
    }

    public static final long plus(long a, long b) {
        int sumX = (int) (a >> 32) + (int) (b >> 32);
        int sumY = (int) (a & 4294967295L) + (int) (b & 4294967295L);
        long packed = ((long) sumX) << 32;
        return packed | ((long) sumY & 4294967295L);
    }

    public static String format(long packed) {
        int x = (int) (packed >> 32);
        int y = (int) (packed & 4294967295L);
        // Example: x 3 and y -4 format as (3, -4).
        return StringTemplates.appendIntAndChar(new StringBuilder("(").append(x).append(", "), y, ')');
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntOffset && packedValue == ((IntOffset) other).packedValue;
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
