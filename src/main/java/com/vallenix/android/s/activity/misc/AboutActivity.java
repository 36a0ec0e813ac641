package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.feedback.activity.FeedbackListActivity;
import com.vallenix.android.s.ui.SectionItemActionCell;
import com.vallenix.android.s.ui.SectionItemTextCell;
import com.vallenix.android.s.web.WebBrowseActivity;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.main.R;

import unnamed.ApiUrls;
import unnamed.Navigator;
import unnamed.AppController;
import unnamed.CallPhoneDialog;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.DialogButtonClickEvent;
import unnamed.FeedbackStore;
import unnamed.LocalBroadcastRegistry;
import unnamed.NetworkUtils;
import unnamed.Preference;
import unnamed.ReviewGuide;
import unnamed.StringUtils2;
import unnamed.ToastUtils;
import unnamed.UniPrefStore;
import unnamed.ViewId;

public class AboutActivity extends BaseActivity {
    @ViewId(R.id.about_logo_view)
    private View logoView;
    @ViewId(R.id.text_version)
    private TextView versionText;
    @ViewId(R.id.cell_version)
    private SectionItemActionCell versionCell;
    @ViewId(R.id.cell_faq)
    private SectionItemTextCell faqCell;
    @ViewId(R.id.cell_feedback)
    private SectionItemTextCell feedbackCell;
    @ViewId(R.id.cell_rate)
    private SectionItemTextCell rateCell;
    @ViewId(R.id.cell_nps)
    private SectionItemTextCell npsCell;
    @ViewId(R.id.cell_phone)
    private SectionItemTextCell phoneCell;
    @ViewId(R.id.text_copyright)
    private TextView copyrightText;

    @Override
    protected final int getWindowBackgroundResId() {
        return R.color.profile_bg_window;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = NetworkUtils.getAppVersion();
        // The app version string fills the placeholder in the about_version format string.
        this.versionText.setText(getString(R.string.about_version, new Object[]{version}));
        // Loaded once here and captured by the version click listener, so a click reads this same
        // object.
        final VersionInfo info = UniPrefStore.getInstance().loadVersionInfo();
        boolean newVersion = hasNewVersion(info);
        if (newVersion) {
            // The 4 dp gap is converted to pixels before the "new" icon is set to the right of the
            // label.
            this.versionCell.getLabelView().setCompoundDrawablePadding(DensityUtils.dpToPx(4.0f));
            ThemePlugin.getInstance().applyRightDrawable(this.versionCell.getLabelView(), R.drawable.icon_update_new);
        } else {
            // Removes all compound drawables from the label when there is no update.
            this.versionCell.getLabelView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        String newTip = newVersion ? getString(R.string.user_version_new_tip) : getString(R.string.user_version_no_new_tip);
        SectionItemActionCell sectionItemActionCell = this.versionCell;
        sectionItemActionCell.actionView.setText(newTip);
        // The action text is enabled, and uses text color 102 instead of 202, only when an update
        // exists.
        sectionItemActionCell.actionView.setEnabled(newVersion);
        if (newVersion) {
            sectionItemActionCell.getThemePlugin().applyTextColor(sectionItemActionCell.actionView, R.color.text_102);
        } else {
            sectionItemActionCell.getThemePlugin().applyTextColor(sectionItemActionCell.actionView, R.color.text_202);
        }
        this.versionCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasNewVersion(info)) {
                    // With an update and a blank change log it goes straight to the update flow;
                    // with a change log it shows the update dialog first. Without an update it
                    // only shows a toast.
                    if (StringUtils2.isBlank(info.getChangeLog())) {
                        AppController.getInstance().jumpToUpdate();
                        return;
                    } else {
                        Preference.showUpdateDialog(AboutActivity.this.controller, true);
                        return;
                    }
                }
                ToastUtils.show(R.string.user_version_no_new_tip);
            }
        });
        this.faqCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getString(R.string.user_faq);
                // The FAQ page opens in the in-app browser with close_bar off. The title
                // extra is added only when non-null.
                String url = ApiUrls.getFaqUrl();
                Intent intent = new Intent(AboutActivity.this, WebBrowseActivity.class);
                intent.putExtra("close_bar", false);
                if (title != null) {
                    intent.putExtra("title", title);
                }
                intent.putExtra("url", url);
                Navigator.startWithTransition(AboutActivity.this, intent, false);
            }
        });
        this.feedbackCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before the list opens, so onResume drops the dot when the
                // user comes back.
                FeedbackStore.getInstance().setHasNewFeedback(false);
                Navigator.startActivityClass(AboutActivity.this, FeedbackListActivity.class);
            }
        });
        // Passing 0 as the drawable removes the dot when there is no new feedback.
        ThemePlugin.getInstance().applyRightDrawable(this.feedbackCell.getLabelView(), FeedbackStore.getInstance().hasNewFeedback() ? R.drawable.shape_new_dot_middle : 0);
        this.rateCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the ReviewGuide dialog only when tryOpenMarket returns false.
                if (!ReviewGuide.tryOpenMarket(AboutActivity.this)) {
                    AboutActivity.this.controller.showDialog(ReviewGuide.class, null);
                }
            }
        });
        this.npsCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startActivityClass(AboutActivity.this, NpsActivity.class);
            }
        });
        this.phoneCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.controller.showDialog(CallPhoneDialog.class, null);
            }
        });
        this.copyrightText.setText(getString(R.string.about_copyright, new Object[]{Integer.valueOf(DateUtils.getCurrentYear())}));
    }

    private static boolean hasNewVersion(VersionInfo info) {
        return info != null && info.hasNewVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the feedback list cleared the flag.
        refreshFeedbackDot();
    }

    private void refreshFeedbackDot() {
        ThemePlugin.getInstance().applyRightDrawable(this.feedbackCell.getLabelView(), FeedbackStore.getInstance().hasNewFeedback() ? R.drawable.shape_new_dot_middle : 0);
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Adds both actions, with this activity as receiver, on top of whatever the base helper
        // registers; handleIntent receives them.
        return super.getHelper().addReceiver("sync.new.feedback", this).addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("sync.new.feedback")) {
            refreshFeedbackDot();
        } else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickEvent event = new DialogButtonClickEvent(intent);
            // Only clicks from this activity's CallPhoneDialog are acted on. Other dialog clicks
            // fall through with no action, and super is not called for them.
            if (event.matchesDialog(this, CallPhoneDialog.class)) {
                String phoneNumber = getString(R.string.about_content_phone_number);
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber)));
            }
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAlpha(this.logoView);
        ThemePlugin.getInstance().applyTextColor(this.versionText, R.color.text_007);
        ThemePlugin.getInstance().applyTextColor(this.copyrightText, R.color.text_202);
    }
}
