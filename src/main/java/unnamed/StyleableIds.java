/*
 * Constant tables grouped by name. Each int[] holds the values for one group, and each Group_name
 * int is an index into the array of the same group name. Any code that reads these arrays pairs an
 * array with its index constants, so an array's order and its constants must change together.
 */
package unnamed;

/**
 * Every index constant stays below the length of its group's array; for example, the highest
 * NavigationBar index is 11 and that array holds 12 values.
 */
public final class StyleableIds {
    /**
     * AutoResizeCheckedTextView indexes run from 0 to 2 over a three-value array. Constants are
     * sorted by name, not by index, so their order here says nothing about array order.
     */
    public static final int AutoResizeCheckedTextView_limitWidthOnly = 2;
    public static final int AutoResizeCheckedTextView_maxFontSize = 0;
    public static final int AutoResizeCheckedTextView_minFontSize = 1;
    /**
     * BarItem maps icon drawable to 0, text to 1, clickable to 2 and image padding to 3, matching
     * its four values.
     */
    public static final int BarItem_barItemClickable = 2;
    public static final int BarItem_barItemIconDrawable = 0;
    public static final int BarItem_barItemImagePadding = 3;
    public static final int BarItem_barItemText = 1;
    /**
     * Single-value groups such as CapacityPanel, CustomAbsSpinner, PtrClassicHeader,
     * SweepMagicView and SwitchTabView each have the one index 0.
     */
    public static final int CapacityPanel_uiMode = 0;
    public static final int ChapterAnswerCard_chapterBackground = 1;
    public static final int ChapterAnswerCard_chapterHeight = 0;
    public static final int ChapterAnswerCard_chapterTextColor = 2;
    public static final int CustomAbsSpinner_entries = 0;
    public static final int DiscreteProgressBar_discreteProgressDrawable = 1;
    public static final int DiscreteProgressBar_discreteProgressEmptyDrawable = 2;
    public static final int DiscreteProgressBar_discreteProgressMax = 3;
    public static final int DiscreteProgressBar_discreteProgressSpacing = 0;
    public static final int EcoGallery_animationDuration = 1;
    public static final int EcoGallery_gravity = 0;
    public static final int EcoGallery_spacing = 3;
    public static final int EcoGallery_unselectedAlpha = 2;
    /**
     * FbFlowLayout and FbFlowLayout_LayoutParams are separate arrays, each with indexes 0 and 1;
     * the LayoutParams constants belong only to the LayoutParams array.
     */
    public static final int FbFlowLayout_LayoutParams_layout_break_line = 0;
    public static final int FbFlowLayout_LayoutParams_layout_horizontal_spacing = 1;
    public static final int FbFlowLayout_horizontal_spacing = 0;
    public static final int FbFlowLayout_vertical_spacing = 1;
    /**
     * NavigationBar uses 0 to 11 with no gaps; reordering its array shifts every one of these
     * constants.
     */
    public static final int NavigationBar_leftDrawable = 3;
    public static final int NavigationBar_leftMode = 9;
    public static final int NavigationBar_leftText = 6;
    public static final int NavigationBar_naviLeft = 0;
    public static final int NavigationBar_naviRight = 1;
    public static final int NavigationBar_naviTitle = 2;
    public static final int NavigationBar_rightDrawable = 4;
    public static final int NavigationBar_rightMode = 10;
    public static final int NavigationBar_rightText = 7;
    public static final int NavigationBar_titleDrawable = 5;
    public static final int NavigationBar_titleMode = 11;
    public static final int NavigationBar_titleText = 8;
    /**
     * PtrFrameLayout indexes 0 to 7 cover its eight values.
     */
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
    public static final int PtrFrameLayout_ptr_content = 1;
    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
    public static final int PtrFrameLayout_ptr_header = 0;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
    public static final int PtrFrameLayout_ptr_resistance = 2;
    public static final int ReportImageAxis_axisColor = 1;
    public static final int ReportImageAxis_coordColor = 0;
    public static final int ReportStatItem_statItemTitle = 0;
    public static final int ReportStatItem_statItemUnit = 1;
    /**
     * RichInputCell uses indexes 0 to 6, and SectionItemCell below uses 0 to 5.
     */
    public static final int RichInputCell_desc = 6;
    public static final int RichInputCell_hackDivider = 3;
    public static final int RichInputCell_innerPadding = 0;
    public static final int RichInputCell_inputHint = 4;
    public static final int RichInputCell_inputType = 5;
    public static final int RichInputCell_label = 1;
    public static final int RichInputCell_labelBg = 2;
    public static final int SectionItemCell_cellDivider = 4;
    public static final int SectionItemCell_cellEnterable = 3;
    public static final int SectionItemCell_cellHint = 2;
    public static final int SectionItemCell_cellImage = 0;
    public static final int SectionItemCell_cellLabel = 1;
    public static final int SectionItemCell_descInvisible = 5;
    /**
     * SlidingMenu is the largest group, with indexes 0 to 13 for fourteen values.
     */
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_fadeEnabled = 10;
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_selectorDrawable = 13;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    public static final int SweepMagicView_paintWidth = 0;
    public static final int SwitchTabView_tabs = 0;
    /**
     * UbbView maps text style to 0, color id to 1, size to 2 and line spacing to 3.
     */
    public static final int UbbView_UbbViewTextColorId = 1;
    public static final int UbbView_UbbViewTextLineSpacing = 3;
    public static final int UbbView_UbbViewTextSize = 2;
    public static final int UbbView_UbbViewTextStyle = 0;
    /**
     * Each array holds consecutive ascending values, and the groups follow one another without
     * gaps, from this array through UbbView.
     */
    public static final int[] AutoResizeCheckedTextView = {2130771970, 2130771971, 2130771972};
    public static final int[] BarItem = {2130771973, 2130771974, 2130771975, 2130771976};
    public static final int[] CapacityPanel = {2130771977};
    public static final int[] ChapterAnswerCard = {2130771978, 2130771979, 2130771980};
    public static final int[] CustomAbsSpinner = {2130771981};
    public static final int[] DiscreteProgressBar = {2130771982, 2130771983, 2130771984, 2130771985};
    public static final int[] EcoGallery = {2130771986, 2130771987, 2130771988, 2130771989};
    public static final int[] FbFlowLayout = {2130771990, 2130771991};
    public static final int[] FbFlowLayout_LayoutParams = {2130771992, 2130771993};
    /**
     * Twelve values, the second-longest array after SlidingMenu's fourteen.
     */
    public static final int[] NavigationBar = {2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005};
    public static final int[] PtrClassicHeader = {2130772006};
    public static final int[] PtrFrameLayout = {2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014};
    public static final int[] ReportImageAxis = {2130772015, 2130772016};
    public static final int[] ReportStatItem = {2130772017, 2130772018};
    public static final int[] RichInputCell = {2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025};
    public static final int[] SectionItemCell = {2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031};
    /**
     * Fourteen values, matching SlidingMenu indexes 0 to 13.
     */
    public static final int[] SlidingMenu = {2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045};
    public static final int[] SweepMagicView = {2130772046};
    public static final int[] SwitchTabView = {2130772047};
    /**
     * Four values for UbbView indexes 0 to 3; its last value ends the run that starts in
     * AutoResizeCheckedTextView.
     */
    public static final int[] UbbView = {2130772048, 2130772049, 2130772050, 2130772051};
}
