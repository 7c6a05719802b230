/*
 * Static AttributeKey from ComposableLambdas.POPUP; DialogLayout starts its content state with it.
 */
package app.dialog;

import app.composables.AttributeKey;

public abstract class PopupLambdasKt {
    public static final AttributeKey popupContent = new AttributeKey(false, 210148896, ComposableLambdas.POPUP);
}
