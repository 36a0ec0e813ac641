/*
 * Builds quiz setting rows by overriding getView directly. It reuses or creates a
 * QuizSettingItemView, then shows either a section letter or a quiz entry. A section shows its
 * label, with the "@" marker swapped for a fixed location heading, over a themed section
 * background. A quiz shows its toString text, and the progress view appears only while the quiz
 * name equals the fixed locating placeholder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.s.activity.misc.QuizSettingActivity;
import com.vallenix.android.s.data.UserInfo;

import info.o2147.zfd903g.R;

public final class QuizSettingAdapter extends VisibleItemAdapter {

    final QuizSettingActivity activity;

    private QuizSettingAdapter(QuizSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Public entry point that only delegates to the private constructor.
     */
    public QuizSettingAdapter(QuizSettingActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new QuizSettingItemView(QuizSettingActivity.getContext(activity));
        }

        Object item = getItem(position);

        // Unchecked cast: every item must be a ListItem of quizzes, or a ClassCastException
        // follows.
        ListItem<UserInfo.Quiz> info = (ListItem<UserInfo.Quiz>) item;

        QuizSettingItemView qsi;
        String label;
        qsi = (QuizSettingItemView) convertView;
        // Both branches set the visibility of the container, the letter and the progress view,
        // because a recycled view may last have held the other kind of row.
        if (info.checked) {
            label = info.label;
            // "@" marks the GPS location section
            label = ("@".equals(label) ? "GPS定位" : label);
            convertView.findViewById(R.id.quiz_container).setVisibility(View.GONE);
            convertView.findViewById(R.id.letter).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.letter)).setText(label);
            convertView.findViewById(R.id.progress).setVisibility(View.GONE);
            QuizSettingActivity.getThemePlugin().applyAltBackground(convertView.findViewById(R.id.letter),
                    R.color.bg_list_section);
        } else {
            convertView.findViewById(R.id.quiz_container).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.letter).setVisibility(View.GONE);
            convertView.findViewById(R.id.progress).setVisibility(View.GONE);
            // A null value leaves the title that a recycled view already showed.
            if (info.value != null)
                qsi.titleView.setText(info.value.toString());
            if (info.value != null && "定位中".equals(info.value.getName())) {
                convertView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            }
        }

        return convertView;

    }

}
