package unnamed;

/**
 * How a screen leaves after saving: whether there is anything to save and whether to save now,
 * the loading dialog shown meanwhile, and what happens on success, failure or without saving.
 */
public interface PageCallback {

    boolean isReady();

    boolean isSaveForced();

    void refresh();

    Class<? extends Object> getPageClass();

    TaskCallback getPageData();

    void onPageShown();

    void onPageHidden();

    void onRelease();
}
