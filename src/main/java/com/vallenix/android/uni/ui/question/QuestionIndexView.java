/*
 * A horizontal row inflated from view_question_index that holds a question-index text and a
 * question-count text. The getters look up both views by id on every call. applyTheme gives each
 * one its own theme text colour.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

public class QuestionIndexView extends FbLinearLayout {
    public QuestionIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionIndexView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        inflater.inflate(R.layout.view_question_index, this);
    }

    /**
     * Found by id on each call and only present after initView has inflated the layout.
     */
    final TextView getIndexText() {
        return (TextView) findViewById(R.id.text_question_index);
    }

    final TextView getCountText() {
        return (TextView) findViewById(R.id.text_question_count);
    }

    /**
     * Colours the index and the count differently through the theme plugin.
     */
    @Override
    public final void applyTheme() {
        getThemePlugin().applyTextColor(getIndexText(), R.color.text_012);
        getThemePlugin().applyTextColor(getCountText(), R.color.text_question);
    }
}
