package com.vallenix.android.s.web;

import android.widget.CheckedTextView;

import unnamed.BarDelegate;
import unnamed.StringUtils2;

final class TitleBarDelegate implements BarDelegate {
	final GeneralShareWebAppActivity activity;

	TitleBarDelegate(GeneralShareWebAppActivity paramGeneralShareWebAppActivity) {
		activity = paramGeneralShareWebAppActivity;
	}

	@Override
	public final void onLeftClick() {
		activity.onBackPressed();
	}

	@Override
	public final void onRightClick(CheckedTextView paramCheckedTextView) {
		if (StringUtils2.isEmpty(activity.rightTrigger))
			activity.share();
		else
			activity.webView.loadUrl(activity.rightTrigger);
	}

	@Override
	public final void onCheckedChange(boolean paramBoolean) {
	}
}
