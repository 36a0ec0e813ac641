package unnamed;

public final class DrawableIds {
    public static final int background_standard_black = 2130837535;
    public static final int background_standard_blue = 2130837536;
    public static final int background_standard_gray = 2130837537;
    public static final int background_standard_green = 2130837538;
    public static final int background_standard_orange = 2130837539;
    public static final int background_standard_purple = 2130837540;
    public static final int background_standard_red = 2130837541;
    public static final int background_standard_white = 2130837542;
    /**
     * icon_empty and shape_progress_view_bg are assigned in the static block. That makes them not
     * compile-time constants, so callers read them at run time instead of inlining them.
     */
    public static final int icon_empty;
    public static final int icon_empty_night = 2130837809;
    public static final int right = 2130838165;
    public static final int selector_toast_image = 2130838330;
    public static final int shape_progress_view_bg;
    public static final int wrong = 2130838449;

    static {
        icon_empty = 2130837808;
        shape_progress_view_bg = 2130838382;
    }
}
