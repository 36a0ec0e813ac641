/*
 * Exposes one shared array constant; interface fields are implicitly public, static and final.
 */
package unnamed;

public interface IdSequence {
    int[] ids = {1, 2};
}
