/*
 * Holds Android color resource IDs as integer constants. Most colors have a day entry and a
 * matching entry ending in _night, while black, dark_gray, light_gray and white have no night
 * entry. Because each field is a static final int set from a literal, the compiler copies the
 * value into every class that reads it. A changed value therefore only reaches callers once they
 * are recompiled.
 */
package unnamed;

public final class ColorResources {
    public static final int bg_window = 0x7f0900c4;
    public static final int bg_window_night = 0x7f0900c7;
    public static final int black = 0x7f0900c8;
    public static final int dark_gray = 0x7f0900d6;
    public static final int image_cover = 0x7f090101;
    public static final int image_cover_night = 0x7f090102;
    public static final int light_gray = 0x7f090103;
    public static final int text_content = 0x7f0901d5;
    public static final int text_content_night = 0x7f0901d6;
    public static final int text_description = 0x7f0901d7;
    public static final int text_description_night = 0x7f0901d8;
    public static final int text_edit = 0x7f0901d9;
    public static final int text_edit_hint = 0x7f0901da;
    public static final int text_edit_hint_night = 0x7f0901db;
    public static final int text_edit_night = 0x7f0901dc;
    public static final int text_emph = 0x7f0901dd;
    public static final int text_emph_night = 0x7f0901de;
    public static final int text_hint = 0x7f0901ea;
    public static final int text_hint_night = 0x7f0901eb;
    public static final int text_label = 0x7f0901f9;
    public static final int text_label_night = 0x7f0901fa;
    public static final int text_progress_view = 0x7f090215;
    public static final int text_progress_view_night = 0x7f090216;
    public static final int text_title = 0x7f09023b;
    public static final int text_title_night = 0x7f09023c;
    public static final int white = 0x7f090248;
}
