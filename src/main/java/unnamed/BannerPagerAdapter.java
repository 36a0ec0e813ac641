/*
 * Supplies a ViewPager with banner images from the owning BannerView, showing a single banner as
 * one page and two or more as a practically endless pager. Page positions are folded onto banner
 * indexes by modulo. Each index's ImageView is built once, kept in a SparseArray, and re-attached
 * whenever the pager asks for it again, since destroyItem leaves pages in place. The bitmap comes
 * from the image cache under the banner's image URL, and a click logs a tracking event and opens
 * the banner's native or web link.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.android.s.data.frog.BannerFrogData;
import com.vallenix.android.s.data.practice.Banner;
import com.vallenix.android.s.ui.practice.BannerView;

public final class BannerPagerAdapter extends PagerAdapter {

    final BannerView bannerView;

    public BannerPagerAdapter(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page's key object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public final int getCount() {
        if (BannerView.getBanners(bannerView) == null) {
            return 0;
        }
        // With zero or one banner the count equals the list size; with two or more it is
        // Integer.MAX_VALUE, so the pager can keep scrolling while instantiateItem wraps positions
        // back onto the list.
        return BannerView.getBanners(bannerView).size() <= 1 ? BannerView.getBanners(bannerView).size() : Integer.MAX_VALUE;
    }

    /**
     * Pages are left attached here; instantiateItem detaches and re-adds the cached view each time
     * it is requested.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object object) {

    }

    /**
     * Page views keyed by banner index, so each banner's ImageView is built only once and reused
     * for every position that maps to it.
     */
    private SparseArray<ImageView> imageViews = new SparseArray<ImageView>();

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        int key = i;
        if (BannerView.getBanners(bannerView) != null && !BannerView.getBanners(bannerView).isEmpty()) {
            // Example: with 3 banners, position 7 maps to key 1.
            key = i % BannerView.getBanners(bannerView).size();
        } else {
            key = 0;
        }
        ImageView imageView = imageViews.get(key);
        if (imageView == null) {
            final Banner banner = BannerView.getBanners(bannerView).get(key);
            String faqImageUrl = bannerView.getImageUrl(banner);
            Bitmap bitmap = ImageCache.getInstance().getCachedBitmap(faqImageUrl);
            imageView = new ImageView(viewGroup.getContext());
            UniPrefStore.getInstance();
            int screenWidth = UniPrefStore.getScreenWidth();
            // The measured height is 0 before layout; the float ratio then becomes Infinity for a
            // positive width, and the comparison below picks FIT_CENTER.
            int screenHeight = bannerView.getMeasuredHeight();
            // crop only when the image is at least as wide, relative to its height, as the pager
            if (bitmap != null
                    && Float.compare((float) screenWidth / screenHeight, (float) bitmap.getWidth() / bitmap.getHeight()) <= 0) {
                // Example: a 1080x360 pager (ratio 3.0) with a 1200x300 bitmap (ratio 4.0) is
                // cropped; a 600x300 bitmap (ratio 2.0) is fitted instead.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // On a cache miss the bitmap is null and the view shows no image; nothing is fetched
            // here.
            imageView.setImageBitmap(bitmap);
            imageViews.put(key, imageView);
            imageView.setTag(key);
            imageView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    FrogTracker.getInstance().log(new BannerFrogData(banner.getId(), "/click", "Home", "banner"));
                    String link = banner.getWebUrl();
                    // The ad query is appended, and the banner's notification closed, only when
                    // both the web URL and the cover image URL are non-empty.
                    if (StringUtils2.isNotEmpty(link) && StringUtils2.isNotEmpty(banner.getCoverImageUrl())) {
                        link = link + "?" + BaseApiUrls.getAdUrl("zensazo_banner");
                        LearningPrefs.getInstance().closeNotification(banner.getId());
                    }
                    // Both the native URL and the possibly extended web link are handed to
                    // UrlRouter.
                    UrlRouter.openLink(banner.getNativeUrl(), link);
                }
            });
        }
        // A View can have only one parent, so detaching first keeps addView from failing when the
        // cached view is still in the container.
        viewGroup.removeView(imageView);
        viewGroup.addView(imageView);
        return imageView;
    }
}
