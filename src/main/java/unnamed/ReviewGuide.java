package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Rating the app: opens the app's page in a market app, or, when none is installed, this dialog
 * explains how to rate it.
 */
public class ReviewGuide extends CommonAlertDialog {

    /**
     * Returns false when no market app could be opened.
     */
    public static boolean tryOpenMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    protected final String getDescription() {
        return "请在应用市场中找到我们，给我们一个好评吧";
    }

    @Override
    protected final String getLeftButtonText() {
        return "知道了";
    }

    @Override
    protected final String getRightButtonText() {
        return null;
    }
}
