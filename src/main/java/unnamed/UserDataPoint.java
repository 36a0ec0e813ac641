/*
 * Mutable float x and y pair; MouseMoveUserData keeps its decoded point here.
 */
package unnamed;

public final class UserDataPoint {
    public float x;
    public float y;

    public UserDataPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
