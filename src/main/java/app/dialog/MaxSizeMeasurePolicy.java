/*
 * Measure policy with two modes, picked by the mode field. Both size the layout from the largest
 * child width and the largest child height, measuring every child with the incoming constraints.
 * They differ on edge cases: with no children, mode 0 falls back to the constraint maxima, while
 * any other mode returns 0×0 without measuring. Other modes also handle a single child directly.
 */
package app.dialog;

import app.assistant.PlaceSingleBlock;
import app.collections.EmptyMap;
import app.encoding.FallbackEncoder;
import app.foundation.PlaceListBlock;
import app.layout.Measurable;
import app.layout.MeasurePolicy;
import app.layout.MeasureResult;
import app.layout.MeasureScope;
import app.layout.Placeable;
import app.units.Constraints;

import java.util.ArrayList;
import java.util.List;

public final class MaxSizeMeasurePolicy implements MeasurePolicy {
    /**
     * Mode 0 instance; its width and height may come from two different children.
     */
    public static final MaxSizeMeasurePolicy MAX_WIDTH_INSTANCE = new MaxSizeMeasurePolicy(0);
    /**
     * Mode 1 instance; the default branch serves it and any other nonzero mode.
     */
    public static final MaxSizeMeasurePolicy MAX_HEIGHT_INSTANCE = new MaxSizeMeasurePolicy(1);
    public final int mode;

    public MaxSizeMeasurePolicy(int mode) {
        this.mode = mode;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List<? extends Measurable> measurables, long constraints) {
        switch (this.mode) {
            case 0:
                // All children are measured with the same constraints before any comparison, and
                // the full list is kept for placement.
                ArrayList placeables = new ArrayList(measurables.size());
                int size = measurables.size();
                for (int i = 0; i < size; i++) {
                    Object item = measurables.get(i);
                    placeables.add(((Measurable) item).measure(constraints));
                }
                Object widest = null;
                // Scans from index 1 and keeps the first widest child, since a later child of
                // equal width fails the strict less-than test.
                if (!placeables.isEmpty()) {
                    widest = placeables.get(0);
                    int maxWidth = ((Placeable) widest).width;
                    int lastIndex = FallbackEncoder.lastIndexOf(placeables);
                    int index = 1;
                    if (1 <= lastIndex) {
                        while (true) {
                            Object candidate = placeables.get(index);
                            int candidateWidth = ((Placeable) candidate).width;
                            if (maxWidth < candidateWidth) {
                                widest = candidate;
                                maxWidth = candidateWidth;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                Placeable widestPlaceable = (Placeable) widest;
                // With no children the width is Constraints.maxWidth(constraints), not 0. Example:
                // children 30×50 and 40×20 give width 40 here and height 50 below, so the layout
                // is 40×50.
                int width = widestPlaceable != null ? widestPlaceable.width : Constraints.maxWidth(constraints);
                Object tallest = null;
                if (!placeables.isEmpty()) {
                    tallest = placeables.get(0);
                    int maxHeight = ((Placeable) tallest).height;
                    int lastIndex2 = FallbackEncoder.lastIndexOf(placeables);
                    int index2 = 1;
                    if (1 <= lastIndex2) {
                        while (true) {
                            Object candidate = placeables.get(index2);
                            int candidateHeight = ((Placeable) candidate).height;
                            // On a tie the earlier child stays, because >= keeps the current
                            // tallest.
                            if (maxHeight >= candidateHeight) {
                                candidate = tallest;
                            } else {
                                maxHeight = candidateHeight;
                            }
                            tallest = candidate;
                            if (index2 == lastIndex2) {
                                break;
                            }
                            index2++;
                        }
                    }
                }
                Placeable tallestPlaceable = (Placeable) tallest;
                // Height falls back to Constraints.maxHeight in the same way; every measured child
                // goes to the PlaceListBlock.
                return measureScope.layout(width, tallestPlaceable != null ? tallestPlaceable.height : Constraints.maxHeight(constraints), EmptyMap.INSTANCE, new PlaceListBlock(3, placeables));
            default:
                int size2 = measurables.size();
                EmptyMap emptyMap = EmptyMap.INSTANCE;
                // No children: a 0×0 layout with the shared empty placement and nothing measured.
                if (size2 == 0) {
                    return measureScope.layout(0, 0, emptyMap, PlacementBlocks.EMPTY);
                }
                // Two or more children take the max loop; exactly one is handled at the end
                // without building a list.
                if (size2 != 1) {
                    ArrayList placeables2 = new ArrayList(measurables.size());
                    int size3 = measurables.size();
                    for (int i = 0; i < size3; i++) {
                        Object item = measurables.get(i);
                        placeables2.add(((Measurable) item).measure(constraints));
                    }
                    int lastIndex3 = FallbackEncoder.lastIndexOf(placeables2);
                    int layoutWidth;
                    int layoutHeight;
                    if (lastIndex3 >= 0) {
                        int index3 = 0;
                        // Sizes start at 0 and take the running maximum per axis, so children
                        // 30×50 and 40×20 give 40×50, a size no single child has.
                        layoutWidth = 0;
                        layoutHeight = 0;
                        while (true) {
                            Placeable placeable = (Placeable) placeables2.get(index3);
                            layoutWidth = Math.max(layoutWidth, placeable.width);
                            layoutHeight = Math.max(layoutHeight, placeable.height);
                            if (index3 == lastIndex3) {
                                break;
                            }
                            index3++;
                        }
                    } else {
                        layoutWidth = 0;
                        layoutHeight = 0;
                    }
                    return measureScope.layout(layoutWidth, layoutHeight, emptyMap, new PlaceListBlock(4, placeables2));
                }
                // A lone child is measured once and the layout takes its exact size.
                Placeable single = ((Measurable) measurables.get(0)).measure(constraints);
                return measureScope.layout(single.width, single.height, emptyMap, new PlaceSingleBlock(single, 12));
        }
    }
}
