package unnamed;

import android.os.Binder;

import com.vallenix.android.uni.service.MediaPlayService;

/**
 * What MediaPlayService hands to a bound client in the same process: the service itself, which
 * the client then drives as a PlaybackController.
 */
public class PlayBinder extends Binder {
    public final MediaPlayService service;

    public PlayBinder(MediaPlayService service) {
        this.service = service;
    }
}
