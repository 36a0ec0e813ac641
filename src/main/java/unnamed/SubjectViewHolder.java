/*
 * Holds the three views of one subject row. ViewInjector fills the @ViewId fields from the
 * inflated layout, and the adapter keeps the holder in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import info.app.main.R;

final class SubjectViewHolder
    implements ActivityCallbacks
{

    private SubjectViewHolder(MarkedQuestionSubjectAdapter markedQuestionSubjectAdapter)
    {
        adapter = markedQuestionSubjectAdapter;
    }

    SubjectViewHolder(MarkedQuestionSubjectAdapter markedQuestionSubjectAdapter, byte byte0)
    {
        this(markedQuestionSubjectAdapter);
    }

    final MarkedQuestionSubjectAdapter adapter;
    @ViewId(R.id.text_subject_name)
    TextView subjectName;
    @ViewId(R.id.text_count)
    TextView count;
    @ViewId(R.id.icon_enter)
    ImageView enterIcon;
}
