/*
 * ShareDialog calls one of the six callbacks for the target picked, after setDialog has bound this
 * listener. Each default passes a ShareMode and a package to record, which reports to ShareAgent
 * only when getFrogPage is not null.
 */
package unnamed;

import com.vallenix.android.s.share.ShareAgent;

/**
 * Gets the target picked in a ShareDialog. Each default records the channel under getFrogPage;
 * subclasses call super and then share through their ShareAgent.
 */
public abstract class ShareListener {

    public void setDialog(ShareDialog dialog) {
        if (dialog != null) {
            dialog.setListener(this);
        }
    }

    /**
     * Null by default, which turns recording off until a subclass names a page.
     */
    public String getFrogPage() {
        return null;
    }

    public void onShareDefault() {
        record(ShareAgent.ShareMode.OTHER, "com.tencent.mobileqq");
    }

    public void onShareToQzone() {
        record(ShareAgent.ShareMode.OTHER, "com.qzone");
    }

    public void onShareToWechatSession() {
        record(ShareAgent.ShareMode.WECHAT_SESSION, null);
    }

    public void onShareToWechatTimeline() {
        record(ShareAgent.ShareMode.WECHAT_TIMELINE, null);
    }

    public void onShareTextOrImage(String packageName, String className) {
        record(ShareAgent.ShareMode.OTHER, packageName);
    }

    public void onShareTitledImage(String packageName, String className) {
        record(ShareAgent.ShareMode.OTHER, packageName);
    }

    private void record(ShareAgent.ShareMode mode, String packageName) {
        String page = getFrogPage();
        // An OTHER share without a package name is not recorded, since there is no channel to tell
        // it by.
        if (page != null && (packageName != null || mode != ShareAgent.ShareMode.OTHER)) {
            ShareAgent.recordShareChannel(mode, packageName, page);
        }
    }
}
