/*
 * Routes title bar clicks back to the activity. The left item acts as the back key, and the right
 * item loads the page's rightTrigger url or, when that is empty, opens the share dialog.
 */
package com.vallenix.android.s.web;

import android.widget.CheckedTextView;

import unnamed.CheckedTextBase;
import unnamed.StringUtils2;

final class TitleBarDelegate extends CheckedTextBase {
	final GeneralShareWebAppActivity activity;

	TitleBarDelegate(GeneralShareWebAppActivity activity) {
		this.activity = activity;
	}

	public final void onLeftClick() {
		activity.onBackPressed();
	}

	@Override
	public final void onClick(CheckedTextView view) {
		if (StringUtils2.isEmpty(activity.rightTrigger))
			activity.share();
		else
			activity.webView.loadUrl(activity.rightTrigger);
	}

	public final void onCheckedChange(boolean checked) {
	}
}
