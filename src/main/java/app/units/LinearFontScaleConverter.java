/*
 * Converts font sizes by one fixed factor. scale multiplies by fontScale and unscale divides by
 * it, so each undoes the other up to float rounding. Example: with factor 1.5, 12 scales to 18 and
 * 18 unscales to 12.
 */
package app.units;

import fontscale.FontScaleConverter;

import runtime.TextFormat;

/**
 * A [FontScaleConverter] that scales the given value by a linear scale factor.
 *
 * @property fontScale The linear scale factor for the value
 */
public final class LinearFontScaleConverter implements FontScaleConverter {

    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public float unscale(float value) {
        // A fontScale of zero gives infinity here, or NaN when value is also zero.
        return value / fontScale;
    }

    @Override
    public float scale(float unscaledValue) {
        return unscaledValue * fontScale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LinearFontScaleConverter)) return false;
        LinearFontScaleConverter converter = (LinearFontScaleConverter) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // so equals stays consistent with hashCode.
        return Float.compare(this.fontScale, converter.fontScale) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(fontScale);
    }

    @Override
    public String toString() {
        return TextFormat.appendFloatAndChar(new StringBuilder("LinearFontScaleConverter(fontScale="), fontScale, ')');
    }
}
