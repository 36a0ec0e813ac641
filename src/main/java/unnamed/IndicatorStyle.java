/*
 * Builds light and dark indicator style presets for type 1 and type 2, and returns null for any
 * other type. A type 2 preset is the type 1 preset with its type changed to 2 and a separately
 * built secondary style attached. The secondary has a larger shape and a fill.
 */
package unnamed;

import android.graphics.Color;

public final class IndicatorStyle {
    /**
     * Null except on type 2 presets, where it holds the larger filled style.
     */
    public IndicatorStyle secondary;
    public ShapeStyle shape;
    public TextStyle text;
    public FillStyle fill;
    /**
     * Type 2 presets overwrite this default after construction.
     */
    public int type = 1;

    private IndicatorStyle(ShapeStyle shape, TextStyle text, FillStyle fill) {
        this.shape = shape;
        this.text = text;
        this.fill = fill;
    }

    public static IndicatorStyle createLightStyle(int type) {
        IndicatorStyle style = null;
        if (type == 1) {
            // The int -1 is opaque white (0xFFFFFFFF), used here as the background color.
            style = new IndicatorStyle(new ShapeStyle(26.0f, 0.0f, 5.0f, -1, Color.parseColor("#0099FF"), Color.parseColor("#0099FF"), 0, 0), new TextStyle(), null);
        } else if (type == 2) {
            // Radius 50, padding 10, stroke 10 and border style 1 set this apart from the type 1
            // shape (26, 0, 5, 0).
            IndicatorStyle secondary = new IndicatorStyle(new ShapeStyle(50.0f, 10.0f, 10.0f, -1, Color.parseColor("#0099FF"), -1, 1, Color.parseColor("#0099FF")), new TextStyle(), new FillStyle(Color.parseColor("#0099FF"), -1));
            // Reuses the type 1 preset through one recursive call, so both types share the same
            // base shape.
            style = createLightStyle(1);
            style.type = 2;
            style.secondary = secondary;
        }
        return style;
    }

    public static IndicatorStyle createDarkStyle(int type) {
        IndicatorStyle style = null;
        if (type == 1) {
            // Same geometry as the light type 1 preset, with dark colors in place of white and
            // blue.
            style = new IndicatorStyle(new ShapeStyle(26.0f, 0.0f, 5.0f, Color.parseColor("#20282F"), Color.parseColor("#183F78"), Color.parseColor("#183F78"), 0, 0), new TextStyle(), null);
        } else if (type == 2) {
            IndicatorStyle secondary = new IndicatorStyle(new ShapeStyle(50.0f, 10.0f, 10.0f, Color.parseColor("#20282F"), Color.parseColor("#183F78"), Color.parseColor("#183F78"), 1, Color.parseColor("#183F78")), new TextStyle(), new FillStyle(Color.parseColor("#183F78"), Color.parseColor("#191F25")));
            style = createDarkStyle(1);
            style.type = 2;
            style.secondary = secondary;
        }
        return style;
    }
}
