/*
 * Measure policy used only for its side effect: each measure pass hands the stored direction to
 * the view as its parent layout direction. It then reports a 0×0 layout with no alignment lines,
 * measuring no children and ignoring constraints.
 */
package app.dialog;

import app.collections.EmptyMap;
import app.layout.Measurable;
import app.layout.MeasurePolicy;
import app.layout.MeasureResult;
import app.layout.MeasureScope;
import app.units.LayoutDirection;

import java.util.List;

public final class LayoutDirectionMeasurePolicy implements MeasurePolicy {
    public final LayoutDirection layoutDirection;
    public final ArrowDirection view;

    public LayoutDirectionMeasurePolicy(ArrowDirection view, LayoutDirection layoutDirection) {
        this.view = view;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List<? extends Measurable> measurables, long constraints) {
        this.view.setParentLayoutDirection(this.layoutDirection);
        return measureScope.layout(0, 0, EmptyMap.INSTANCE, PlacementBlocks.NO_OP);
    }
}
