/*
 * Groups named int identifiers as public static final fields. Every field except selected_view is
 * initialised with a literal, which makes it a compile-time constant that the compiler copies into
 * the code that uses it.
 */
package unnamed;

public final class ResourceIds {
    public static final int module_bar_shadow = 2130903187;
    public static final int supertoast = 2130903266;
    public static final int supertoast_dialog = 2130903267;
    public static final int view_bar_item = 2130903275;
    public static final int view_blank_text = 2130903278;
    public static final int view_empty = 2130903285;
    public static final int view_load_more_footer = 2130903301;
    public static final int view_progress = 2130903309;
    public static final int view_progress_dialog = 2130903310;
    public static final int view_title_bar = 2130903342;
    public static final int view_title_bar_left_right_text = 2130903343;
    public static final int view_title_bar_right_text = 2130903344;
    public static final int view_title_bar_right_two_button = 2130903345;
    public static final int view_toggle_bar_right_text = 2130903347;
    public static final int view_transparent_progress = 2130903349;
    public static final int view_ubbcorrectionselector_popup = 2130903353;
    public static final int view_ubbselector_popup = 2130903354;
    public static final int fullscreen = 2131427336;
    public static final int left = 2131427334;
    public static final int margin = 2131427337;
    public static final int right = 2131427335;
    /**
     * selected_view is assigned in the static block, so it is not a constant expression and is
     * read from this class at run time. For the same reason it cannot be used as a switch case
     * label.
     */
    public static final int selected_view;
    public static final int slidingmenumain = 2131427930;

    static {
        selected_view = 2131427329;
    }
}
