/*
 * Redirects the current-task check and the done flag of AsyncImageLoadTask to an
 * AsyncRoundImageView owner.
 */
package unnamed;

import android.widget.ImageView;

import com.vallenix.android.common.ui.AsyncRoundImageView;

/**
 * AsyncImageLoadTask for an AsyncRoundImageView owner.
 */
public class AsyncRoundImageLoadTask extends AsyncImageLoadTask {

    private final AsyncRoundImageView owner;

    public AsyncRoundImageLoadTask(ImageView imageView, AsyncRoundImageView owner, String url) {
        // The base owner is null, which works because both base methods that use it are overridden
        // below.
        super(imageView, null, url);
        this.owner = owner;
    }

    @Override
    protected boolean isCurrent() {
        return AsyncRoundImageView.getLoadTask(owner) == this;
    }

    @Override
    protected void setLoadDone(boolean done) {
        AsyncRoundImageView.setLoadDone(owner, done);
    }
}
