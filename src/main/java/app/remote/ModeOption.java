/*
 * Two shared ModeOption instances, primary and secondary, with no state of their own.
 */
package app.remote;

public final class ModeOption extends OptionBase {
    public static final ModeOption primary = new ModeOption();
    public static final ModeOption secondary = new ModeOption();
}
