/*
 * Timer task that, when it fires, sends an empty message with code 0 to the TouchImageView's click
 * handler, so the delayed click is handled on that handler's thread instead of the timer thread.
 */
package unnamed;

import com.vallenix.android.uni.ui.image.TouchImageView;

import java.util.TimerTask;

public final class ClickDelayTask extends TimerTask
{

    final TouchImageView touchImageView;

    private ClickDelayTask(TouchImageView imageView)
    {
        super();
        touchImageView = imageView;
    }

    public ClickDelayTask(TouchImageView imageView, byte byte0)
    {
        this(imageView);
    }

    public final void run()
    {
        TouchImageView.getClickHandler(touchImageView).sendEmptyMessage(0);
    }
}
