/*
 * Wraps an integer width and height packed into one long, with width in the high 32 bits and
 * height in the low 32. Equality and hashing use the whole packed value.
 */
package app.units;

/**
 * An integer size, width and height packed into one long.
 */
public final class IntSize {
    public static final IntSizeCompanion Companion = new IntSizeCompanion();

    public final long packedValue;

    public IntSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isEqual(long a, long b) {
        return a == b;
    }

    public static String format(long packed) {
        int width = (int) (packed >> 32);
        int height = (int) (packed & 4294967295L);
        // Example: width 1080 and height 1920 print as 1080 x 1920.
        return width + " x " + height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntSize && packedValue == ((IntSize) other).packedValue;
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
