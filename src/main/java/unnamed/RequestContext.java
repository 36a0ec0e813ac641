package unnamed;

/**
 * A request's context under another name; see TaskCallback.
 */
public interface RequestContext extends TaskCallback {
}
