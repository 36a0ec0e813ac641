/*
 * Holds pixel sizes read once from the application's resources when the interface is first
 * initialized.
 */
package unnamed;

import com.vallenix.android.uni.UniApplication;

import info.o2147.zfd903g.R;

public interface DrawableSizes {
    /**
     * Converts 12dp to pixels for the current screen density.
     */
    public static final int twelveDp = DensityUtils.dpToPx(12.0f);
    /** Text size of question thumbnails, in pixels. */
    public static final int textSize = UniApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.text_normal);
    /**
     * Each field is computed from UniApplication.getInstance(), so these fields must not be
     * touched before the application object exists.
     */
    public static final int defaultAvatarWidth = UniApplication.getInstance().getResources().getDrawable(R.drawable.icon_default_avatar).getIntrinsicWidth();
    public static final int mallImageWidth = UniApplication.getInstance().getResources().getDrawable(R.drawable.discovery_mall).getIntrinsicWidth();
    public static final int mallImageHeight = UniApplication.getInstance().getResources().getDrawable(R.drawable.discovery_mall).getIntrinsicHeight();
}
