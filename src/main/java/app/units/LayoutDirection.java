package app.units;

/**
 * Layout direction of the content: RTL (right-to-left) or LTR (left-to-right).
 */
public enum LayoutDirection {
    /**
     * Ltr is declared first, so its ordinal is 0 and Rtl's is 1.
     */
    Ltr,
    Rtl;

    LayoutDirection() {}
}
