/*
 * Compose host view that draws dialog content inside a platform Window. Content runs whatever
 * composable the content state holds, and skips when the composer reports no change. The
 * useDefaultSizing flag steers both passes. When it is false, measuring caps the child at the
 * screen size in pixels, and layout then resizes the window to the first child's measured size.
 * When it is true, both passes defer to the superclass and the window is left alone.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import app.assistant.ContentRecompose;
import app.auth.flow.Composer;
import app.auth.flow.ComposerImpl;
import app.auth.flow.MutableState;
import app.auth.flow.RecomposeScope;
import app.auth.flow.StateFactory;
import app.auth.flow.StatePolicies;
import app.functions.Callback2;
import app.platform.AbstractComposeView;

public final class DialogLayout extends AbstractComposeView {
    /**
     * Read on each composition that isn't skipped and invoked as a Callback2 with the composer and
     * 0; starts as PopupLambdasKt.popupContent.
     */
    public final MutableState content;
    public boolean useDefaultSizing;
    public boolean shouldCreateComposition;
    public final Window window;

    public DialogLayout(Context context, Window window) {
        super(context);
        this.window = window;
        this.content = StateFactory.mutableStateOf(PopupLambdasKt.popupContent, StatePolicies.REFERENTIAL_EQUALITY);
    }

    @Override
    public final void Content(int changed, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1735448596);
        // Example: changed 0 with an unchanged view gives 0|2=2, so it may skip; a changed view
        // gives 0|4=4, whose low two bits are 0, so content runs.
        if (((changed | (composerImpl.changed(this) ? 4 : 2)) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ((Callback2) this.content.getValue()).invoke(composerImpl, 0);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Recomposition reruns Content through ContentRecompose with the same changed bits.
            scope.block = new ContentRecompose(this, changed, 16);
        }
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    @Override
    public final void internalOnLayout(boolean changed, int left, int top, int right, int bottom) {
        super.internalOnLayout(changed, left, top, right, bottom);
        // Resize the window to the measured content unless default sizing is used
        if (!this.useDefaultSizing) {
            // Only the first child counts; with no child the window size is left unchanged.
            View child = getChildAt(0);
            if (child != null) {
                this.window.setLayout(child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    @Override
    public final void internalOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.useDefaultSizing) {
            super.internalOnMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Limit the content to the screen size
        float widthDensity = getContext().getResources().getDisplayMetrics().density;
        // AT_MOST caps size, so content may be smaller than the screen but
        // never wider. The incoming specs are ignored. dp becomes px here: 400dp at density 2.5
        // gives 1000px.
        int maxWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.round(getContext().getResources().getConfiguration().screenWidthDp * widthDensity), View.MeasureSpec.AT_MOST);
        float heightDensity = getContext().getResources().getDisplayMetrics().density;
        super.internalOnMeasure(maxWidthSpec, View.MeasureSpec.makeMeasureSpec(Math.round(getContext().getResources().getConfiguration().screenHeightDp * heightDensity), View.MeasureSpec.AT_MOST));
    }
}
