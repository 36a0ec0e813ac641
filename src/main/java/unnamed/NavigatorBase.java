package unnamed;

/**
 * Parent of Navigator, which holds the screen-starting helpers.
 */
public abstract class NavigatorBase {
}
