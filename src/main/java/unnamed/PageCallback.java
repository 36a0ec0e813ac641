package unnamed;

/**
 * How a screen leaves after saving: whether there is anything to save and whether to save now,
 * the loading dialog shown meanwhile, and what happens on success, failure or without saving.
 */
public interface PageCallback {

    boolean needsSave();

    boolean isSaveForced();

    void askToSave();

    Class<? extends Object> getLoadingDialogClass();

    TaskCallback getRequestContext();

    void onSaveSucceeded();

    void onSaveFailed();

    void onRelease();
}
