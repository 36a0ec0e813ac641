package unnamed;

import android.os.Handler;
import android.os.Message;

import com.vallenix.android.uni.ui.image.TouchImageView;

import java.lang.ref.WeakReference;

/**
 * Handler that clicks a view it holds only weakly, so a queued message does not keep the view
 * alive.
 */
public final class ClickHandler extends Handler
{

    private final WeakReference<TouchImageView> viewRef;

    public ClickHandler(TouchImageView touchimageview)
    {
        viewRef = new WeakReference<TouchImageView>(touchimageview);
    }

    public final void handleMessage(Message message)
    {
        TouchImageView touchimageview = viewRef.get();
        // the view may already have been collected when the delayed click arrives
        if(touchimageview == null)
            return;
        // Both the view's own click handling and the listener from getClickListener run, in that
        // order.
        touchimageview.performClick();
        if(TouchImageView.getClickListener(touchimageview) != null)
            TouchImageView.getClickListener(touchimageview).onClick(touchimageview);
    }
}
