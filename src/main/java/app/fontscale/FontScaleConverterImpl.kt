/*
 * Converts between sp and dp through two matched tables, reading them one way for sp to dp and
 * swapped for dp to sp. Converters are equal when both tables have equal contents.
 */
package app.fontscale

import java.util.Arrays

class FontScaleConverterImpl(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : FontScaleConverter {
    /**
     * Both tables must be non-empty and of equal length, else IllegalArgumentException.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertSpToDp(sp: Float): Float = interpolate(sp, fromSpValues, toDpValues)

    /**
     * The swapped arguments make dp the lookup side.
     */
    override fun convertDpToSp(dp: Float): Float = interpolate(dp, toDpValues, fromSpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverterImpl) return false
        return Arrays.equals(fromSpValues, other.fromSpValues) && Arrays.equals(toDpValues, other.toDpValues)
    }

    /**
     * The content hashes are combined to agree with equals; hashes 2 and 5 give 2*31+5 = 67.
     */
    override fun hashCode(): Int = Arrays.hashCode(fromSpValues) * 31 + Arrays.hashCode(toDpValues)

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() + "}"
}
