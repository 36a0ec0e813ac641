/*
 * Builds a horizontal list row in code and fills it from a Topic. initView creates a weighted
 * column holding the title and subscriber-count texts, adds a subscribe label at the right end,
 * and wires two click listeners that forward the last bound topic to the TopicListListener
 * delegate. bind stores the topic, sets the title and the label's visibility, and renders the
 * subscription state through updateSubscription. It then reports the bind to the delegate.
 * onSubscribeClick hands the delegate the row itself, so the delegate can call the public
 * updateSubscription on it later.
 */
package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.practice.Topic;

import unnamed.TopicListListener;

/**
 * A topic row: its title, how many subscribed, and a subscribe button. Tapping the row opens the
 * topic; the button asks the delegate to subscribe.
 */
public class TopicListAdapterItem extends FbLinearLayout {

    private TextView titleView;
    private TextView countView;
    private TextView subscribeView;
    /**
     * Stays null until bind. The click listeners check both this field and the delegate, so a tap
     * before bind or setDelegate does nothing.
     */
    private Topic topic;
    private TopicListListener delegate;

    public TopicListAdapterItem(Context context) {
        super(context);
    }

    public TopicListAdapterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp converted to pixels for the screen's density, with the fraction truncated by the
        // cast. For example, density 2.0 gives 30 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(titleView);
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(countView);
        // Width 0 with weight 1 gives the text column all the width the label leaves over, so the
        // label keeps its natural width at the right end.
        addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        subscribeView = new TextView(context);
        // Gives left spacing from the texts and half padding above and below; at 30 px padding
        // that is 15 px vertically.
        subscribeView.setPadding(padding, padding / 2, 0, padding / 2);
        addView(subscribeView);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null && topic != null) {
                    delegate.onTopicClick(topic);
                }
            }
        });
        subscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null && topic != null) {
                    // Passes the row itself so the delegate can refresh it through
                    // updateSubscription once the subscription changes.
                    delegate.onSubscribeClick(topic, TopicListAdapterItem.this);
                }
            }
        });
    }

    /**
     * Shows the topic; the subscribe button only when showSubscribe.
     */
    public void bind(Topic topic, boolean showSubscribe) {
        this.topic = topic;
        titleView.setText(topic.getTitle());
        // GONE rather than INVISIBLE lets the text column widen into the label's space.
        subscribeView.setVisibility(showSubscribe ? VISIBLE : GONE);
        // Runs before the delegate is told, so anything the delegate changes in onItemBind is not
        // overwritten here.
        updateSubscription(topic, topic.isSubscribed());
        if (delegate != null) {
            delegate.onItemBind(topic, this);
        }
    }

    public void setDelegate(TopicListListener delegate) {
        this.delegate = delegate;
    }

    /**
     * The subscribed state is a separate argument, so a caller can show a state the Topic does not
     * hold yet. Subscribed takes precedence over closed, so a closed topic the user subscribed to
     * still reads as subscribed. The label is enabled only when the topic is neither subscribed
     * nor closed.
     */
    public void updateSubscription(Topic topic, boolean subscribed) {
        countView.setText(topic.getSubscribedCount() + "人订阅");
        subscribeView.setText(subscribed ? "已订阅" : topic.isClosed() ? "已结束" : "订阅");
        subscribeView.setEnabled(!subscribed && !topic.isClosed());
    }
}
