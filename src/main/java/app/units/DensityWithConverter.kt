/*
 * Implements Compose Density with Dp and Sp conversion delegated to the given FontScaleConverter.
 */
package app.units

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp

internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter,
) : Density {

    override fun Dp.toSp(): TextUnit {
        return converter.convertDpToSp(value).sp
    }

    override fun TextUnit.toDp(): Dp {
        // Any non-Sp unit, such as Em, is rejected with an IllegalStateException from error().
        if (type != TextUnitType.Sp) error("Only Sp can convert to Px")
        return Dp(converter.convertSpToDp(value))
    }
}
