/*
 * Full-screen notification dialog for one banner, driven by static state. selectBanner picks the
 * banner and makes sure its cover is already cached, and setupDialog refuses to show without both.
 * Tapping the image opens the banner's link, and tapping close only closes; both log the click and
 * go through closeBanner. closeBanner passes the id to closeNotification and clears the shown
 * flag.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.practice.Banner;
import com.vallenix.android.uni.data.frog.NotificationFrogData;

import info.o2147.zfd903g.R;

import java.util.List;
import java.util.Map;

public class HardNotificationFragment extends BaseDialogFragment {

	@ViewId(R.id.view_image)
    private ImageView imageView;

	@ViewId(R.id.view_close)
    private TextView closeView;

    @ViewId(R.id.view_cover)
    private View coverView;

	/**
	 * These fields are static, so the banner chosen by selectBanner is the one setupDialog later
	 * reads; bannerRequested blocks duplicate cover loads until CoverImageLoadTask clears it.
	 */
	static Banner banner = null;
	static boolean bannerRequested = false;
	private static boolean shown = false;

	@Override
	protected Dialog createDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		View view = LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.dialog_hard_notification, null);
        dialog.setContentView(view);
		return dialog;
	}

	@Override
	protected void setupDialog(Dialog dialog) {
		// Without a selected banner or a cached cover there is nothing to draw, so the dialog
		// dismisses itself at once.
		if (banner == null) {
			dismiss();
			return;
		}
		Bitmap coverBitmap = ImageCache.getInstance().getCachedBitmap(banner.getCoverImageUrl());
		if (coverBitmap == null) {
			dismiss();
			return;
		}

		shown = true;
		FrogTracker frogTracker = FrogTracker.getInstance();
		int bannerId = banner.getId();
		if (StringUtils.isNotEmpty("FloatingLayer") && StringUtils.isNotEmpty("enter")) {
			frogTracker.log(new NotificationFrogData(bannerId, "/event", "FloatingLayer", "enter"));
		}
		imageView.setImageBitmap(coverBitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FrogTracker.getInstance().logNotificationClick(banner.getId(),
			            "FloatingLayer",
			            "open");
				if (banner != null) {
					String url = banner.getWebUrl();
					// Ad parameters are appended after "?" only when a web URL exists; an empty
					// URL is passed on unchanged.
					if (StringUtils.isNotEmpty(url)) {
						url = url + "?"
								+ BaseApiUrls.getAdUrl("zensazo_splash");
					}
					UrlRouter.openLink(banner.getNativeUrl(), url);
				}
				closeBanner();
			}
		});
        closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FrogTracker.getInstance().logNotificationClick(banner.getId(),
			            "FloatingLayer",
			            "close");
				closeBanner();
			}
		});
	}

	@Override
	protected boolean isDialogCancelable() {
		return false;
	}

	public static boolean selectBanner(List<Banner> banners) {
		if (CollectionUtils.isEmpty(banners)) {
			return false;
		}

		Banner foundBanner = null;
		Map<Integer, Long> closedIds = LearningPrefs.getInstance().getClosedNotificationIds();
		long now = System.currentTimeMillis();
		// Takes the first banner whose end time is still ahead and whose id is not among the
		// closed ids; for example, [expired, closed, valid A, valid B] yields A.
		for (Banner b : banners) {
			if (b.getEndTime() > now && !closedIds.containsKey(b.getId())) {
				foundBanner = b;
				break;
			}
		}
		if (foundBanner == null || StringUtils.isEmpty(foundBanner.getCoverImageUrl())) {
			return false;
		}

		String coverUrl = foundBanner.getCoverImageUrl();
		Bitmap coverBitmap = ImageCache.getInstance().getCachedBitmap(coverUrl);
		// A missing cover starts at most one load while bannerRequested is set, and the call
		// returns false; a later call checks the cache again.
		if (coverBitmap == null) {
			if (!bannerRequested) {
	            new CoverImageLoadTask(coverUrl).execute();
	            bannerRequested = true;
	        }
			return false;
		}
		banner = foundBanner;
		return true;
	}

	public static boolean isShown() {
		return shown;
	}

	void closeBanner() {
		LearningPrefs.getInstance().closeNotification(banner.getId());
		dismiss();
		shown = false;
	}

	@Override
	public void applyTheme() {
		super.applyTheme();
		ThemePlugin.getInstance().applyAltBackground(coverView,
                R.color.bg_006);
	}
}
