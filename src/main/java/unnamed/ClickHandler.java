/*
 * Handler that turns a queued message into a click on a TouchImageView. It holds the view only
 * through a weak reference, so a pending message does not keep the view alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.vallenix.android.uni.ui.image.TouchImageView;

import java.lang.ref.WeakReference;

public final class ClickHandler extends Handler
{

    private final WeakReference<TouchImageView> viewRef;

    public ClickHandler(TouchImageView touchImageView)
    {
        viewRef = new WeakReference<TouchImageView>(touchImageView);
    }

    public final void handleMessage(Message message)
    {
        TouchImageView touchImageView = viewRef.get();
        // the view may already have been collected when the delayed click arrives
        if(touchImageView == null)
            return;
        // performClick runs first, then the view's stored click listener is called separately; the
        // listener step is skipped when none is set.
        touchImageView.performClick();
        if(TouchImageView.getClickListener(touchImageView) != null)
            TouchImageView.getClickListener(touchImageView).onClick(touchImageView);
    }
}
