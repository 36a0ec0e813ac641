/*
 * A TextView set up in code with vertically centred 16dp text and normal-margin padding.
 * setSubject stores the id and the name and asks SubjectListView for the icon that matches the id.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.vallenix.android.s.ui.practice.SubjectListView;

/**
 * One row of a SubjectListView: the subject's icon to the left of its name. Id 0 is the
 * "add subject" row.
 */
public class SubjectItemView extends TextView {
    private int subjectId;

    public SubjectItemView(Context context) {
        // Passes to the two-argument constructor, so both constructors share the same setup.
        this(context, null);
    }

    public SubjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setCompoundDrawablePadding(ScreenDimens.marginNormal);
        // Only top and bottom padding is set.
        setPadding(0, ScreenDimens.marginNormal, 0, ScreenDimens.marginNormal);
    }

    public void setSubject(int subjectId, String name) {
        this.subjectId = subjectId;
        setText(name);
        // Resource id 0 leaves the top, right and bottom without a drawable.
        setCompoundDrawablesWithIntrinsicBounds(SubjectListView.getSubjectIcon(subjectId), 0, 0, 0);
    }

    public int getSubjectId() {
        return subjectId;
    }
}
