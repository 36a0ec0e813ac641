/*
 * Stroke commands a scratch toolbar sends: add a blank stroke, undo, redo.
 */
package unnamed;

public abstract class ScratchActions {
    public abstract void addBlankStroke();
    public abstract void undo();
    public abstract void redo();
}
