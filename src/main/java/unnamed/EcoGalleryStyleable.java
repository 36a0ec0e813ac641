/*
 * Id arrays paired with index constants, where each index names a slot in its array. For example,
 * EcoGallery_gravity 0 points at the gravity value from EcoGalleryAttrIds, so reordering an array
 * means updating its indexes.
 */
package unnamed;

public final class EcoGalleryStyleable {
    public static final int[] CustomAbsSpinner = new int[]{2130771981};
    public static final int CustomAbsSpinner_entries = 0;
    public static final int[] EcoGallery = new int[]{2130771986, 2130771987, 2130771988, 2130771989};
    public static final int EcoGallery_animationDuration = 1;
    public static final int EcoGallery_gravity = 0;
    public static final int EcoGallery_spacing = 3;
    public static final int EcoGallery_unselectedAlpha = 2;
}
