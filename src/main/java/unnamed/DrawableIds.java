/*
 * Holds named integer constants for backgrounds, bar buttons, selectors, shapes and popup arrows,
 * many in day and night pairs, with no behaviour of their own.
 */
package unnamed;

public final class DrawableIds {
    /**
     * The eight background_standard values run in sequence from 2130837535 to 2130837542, one per
     * colour name, in alphabetical order of the names.
     */
    public static final int background_standard_black = 2130837535;
    public static final int background_standard_blue = 2130837536;
    public static final int background_standard_gray = 2130837537;
    public static final int background_standard_green = 2130837538;
    public static final int background_standard_orange = 2130837539;
    public static final int background_standard_purple = 2130837540;
    public static final int background_standard_red = 2130837541;
    public static final int background_standard_white = 2130837542;
    /**
     * Each bar button group takes four values in sequence: plain, night, pressed, then pressed
     * night. For example, bar_back is 2130837555 and bar_back_pressed_night is 2130837558.
     */
    public static final int bar_back = 2130837555;
    public static final int bar_back_night = 2130837556;
    public static final int bar_back_pressed = 2130837557;
    public static final int bar_back_pressed_night = 2130837558;
    public static final int bar_close = 2130837563;
    public static final int bar_close_night = 2130837564;
    public static final int bar_close_pressed = 2130837565;
    public static final int bar_close_pressed_night = 2130837566;
    /**
     * bar_empty stands alone, with no night or pressed variant.
     */
    public static final int bar_empty = 2130837579;
    public static final int bg_list_item_pressed = 2130837643;
    public static final int bg_list_item_pressed_night = 2130837644;
    public static final int bg_ubbcorrectionselector_popup_main = 2130837654;
    public static final int bg_ubbcorrectionselector_popup_main_night = 2130837655;
    public static final int bg_ubbselector_popup_main = 2130837656;
    public static final int bg_ubbselector_popup_main_left = 2130837657;
    public static final int bg_ubbselector_popup_main_right = 2130837658;
    /**
     * The highlight colour values run from 2130837669 to 2130837675. The delete entry, 2130837671,
     * is the only one without a night variant.
     */
    public static final int btn_highlightarea_color_blue = 2130837669;
    public static final int btn_highlightarea_color_blue_night = 2130837670;
    public static final int btn_highlightarea_color_delete = 2130837671;
    public static final int btn_highlightarea_color_green = 2130837672;
    public static final int btn_highlightarea_color_green_night = 2130837673;
    public static final int btn_highlightarea_color_pink = 2130837674;
    public static final int btn_highlightarea_color_pink_night = 2130837675;
    /**
     * The default image group does not follow name order. default_img is 2130837724 and
     * default_img_night is 2130837727, three above it, with the two background entries between
     * them.
     */
    public static final int default_img = 2130837724;
    public static final int default_img_bg = 2130837725;
    public static final int default_img_bg_night = 2130837726;
    public static final int default_img_night = 2130837727;
    /**
     * Unlike its neighbours, icon_empty gets its value, 2130837808, in the static block below,
     * which is one less than icon_empty_night. Because it is not assigned at its declaration, it
     * is not a compile-time constant and cannot be used as a switch case label.
     */
    public static final int icon_empty;
    public static final int icon_empty_night = 2130837809;
    /**
     * Each correction-selector arrow has a night variant; the plain selector arrows at 2130838064
     * and 2130838065 do not.
     */
    public static final int img_ubbcorrectionselector_popup_arrow_above = 2130838060;
    public static final int img_ubbcorrectionselector_popup_arrow_above_night = 2130838061;
    public static final int img_ubbcorrectionselector_popup_arrow_below = 2130838062;
    public static final int img_ubbcorrectionselector_popup_arrow_below_night = 2130838063;
    public static final int img_ubbselector_popup_arrow_above = 2130838064;
    public static final int img_ubbselector_popup_arrow_below = 2130838065;
    public static final int right = 2130838165;
    public static final int selector_bar_item_back = 2130838174;
    public static final int selector_bar_item_back_night = 2130838175;
    public static final int selector_bar_item_close = 2130838178;
    public static final int selector_bar_item_close_night = 2130838179;
    public static final int selector_list_item_bg = 2130838314;
    public static final int selector_list_item_bg_night = 2130838315;
    public static final int selector_toast_image = 2130838330;
    /**
     * The shape_blank values fill 2130838351 to 2130838360, each day value followed by its night
     * value except for the input and focused pair, which are ordered by name.
     */
    public static final int shape_blank_blank = 2130838351;
    public static final int shape_blank_blank_night = 2130838352;
    public static final int shape_blank_input = 2130838353;
    public static final int shape_blank_input_focused = 2130838354;
    public static final int shape_blank_input_focused_night = 2130838355;
    public static final int shape_blank_input_night = 2130838356;
    public static final int shape_blank_solution = 2130838357;
    public static final int shape_blank_solution_night = 2130838358;
    public static final int shape_blank_text_cursor = 2130838359;
    public static final int shape_blank_text_cursor_night = 2130838360;
    /**
     * Like icon_empty, this is a blank final that the static block sets, to 2130838382.
     */
    public static final int shape_progress_view_bg;
    public static final int wrong = 2130838449;

    static {
        icon_empty = 2130837808;
        shape_progress_view_bg = 2130838382;
    }
}
