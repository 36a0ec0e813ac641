package unnamed;

/**
 * The form base under its other name.
 */
public abstract class RequestParams extends AbstractCallback {
}
