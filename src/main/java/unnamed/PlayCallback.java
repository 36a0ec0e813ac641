package unnamed;

/**
 * What MediaPlayService reports about the audio it plays. Each service event also reaches the
 * simpler hooks below, so a listener overrides only what it shows.
 */
public abstract class PlayCallback {

    public void onPrepared(int millis) {
        onPrepared();
    }

    public void onStarted(boolean playable) {
        onStart();
        onResume();
    }

    public void onPaused() {
        onPause();
    }

    public void onSeekStarted() {
        onLoadingChanged(true);
        onBuffering(true);
    }

    public void onSeekCompleted() {
        onLoadingChanged(false);
        onBuffering(false);
    }

    public void onBufferingUpdate(int percent) {
        onProgress(percent);
    }

    public void onPlaybackCompleted() {
        onComplete();
    }

    public void onError() {
        onError(0);
    }

    public void onPrepared() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLoadingChanged(boolean loading) {
    }

    public void onBuffering(boolean buffering) {
    }

    public void onProgress(int percent) {
    }

    public void onComplete() {
    }

    public void onError(int what) {
    }
}
