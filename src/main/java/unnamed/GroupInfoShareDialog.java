/*
 * Share dialog with two buttons plus a cancel button. It enables share targets by type and marks a
 * target installed when one of its packages can handle an image ACTION_SEND intent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

import java.util.List;

public class GroupInfoShareDialog extends ShareDialog {

	@ViewId(R.id.divider) private View divider;

	@ViewId(R.id.cancel) private TextView cancelButton;

	@Override
	protected int getButtonCount() {
		return 2;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.dialog_group_info_share;
	}

	@Override
	protected void loadTargets() {
		// Every target starts out not installed; only types 2 and 0 are enabled, and every other
		// type is disabled.
		for (ShareTarget target: shareTargets) {
			target.installed = false;
			if (target.type == 2 || target.type == 0) {
				target.enabled = true;
			} else {
				target.enabled = false;
			}
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		FbActivity activity = (FbActivity) this.getActivity();
		List<ResolveInfo> resolveInfoList = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		// A target becomes installed if any entry of its packageNames equals a resolved activity's
		// package; for example, a target listing two packages counts as installed when either one
		// appears.
		for (ResolveInfo resolveInfo: resolveInfoList) {
			for (ShareTarget target: shareTargets) {
				for (String pkg: target.packageNames) {
					if (pkg.equals(resolveInfo.activityInfo.packageName)) {
						target.installed = true;
					}
				}
			}
		}
	}

	@Override
	protected void setupDialog(Dialog dialog) {
		super.setupDialog(dialog);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void applyTheme() {
		super.applyTheme();
		// Themes the divider and the cancel button after the base theme has been applied.
		ThemePlugin.getInstance().applyBackground(divider, R.color.line_share_dialog);
		ThemePlugin.getInstance().applyTextColor(cancelButton,
				R.color.selector_text_dialog_common_btn);
		ThemePlugin.getInstance().applyBackground(cancelButton, R.drawable.selector_dialog_common_btn);
	}
}
