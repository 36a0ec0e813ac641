package unnamed;

/**
 * Marks data kept per user and keypoint scope.
 */
public interface KeypointScoped {
}
