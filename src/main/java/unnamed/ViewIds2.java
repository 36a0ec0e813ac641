/*
 * Holds named int constants in two groups. Fields given a value in their declaration are
 * compile-time constants, so Java copies their values into the classes that use them, and those
 * classes need recompiling after a change. The rest are blank finals assigned in the static
 * initializer. They are not constant expressions, so their uses read them at run time, and they
 * cannot serve as switch case labels.
 */
package unnamed;

public final class ViewIds2 {
    /**
     * Initialized inline, so this value is copied at compile time into any class that reads it.
     */
    public static final int bar_left = 2131428108;
    public static final int bar_right = 2131428109;
    public static final int bar_shadow = 2131427704;
    public static final int bar_title = 2131428110;
    /**
     * Blank final: it must be assigned exactly once in the static block below, or the class does
     * not compile.
     */
    public static final int btn_color_blue;
    public static final int btn_color_delete;
    public static final int btn_color_green;
    public static final int btn_color_pink;
    public static final int btn_copy_to_clipboard;
    public static final int btn_delete;
    public static final int btn_delete_modification;
    public static final int btn_insert_before;
    public static final int btn_modify;
    public static final int btn_right;
    public static final int color_container;
    public static final int container_empty = 2131427976;
    public static final int container_root = 2131427446;
    public static final int copy_container;
    public static final int correct_container;
    public static final int edit_blank;
    public static final int edit_container;
    public static final int edit_label;
    public static final int image = 2131427454;
    public static final int image_empty = 2131427977;
    public static final int image_ubbselector_arrow_down;
    public static final int imageview = 2131427933;
    public static final int img_ubbselector_popup_arrow_above;
    public static final int loadmore_message = 2131428009;
    public static final int loadmore_progress = 2131428008;
    public static final int message_textview = 2131427932;
    public static final int progress_bar = 2131427463;
    public static final int progress_container = 2131428039;
    public static final int progress_msg = 2131428040;
    public static final int progress_view = 2131428041;
    public static final int refine_container;
    public static final int root_layout = 2131427931;
    public static final int text = 2131427531;
    public static final int text_button1 = 2131428111;
    public static final int text_button2 = 2131428112;
    public static final int text_empty_tip = 2131427978;
    public static final int text_empty_tip_only = 2131427979;
    public static final int text_index;
    public static final int view_progress = 2131427331;
    public static final int view_tip = 2131427332;
    public static final int view_transparent_progress = 2131427333;

    static {
        // Each blank final declared above is assigned here once. A new field declared without a
        // value needs its assignment added here too, and assigning a field twice fails to compile.
        btn_color_blue = 2131428141;
        btn_color_delete = 2131428144;
        btn_color_green = 2131428142;
        btn_color_pink = 2131428143;
        btn_copy_to_clipboard = 2131428138;
        btn_delete = 2131427678;
        btn_delete_modification = 2131428135;
        btn_insert_before = 2131428131;
        btn_modify = 2131428130;
        btn_right = 2131428139;
        color_container = 2131428140;
        copy_container = 2131428137;
        correct_container = 2131428129;
        edit_blank = 2131427953;
        edit_container = 2131428132;
        edit_label = 2131428133;
        image_ubbselector_arrow_down = 2131428136;
        img_ubbselector_popup_arrow_above = 2131428128;
        refine_container = 2131428134;
        text_index = 2131427955;
    }
}
