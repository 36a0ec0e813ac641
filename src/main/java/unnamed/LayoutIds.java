/*
 * Fixed integer layout resource ids for toasts, the empty view and progress views, for code that
 * refers to these layouts by number.
 */
package unnamed;

public final class LayoutIds {
    public static final int supertoast = 2130903266;
    public static final int supertoast_dialog = 2130903267;
    public static final int view_empty = 2130903285;
    public static final int view_progress = 2130903309;
    public static final int view_progress_dialog = 2130903310;
    public static final int view_transparent_progress = 2130903349;
}
