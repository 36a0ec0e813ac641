/*
 * Named int id constants for EcoGallery attributes. The same values fill the arrays in
 * EcoGalleryStyleable, so the two classes must change together.
 */
package unnamed;

public final class EcoGalleryAttrIds {
    public static final int animationDuration = 2130771987;
    public static final int customAbsSpinnerStyle = 2130771968;
    public static final int ecoGalleryStyle = 2130771969;
    public static final int entries = 2130771981;
    public static final int gravity = 2130771986;
    public static final int spacing = 2130771989;
    public static final int unselectedAlpha = 2130771988;
}
