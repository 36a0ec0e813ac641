/*
 * A labeled section whose content is a tag view listing a question's metadata strings.
 */
package com.vallenix.android.s.markedquestion.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.uni.ui.LabeledSectionView;

import unnamed.QuestionMetaTagView;

public class QuestionMetaView extends LabeledSectionView {
    public QuestionMetaView(Context context) {
        super(context);
    }

    public QuestionMetaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionMetaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final View createContentView() {
        return new QuestionMetaTagView(getContext());
    }

    /**
     * data must be a String array, or the cast throws; the tags go to the content view held by the
     * base class.
     */
    @Override
    protected final void bindContent(View contentView, Object data) {
        String[] tags = (String[]) data;
        ((QuestionMetaTagView) this.contentView).setTags(tags);
    }
}
