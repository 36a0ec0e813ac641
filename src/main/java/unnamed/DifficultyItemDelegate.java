/*
 * Lets an implementer be told that an animation has ended.
 */
package unnamed;

public interface DifficultyItemDelegate {

    void animationEnd();
}
