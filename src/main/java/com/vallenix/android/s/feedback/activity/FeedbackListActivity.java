/*
 * Lists the user's feedback topics. onCreate attaches a FeedbackListAdapter, an item click
 * listener and a button that opens a new-feedback screen. Each onResume starts a
 * FeedbackListLoader, which fills the adapter and uses feedbackContainer to switch between an
 * empty-list tip and the content. That loader is why the container and the adapter are
 * package-private.
 */
package com.vallenix.android.s.feedback.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import unnamed.FeedbackListAdapter;
import unnamed.Logger;
import unnamed.ViewId;

public class FeedbackListActivity extends BaseActivity
{
    @ViewId(R.id.list_view)
    private ListView listView;

    @ViewId(R.id.feedback_container)
    ViewGroup feedbackContainer;
    
    @ViewId(R.id.btn_feedback_submit)
    private Button submitButton;

    FeedbackListAdapter feedbackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        feedbackAdapter = new FeedbackListAdapter(this);
        listView.setAdapter(feedbackAdapter);
        // Item clicks are handled by FeedbackTopicClickListener, and the button by
        // NewFeedbackClickListener, which opens the submit screen in create mode.
        listView.setOnItemClickListener(new FeedbackTopicClickListener(this));
        submitButton.setOnClickListener(new NewFeedbackClickListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        Logger.log("feedback");
        // Reloading on every resume refreshes the list after a new feedback is submitted and its
        // screen closes.
        new FeedbackListLoader(this).execute(this);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.misc_activity_feedback_list;
    }

    @Override
    public final void applyTheme()
    {
        // The base theme is applied first, then the new-feedback button and the list are styled.
        super.applyTheme();

        ThemePlugin.getInstance().applyBackground(submitButton, R.drawable.selector_bg_btn);
        ThemePlugin.getInstance().applyTextColor(submitButton, R.color.text_btn);
        
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(listView);
    }
}
