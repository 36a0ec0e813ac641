/*
 * Named int constants for sizes, held as public static finals.
 */
package unnamed;

public final class SizeResources {
    public static final int buttontoast_hover = 2131361801;
    public static final int buttontoast_x_padding = 2131361802;
    public static final int divider_height;
    public static final int margin_big = 2131361831;
    public static final int margin_edge = 2131361833;
    public static final int margin_normal = 2131361834;
    public static final int margin_section = 2131361835;
    public static final int margin_small = 2131361836;
    public static final int text_any = 2131361870;
    public static final int text_large = 2131361872;
    public static final int text_normal = 2131361873;
    public static final int text_small = 2131361879;
    public static final int text_tiny = 2131361880;
    public static final int text_xlarge = 2131361881;
    public static final int toast_hover = 2131361882;

    /**
     * divider_height is assigned here rather than inline, so it is not a compile-time constant:
     * other classes read it at run time instead of copying its value, and it cannot serve as a
     * switch case label.
     */
    static
    {
        divider_height = 2131361807;
    }

}
