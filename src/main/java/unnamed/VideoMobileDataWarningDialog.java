/*
 * Alert dialog warning that playback is on a non-Wi-Fi network, offering a continue-playing button
 * on the left and cancel on the right.
 */
package unnamed;

public class VideoMobileDataWarningDialog extends CommonAlertDialog {
    @Override
    protected final String getTitle() {
        return "温馨提示";
    }

    @Override
    protected final String getDescription() {
        return "正在使用非Wi-Fi网络，是否耗流量继续播放？";
    }

    @Override
    protected final String getLeftButtonText() {
        return "继续播放";
    }

    @Override
    protected final String getRightButtonText() {
        return "取消";
    }
}
