/*
 * Contract for a question page's readiness, loading, refresh, data and visibility lifecycle.
 */
package unnamed;

public interface QuestionPageContract {
    boolean isReady();
    boolean isLoading();
    void refresh();
    Class<? extends Object> getPageClass();
    TaskCallback getPageData();
    void onPageShown();
    void onPageHidden();
    void onRelease();
}
