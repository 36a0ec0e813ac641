/*
 * Supplies a fixed Chinese loading message to the base loading dialog.
 */
package unnamed;

public class LoadingTextTask extends BaseLoadingDialog {
    public LoadingTextTask() {
    }

    @Override
    protected final String getLoadingMessage() {
        return "正在努力加载";
    }
}
