/*
 * Computes a popup's position, as a long, from anchor, window and content sizes.
 */
package app.dialog;

import app.units.IntRect;
import app.units.LayoutDirection;

public interface PositionProvider {
    long calculatePosition(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize);
}
