/*
 * Lets the user edit and submit their name card in a homework group. onCreate parses the current
 * card from the "name" extra as JSON, closes the screen if parsing throws, falls back to an empty
 * card if it yields null, and fills the edit field. A click on the title bar's checked button runs
 * barDelegate. If the trimmed name is unchanged the screen closes; otherwise it must pass
 * FormValidator.checkName and the forbidden-word filter before PutHomeworkGroupNameCardApi is sent
 * with the "group_id" extra and the logged-in user id. On success the returned card goes back to
 * the caller as JSON under the same "name" key, with RESULT_OK.
 */
package com.vallenix.android.s.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.TextBackBar;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.exception.NotLoginException;

import info.app.client.R;

import unnamed.CheckedTextBase;
import unnamed.ForbiddenWordFilter;
import unnamed.FormValidator;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.PutHomeworkGroupNameCardApi;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;

public class HomeworkGroupNameCardActivity extends BaseActivity {

    @ViewId(R.id.title_bar)
    private TextBackBar titleBar;
    @ViewId(R.id.container)
    private View container;
    @ViewId(R.id.edit_namecard)
    EditText editNameCard;
    @ViewId(R.id.divider)
    private View divider;
    @ViewId(R.id.text_tip)
    private TextView tipText;
    HomeworkGroupNameCard card;
    /**
     * Installed on the title bar in onCreate, so it relies on card having been set there before
     * any click.
     */
    private CheckedTextBase barDelegate = new CheckedTextBase() {
        @Override
        public void onClick(CheckedTextView v) {
            // Trimming makes " Bob " compare equal to a stored "Bob", so only surrounding
            // whitespace changed closes the screen without a request.
            final String name = editNameCard.getText().toString().trim();
            if(name.equals(card.getName())) {
                finish();
                return;
            }
            // When checkName returns false the click does nothing further here and the screen
            // stays open.
            if(FormValidator.checkName(HomeworkGroupNameCardActivity.this, name, 1)) {
                if(ForbiddenWordFilter.getInstance().containsForbiddenWord(name)) {
                    ToastUtils.show(R.string.tip_name_forbidden, false);
                } else {
                    // Falls back to -1 when the extra is absent; the request is still sent with
                    // that value.
                    final int groupId = getIntent().getIntExtra("group_id", -1);
                    final int userId;
                    try {
                        // Without a logged-in user the error is logged and the click ends before
                        // any request.
                        userId = UserLogic.getInstance().getUserId2();
                    } catch (NotLoginException e) {
                        Logger.error(this, "", e);
                        return;
                    }
                    // The request body is a new card holding only the edited name.
                    new PutHomeworkGroupNameCardApi(groupId, userId, new HomeworkGroupNameCard(name)) {

                        @Override
                        protected void onSuccess(final HomeworkGroupNameCard namecard) {
                            ToastUtils.show("修改成功");
                            final Intent data = new Intent();
                            // The result uses the same JSON form and key that onCreate reads, so
                            // the caller can parse it the same way.
                            data.putExtra("name", namecard.writeJson());
                            setResult(RESULT_OK, data);
                            finish();
                        }

                        @Override
                        protected void onFailed(ApiException e) {
                            // On failure the activity stays open with the edited text, so the user
                            // can press the button again.
                            Logger.error(HomeworkGroupNameCardActivity.this, "", e);
                            ToastUtils.show("修改失败", false);
                        }

                    }.execute(HomeworkGroupNameCardActivity.this);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A parse exception closes the activity; the return keeps the view setup below from
            // running with no card.
            card = JsonParser.parse(getIntent().getStringExtra("name"), HomeworkGroupNameCard.class);
        } catch (Exception e) {
            finish();
            return;
        }
        // A null parse result becomes an empty card, so getName() below and the comparison in
        // barDelegate never see a null card.
        if(card == null) {
            card = new HomeworkGroupNameCard("");
        }
        titleBar.setDelegate(barDelegate);
        editNameCard.setBackgroundResource(0);
        editNameCard.setText(card.getName());
        // Puts the cursor after the last character, e.g. "Bob" gives selection 3.
        editNameCard.setSelection(card.getName().length());
    }
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_homework_group_namecard;
	}
	@Override
	public final void applyTheme() {
		super.applyTheme();
		ThemePlugin.getInstance().applyAltBackground(container, R.color.bg_homework_group);
		ThemePlugin.getInstance().applyAltBackground(divider, R.color.divider);
		ThemePlugin.getInstance().applyTextColor(tipText, R.color.text_hint);
	}
}
