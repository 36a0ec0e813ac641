/*
 * Copies fourteen int values from R.dimen into public static final fields with the same names, so
 * other code can read them through this class. Each field keeps the value as read from R.dimen,
 * and nothing is looked up or converted here.
 */
package unnamed;

public final class DimenIds {
    public static final int buttontoast_hover = R.dimen.buttontoast_hover;
    public static final int buttontoast_x_padding = R.dimen.buttontoast_x_padding;
    public static final int margin_big = R.dimen.margin_big;
    public static final int margin_edge = R.dimen.margin_edge;
    public static final int margin_normal = R.dimen.margin_normal;
    public static final int margin_section = R.dimen.margin_section;
    public static final int margin_small = R.dimen.margin_small;
    public static final int text_any = R.dimen.text_any;
    public static final int text_large = R.dimen.text_large;
    public static final int text_normal = R.dimen.text_normal;
    public static final int text_small = R.dimen.text_small;
    public static final int text_tiny = R.dimen.text_tiny;
    public static final int text_xlarge = R.dimen.text_xlarge;
    public static final int toast_hover = R.dimen.toast_hover;
}
