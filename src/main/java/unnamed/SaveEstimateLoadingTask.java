/*
 * A loading dialog whose only change is its fixed Chinese progress message.
 */
package unnamed;

public class SaveEstimateLoadingTask extends BaseLoadingDialog {

    @Override
    protected final String getLoadingMessage() {
        return "正在保存估分结果";
    }

}
