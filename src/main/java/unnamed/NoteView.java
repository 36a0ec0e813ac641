package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.markedquestion.data.Note;


/**
 * The "笔记" (note) section at the foot of a solution: the user's note on the question. Long
 * notes start folded to a few lines; tapping the text unfolds them and tells the expand
 * listener, so the page can re-measure. Without a note the section is hidden.
 */
public class NoteView extends FbLinearLayout {
    private static final int FOLDED_LINES = 3;

    private final ExpandListener expandListener;
    public TextView labelView;
    public TextView contentView;
    private Note note;
    private boolean expanded;

    public NoteView(Context context, ExpandListener expandListener) {
        super(context);
        this.expandListener = expandListener;
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, android.util.AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        int margin = NotificationHelper.defaultMargin;
        labelView = new TextView(context);
        labelView.setText("笔记");
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = margin;
        labelParams.rightMargin = margin;
        labelParams.topMargin = margin;
        addView(labelView, labelParams);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        contentView.setPadding(margin, margin / 2, margin, margin);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!expanded) {
                    setExpanded(true);
                    if (expandListener != null) {
                        expandListener.onExpand();
                    }
                }
            }
        });
        addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Shows a freshly bound solution's note, folded. */
    public void setNote(Note note) {
        bindNote(note, false, false);
    }

    /**
     * Binds the note. keepVisible keeps the section on screen even with no note text (after the
     * user edited the note); expanded shows the whole text at once.
     */
    public void bindNote(Note note, boolean keepVisible, boolean expanded) {
        this.note = note;
        String content = note == null ? null : note.getContent();
        boolean empty = TextUtils.isEmpty(content);
        contentView.setText(empty ? "" : content);
        setExpanded(expanded);
        setVisibility(!empty || (keepVisible && note != null) ? VISIBLE : GONE);
    }

    public Note getNote() {
        return note;
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.setEllipsize(null);
        } else {
            contentView.setMaxLines(FOLDED_LINES);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
