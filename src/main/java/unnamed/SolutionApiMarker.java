package unnamed;

/**
 * Marks a request of one service group; it declares nothing.
 */
public interface SolutionApiMarker {
}
