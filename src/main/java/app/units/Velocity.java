package app.units;

/**
 * A two-dimensional velocity, in pixels per second.
 */
public final class Velocity {
    public static final VelocityCompanion Companion = new VelocityCompanion();

    /**
     * The raw float bits of x are in the high 32 bits and those of y in the low 32 bits.
     */
    public final long packedValue;

    public Velocity(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Copies packed with new components. A set mask bit keeps packed's value for that axis; otherwise the
     * argument is used. Mask 1 keeps x and takes y, mask 2 keeps y and takes x, and mask 3 returns
     * packed's components.
     */
    public static long pack(long packed, float x, float y, int mask) {
        // Bit 0 of mask keeps the current x, bit 1 the current y
        float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int)(packed >> 32)) : x;
        float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int)(packed & 4294967295L)) : y;
        long fx = (long) Float.floatToRawIntBits(newX);
        long fy = (long) Float.floatToRawIntBits(newY);
        // The mask matters because a negative y has its sign bit set, and sign extension would
        // overwrite x.
        return (fx << 32) | (fy & 4294967295L);
    }

    public static final float x(long packed) {
        return Float.intBitsToFloat((int)(packed >> 32));
    }

    public static final float y(long packed) {
        return Float.intBitsToFloat((int)(packed & 4294967295L));
    }

    public static final long minus(long a, long b) {
        float x1 = Float.intBitsToFloat((int)(a >> 32));
        float x2 = Float.intBitsToFloat((int)(b >> 32));
        float y1 = Float.intBitsToFloat((int)(a & 4294967295L));
        float y2 = Float.intBitsToFloat((int)(b & 4294967295L));
        // Float subtraction per axis, so NaN and infinities carry through into the packed result.
        long fx = (long) Float.floatToRawIntBits(x1 - x2);
        long fy = (long) Float.floatToRawIntBits(y1 - y2);
        return (fx << 32) | (fy & 4294967295L);
    }

    public static final long plus(long a, long b) {
        float x1 = Float.intBitsToFloat((int)(a >> 32));
        float x2 = Float.intBitsToFloat((int)(b >> 32));
        float y1 = Float.intBitsToFloat((int)(a & 4294967295L));
        float y2 = Float.intBitsToFloat((int)(b & 4294967295L));
        // Adds b to a; float addition is commutative, so this equals a + b.
        long fx = (long) Float.floatToRawIntBits(x2 + x1);
        long fy = (long) Float.floatToRawIntBits(y2 + y1);
        return (fx << 32) | (fy & 4294967295L);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Velocity && packedValue == ((Velocity) other).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    public static String format(long packed) {
        float x = x(packed);
        float y = y(packed);
        return "(" + x + ", " + y + ") px/sec";
    }

    @Override
    public String toString() {
        return format(packedValue);
    }
}
