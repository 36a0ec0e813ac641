/*
 * Holds integer ids of dimension resources as compile-time constants, with names matching the
 * dimension names. Each value is a resource id, not a size. Passing it to Resources.getDimension
 * or getDimensionPixelSize yields the actual measure for the current screen. These values have to
 * stay equal to the ids generated for the app's resources; if those ids change and these constants
 * do not, a lookup returns a different dimension or throws a not-found error. Nothing here is
 * computed or checked at run time.
 */
package unnamed;

public final class DimenResources {
    /**
     * The constants are inlined by the compiler into callers, so changing a value needs those
     * callers rebuilt too.
     */
    public static final int bar_height = 2131361795;
    public static final int buttontoast_hover = 2131361801;
    public static final int buttontoast_x_padding = 2131361802;
    public static final int divider_height = 2131361807;
    public static final int layout_bar_title_padding = 2131361826;
    public static final int margin_big = 2131361831;
    public static final int margin_edge = 2131361833;
    public static final int margin_normal = 2131361834;
    public static final int margin_section = 2131361835;
    public static final int margin_small = 2131361836;
    public static final int margin_ubb_h = 2131361838;
    public static final int swipe_delete_width = 2131361858;
    public static final int text_any = 2131361870;
    public static final int text_large = 2131361872;
    public static final int text_normal = 2131361873;
    public static final int text_small = 2131361879;
    public static final int text_tiny = 2131361880;
    public static final int text_xlarge = 2131361881;
    public static final int toast_hover = 2131361882;
    public static final int ubbselector_circle_radius = 2131361886;
    public static final int ubbselector_color_container_width = 2131361887;
    public static final int ubbselector_copy_container_base_width = 2131361888;
    public static final int ubbselector_paint_stroke_width = 2131361889;
    public static final int ubbselector_popup_arrow_view_height = 2131361890;
    public static final int ubbselector_popup_main_view_height = 2131361891;
    public static final int ubbselector_popup_view_y_offset = 2131361892;
}
