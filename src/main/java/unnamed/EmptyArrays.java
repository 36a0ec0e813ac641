/*
 * Shared zero-length arrays; with no elements to change, one instance can serve every caller.
 */
package unnamed;

public interface EmptyArrays {
    String[] emptyStrings = new String[0];
    int[] emptyInts = new int[0];
}
