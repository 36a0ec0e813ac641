/*
 * Styleable attribute tables for custom views. Each int[] lists attribute ids in the order they
 * are requested when styled attributes are obtained, and each Name_attribute constant is the index
 * into that array at which the matching typed value is read. The constants and arrays must stay in
 * step: reordering an array without renumbering its constants makes views read the wrong
 * attribute.
 */
package unnamed;

public final class CustomViewAttrs
{
   
    
    /**
     * Three ids: maxFontSize, minFontSize and limitWidthOnly read positions 0, 1 and 2.
     */
    public static final int[] AutoResizeCheckedTextView;
    
    
    
    
    public static final int AutoResizeCheckedTextView_limitWidthOnly = 2;
    
    
    public static final int AutoResizeCheckedTextView_minFontSize = 1;
    
    
    public static final int AutoResizeCheckedTextView_maxFontSize = 0;
    /**
     * Static blocks run in textual order during class initialisation, filling each final array
     * exactly once.
     */
    static
    {
        AutoResizeCheckedTextView = (new int[] {
            0x7f010002, 0x7f010003, 0x7f010004
        });
    }
    
    
    
    
    /**
     * Four ids: the icon drawable is index 0, the text 1, clickable 2 and image padding 3.
     */
    public static final int[] BarItem;
    
    
    
    
    public static final int BarItem_barItemClickable = 2;
    
    
    public static final int BarItem_barItemText = 1;
    
    
    public static final int BarItem_barItemIconDrawable = 0;
    public static final int BarItem_barItemImagePadding = 3;
    static
    {
        BarItem = (new int[] {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
        });
    }
    
    
    
    
    /**
     * Spacing reads index 0, drawable 1, empty drawable 2 and max 3, which matches the four-entry
     * array filled below.
     */
    public static final int[] DiscreteProgressBar;
    
    
    
    
    public static final int DiscreteProgressBar_discreteProgressEmptyDrawable = 2;
    
    
    
    
    public static final int DiscreteProgressBar_discreteProgressDrawable = 1;
    public static final int DiscreteProgressBar_discreteProgressSpacing = 0;
    public static final int DiscreteProgressBar_discreteProgressMax = 3;
    static
    {
        DiscreteProgressBar = (new int[] {
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011
        });
    }
    
    
    
    
    /**
     * Two ids, with horizontal_spacing at 0 and vertical_spacing at 1.
     */
    public static final int[] FbFlowLayout;
    
    
    public static final int FbFlowLayout_vertical_spacing = 1;
    
    
    public static final int FbFlowLayout_horizontal_spacing = 0;
    static
    {
        FbFlowLayout = (new int[] {
            0x7f010016, 0x7f010017
        });
    }
    
    
    
    
    /**
     * A separate two-entry table, with layout_break_line at 0 and layout_horizontal_spacing at 1.
     */
    public static final int[] FbFlowLayout_LayoutParams;
    
    
    public static final int FbFlowLayout_LayoutParams_layout_break_line = 0;
    
    
    public static final int FbFlowLayout_LayoutParams_layout_horizontal_spacing = 1;
    static
    {
        FbFlowLayout_LayoutParams = (new int[] {
            0x7f010018, 0x7f010019
        });
    }
    
    
    
    
    /**
     * Twelve ids: naviLeft through rightDrawable take 0 to 4, then titleDrawable 5 up to titleMode
     * 11, so the constants are declared out of index order.
     */
    public static final int[] NavigationBar;
    
    
    public static final int NavigationBar_rightDrawable = 4;
    
    
    public static final int NavigationBar_leftDrawable = 3;
    
    
    public static final int NavigationBar_naviTitle = 2;
    
    
    public static final int NavigationBar_naviRight = 1;
    
    
    public static final int NavigationBar_naviLeft = 0;
    public static final int NavigationBar_titleMode = 11;
    public static final int NavigationBar_rightMode = 10;
    public static final int NavigationBar_leftMode = 9;
    public static final int NavigationBar_titleText = 8;
    public static final int NavigationBar_rightText = 7;
    public static final int NavigationBar_leftText = 6;
    public static final int NavigationBar_titleDrawable = 5;
    static
    {
        NavigationBar = (new int[] {
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025
        });
    }
    
    
    
    
    /**
     * Four ids: text style at 0, colour id 1, size 2 and line spacing 3.
     */
    public static final int[] UbbView;
    
    
    public static final int UbbView_UbbViewTextLineSpacing = 3;
    
    
    public static final int UbbView_UbbViewTextColorId = 1;
    
    
    public static final int UbbView_UbbViewTextSize = 2;
    
    
    public static final int UbbView_UbbViewTextStyle = 0;
    static
    {
        UbbView = (new int[] {
            0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053
        });
    }
}
