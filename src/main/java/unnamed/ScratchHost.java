/*
 * Callbacks a scratch fragment uses to identify its question and report changes.
 */
package unnamed;

public interface ScratchHost {
    void onScratchAttach();

    boolean canSubmit();

    long getQuestionId();

    int getIndex();

    void notifyPathsChanged();
}
