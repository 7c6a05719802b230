/*
 * Declares a final InsetsBase subclass that adds no members.
 */
package ui.insets;

import windowinsets.InsetsBase;

public final class InsetsHolderA extends InsetsBase {
}
