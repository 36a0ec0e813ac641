/*
 * Screen where the user picks a score in NpsView and submits it through the title bar.
 * NpsSubmitBarDelegate reads the package-private npsView, and the submit API it starts finishes
 * this activity once submission succeeds.
 */
package com.vallenix.android.s.activity.misc;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackAndTextBar;
import com.vallenix.android.s.ui.misc.NpsView;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.main.R;

import unnamed.CheckedTextBase;
import unnamed.ViewId;

public class NpsActivity extends BaseActivity {

    @ViewId(R.id.title_bar)
    private BackAndTextBar titleBar;

    @ViewId(R.id.text_tip)
    private TextView tipText;

    /**
     * Package-private so NpsSubmitBarDelegate can read the chosen score.
     */
    @ViewId(R.id.nps_view)
    NpsView npsView;

    private CheckedTextBase delegate = new NpsSubmitBarDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // All submission logic lives in the delegate; this activity only provides the score view
        // and theming.
        titleBar.setDelegate(delegate);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_nps;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyTextColor(tipText, R.color.text_203);
    }
}
