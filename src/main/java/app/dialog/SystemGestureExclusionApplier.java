/*
 * Marks the view's full area, (0,0) to width×height, as excluded from system gestures by setting
 * one rectangle, which replaces any earlier list.
 */
package app.dialog;

import android.graphics.Rect;

import app.encoding.FallbackEncoder;

public final class SystemGestureExclusionApplier extends GestureExclusionApplier {
    @Override
    public final void setGestureExclusion(ArrowDirection view, int width, int height) {
        view.setSystemGestureExclusionRects(FallbackEncoder.newArrayListOf(new Rect[]{new Rect(0, 0, width, height)}));
    }
}
