/*
 * Holds one static AttributeKey built from ComposableLambdas.DIALOG.
 */
package app.dialog;

import app.composables.AttributeKey;

public abstract class DialogLambdasKt {
    public static final AttributeKey dialogContent = new AttributeKey(false, -1131826196, ComposableLambdas.DIALOG);
}
