package unnamed;

/**
 * The replay screen that controls playback, as the keynote and the board hold it.
 */
public interface ReplayControlCallback {
}
