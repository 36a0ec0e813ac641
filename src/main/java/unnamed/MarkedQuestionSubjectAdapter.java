/*
 * A list adapter that shows one row per subject wrapper. It inflates the row layout and keeps a
 * SubjectViewHolder in the view's tag. On each bind it fills the subject name, icon and count,
 * then applies theme colors and drawables.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.s.markedquestion.MarkedQuestionSubjectListActivity;
import com.vallenix.android.s.markedquestion.MarkedQuestionSubjectListActivity$SubjectWrapper;
import com.vallenix.android.common.theme.ThemePlugin;

import info.app.main.R;

public final class MarkedQuestionSubjectAdapter extends BaseListAdapter<MarkedQuestionSubjectListActivity$SubjectWrapper>
{

    public MarkedQuestionSubjectAdapter(MarkedQuestionSubjectListActivity markedQuestionSubjectListActivity, Context context)
    {
        super(context);
        activity = markedQuestionSubjectListActivity;
    }

    @Override
    protected final int getResourceId()
    {
        return R.id.misc_adapter_marked_question_subject;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent)
    {
        // Views are injected once when the row is created and kept in the tag, so bindView only
        // casts and reuses them.
        View view = inflater.inflate(R.layout.misc_adapter_marked_question_subject, parent, false);
        SubjectViewHolder subjectViewHolder = new SubjectViewHolder(this, (byte)0);
        ViewInjector.injectViews(subjectViewHolder, view);
        view.setTag(subjectViewHolder);
        return view;
    }

    @Override
    protected final void bindView(int i, View view)
    {
        SubjectViewHolder subjectViewHolder = (SubjectViewHolder)view.getTag();
        MarkedQuestionSubjectListActivity$SubjectWrapper item = getItem(i);
        subjectViewHolder.subjectName.setText(MarkedQuestionSubjectListActivity$SubjectWrapper.getSubject(item).getName());
        TextView countView = subjectViewHolder.count;
        String s;
        // A negative count clears the count text, while zero and above are shown as a number.
        // Example: a count of -1 shows nothing, and a count of 0 shows "0".
        if (MarkedQuestionSubjectListActivity$SubjectWrapper.getCount(item) >= 0)
        {
            s = String.valueOf(MarkedQuestionSubjectListActivity$SubjectWrapper.getCount(item));
        } else
        {
            s = null;
        }
        countView.setText(s);
        // The theme plugin is applied on every bind, so recycled rows also get the themed
        // drawables and color. The icon is chosen from the subject id.
        ThemePlugin.getInstance().applyLeftDrawable(subjectViewHolder.subjectName, MarkedQuestionSubjectListActivity.getSubjectIconRes(MarkedQuestionSubjectListActivity$SubjectWrapper.getSubject(item).getId()));
        ThemePlugin.getInstance().applyTextColor(subjectViewHolder.count, R.color.text_021);
        ThemePlugin.getInstance().applyImageResource(subjectViewHolder.enterIcon, R.drawable.selector_icon_arrow_right);
    }

    final MarkedQuestionSubjectListActivity activity;
}
