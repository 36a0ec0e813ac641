/*
 * Callback receiving playback position and duration, both as floats.
 */
package unnamed;

public interface PositionListener {
    void onPosition(float position);

    void onDuration(float duration);
}
