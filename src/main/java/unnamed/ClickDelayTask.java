package unnamed;

import com.vallenix.android.uni.ui.image.TouchImageView;

import java.util.TimerTask;

/**
 * Timer task that hands a delayed click over to the view's handler.
 */
public final class ClickDelayTask extends TimerTask
{

    final TouchImageView touchImageView;

    private ClickDelayTask(TouchImageView touchimageview)
    {
        super();
        touchImageView = touchimageview;
    }

    /**
     * The byte argument is ignored.
     */
    public ClickDelayTask(TouchImageView touchimageview, byte byte0)
    {
        this(touchimageview);
    }

    /**
     * Runs on the timer thread. The click itself happens later, when the handler processes message
     * 0.
     */
    public final void run()
    {
        TouchImageView.getClickHandler(touchImageView).sendEmptyMessage(0);
    }
}
