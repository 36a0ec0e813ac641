/*
 * setupDialog calls loadTargets and then builds rows of buttons from the static shareTargets list.
 * A click dismisses the dialog and routes by target type to the bound ShareListener. shareTargets
 * is one shared list, and both loadTargets and SharePlatforms.get rewrite its targets' installed
 * flags in place. setListener must be called before a click, or the click only dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.o2147.zfd903g.R;

import java.util.Arrays;
import java.util.List;

/**
 * Offers the share targets in rows of getButtonCount buttons and hands the one picked to the
 * bound ShareListener: QQ, Qzone and the two WeChat scenes always show, the other apps only when
 * installed.
 */
public class ShareDialog extends BaseDialogFragment {

    public static final int QQ = 0;
    public static final int QZONE = 1;
    public static final int WECHAT_SESSION = 2;
    public static final int WECHAT_TIMELINE = 3;
    public static final int WEIBO = 4;

    /**
     * A target's type indexes LABELS, so the two lists must stay in the same order; types 5 and 6
     * have no named constant.
     */
    public static final List<ShareTarget> shareTargets = Arrays.asList(
            new ShareTarget(QQ, "com.tencent.mobileqq"),
            new ShareTarget(QZONE, "com.qzone"),
            new ShareTarget(WECHAT_SESSION, "com.tencent.mm"),
            new ShareTarget(WECHAT_TIMELINE, "com.tencent.mm"),
            new ShareTarget(WEIBO, "com.sina.weibo"),
            new ShareTarget(5, "com.android.mms"),
            new ShareTarget(6, "com.android.email"));

    private static final String[] LABELS = {"QQ", "QQ空间", "微信好友", "朋友圈", "微博", "短信", "邮件"};

    private ShareListener listener;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    protected int getButtonCount() {
        return 4;
    }

    protected int getLayoutResId() {
        return R.layout.dialog_share;
    }

    /**
     * Enables every target and marks those whose app takes an image share as installed.
     */
    protected void loadTargets() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Only activities that accept an ACTION_SEND of an image count as installed.
        List<ResolveInfo> resolveInfoList = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        for (ShareTarget target : shareTargets) {
            target.enabled = true;
            target.installed = false;
            for (ResolveInfo resolveInfo : resolveInfoList) {
                for (String pkg : target.packageNames) {
                    // When several activities of a package match, the last one's class name wins.
                    if (pkg.equals(resolveInfo.activityInfo.packageName)) {
                        target.installed = true;
                        target.packageName = pkg;
                        target.className = resolveInfo.activityInfo.name;
                    }
                }
            }
        }
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(getLayoutResId());
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    protected void setupDialog(Dialog dialog) {
        super.setupDialog(dialog);
        loadTargets();
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // The root covers the translucent area outside the buttons, so tapping there dismisses the
        // dialog, the same as Cancel.
        dialog.findViewById(R.id.container_root).setOnClickListener(dismissListener);
        dialog.findViewById(R.id.cancel).setOnClickListener(dismissListener);
        ViewGroup container = (ViewGroup) dialog.findViewById(R.id.container_share);
        int padding = DensityUtils.dpToPx(14);
        LinearLayout row = null;
        int count = 0;
        for (final ShareTarget target : shareTargets) {
            // Types 0 to 3 show whether or not their app is installed; 4 to 6 need installed.
            // enabled is true for every target after loadTargets.
            if (!target.enabled || (target.type > WECHAT_TIMELINE && !target.installed)) {
                continue;
            }
            // A new row starts every getButtonCount buttons. For example, with 4 per row and 6
            // targets shown, the rows hold 4 and 2.
            if (count % getButtonCount() == 0) {
                row = new LinearLayout(getActivity());
                // The fixed weight sum keeps each button in a short last row at 1/4 of the width,
                // instead of stretching it.
                row.setWeightSum(getButtonCount());
                container.addView(row);
            }
            TextView button = new TextView(getActivity());
            button.setText(LABELS[target.type]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding, 0, padding);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTargetClick(target);
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            count++;
        }
    }

    private void onTargetClick(ShareTarget target) {
        // Dismisses before dispatching, so the dialog closes even when no listener is bound.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (target.type) {
            case QQ:
                listener.onShareDefault();
                break;
            case QZONE:
                listener.onShareToQzone();
                break;
            case WECHAT_SESSION:
                listener.onShareToWechatSession();
                break;
            case WECHAT_TIMELINE:
                listener.onShareToWechatTimeline();
                break;
            case WEIBO:
                // Weibo gets the package and activity resolved by loadTargets; SMS and email fall
                // to the default branch.
                listener.onShareTextOrImage(target.packageName, target.className);
                break;
            default:
                listener.onShareTitledImage(target.packageName, target.className);
        }
    }
}
