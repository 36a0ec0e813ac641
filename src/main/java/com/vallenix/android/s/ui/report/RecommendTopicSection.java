/*
 * A vertical section with a themed title, three dividers and one topic item. After inflation,
 * ViewInjector binds the title and topic views. topicListener turns a topic click into opening
 * that topic's detail screen, and both topicInfo and topicListener are public fields.
 */
package com.vallenix.android.s.ui.report;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.ui.practice.TopicListAdapterItem;

import info.o2147.zfd903g.R;

import unnamed.Navigator;
import unnamed.TopicListListener;
import unnamed.ViewId;
import unnamed.ViewInjector;

/**
 * Titled section holding one topic item. Tapping the topic opens it through Navigator.
 */
public class RecommendTopicSection extends FbLinearLayout {

    @ViewId(R.id.title)
    private TextView titleView;
    @ViewId(R.id.topic_info)
    public TopicListAdapterItem topicInfo;

    /**
     * Binding adds nothing per item; only clicks are handled.
     */
    public TopicListListener topicListener = new TopicListListener() {
        @Override
        public void onItemBind(Topic topic, TopicListAdapterItem item) {

        }

        @Override
        public void onTopicClick(Topic topic) {
            // Casts the view's context to Activity, so the section must be built with an Activity
            // context or a click throws ClassCastException.
            Navigator.startTopicDetail((Activity) getContext(), topic);
        }
    };

    public RecommendTopicSection(Context context) {
        super(context);
    }

    public RecommendTopicSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendTopicSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // Inflating first is required because the @ViewId fields are found among the inflated
        // children.
        inflater.inflate(R.layout.view_recommend_topic_section, this);
        ViewInjector.injectViews(this, this);

        setOrientation(VERTICAL);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Title colors and all three dividers come from theme color resources, so running
        // applyTheme after a theme switch recolors them.
        getThemePlugin().applyAltBackground(titleView, R.color.bg_003);
        getThemePlugin().applyTextColor(titleView, R.color.text_013);

        getThemePlugin().applyAltBackgroundToChild(this, R.id.divider, R.color.div_001);
        getThemePlugin().applyAltBackgroundToChild(this, R.id.top_divider, R.color.div_001);
        getThemePlugin().applyAltBackgroundToChild(this, R.id.bottom_divider, R.color.div_001);
    }


}
