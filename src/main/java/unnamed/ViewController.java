/*
 * Callbacks a view uses to report user commands and index or progress changes.
 */
package unnamed;

public interface ViewController {
    void onPrev();

    void onNext();

    void onSubmit();

    void onToggle(boolean isAll);

    void onReset();

    void onRetry();

    void onIndexChange(int index);

    void onProgress(int completedCount);
}
