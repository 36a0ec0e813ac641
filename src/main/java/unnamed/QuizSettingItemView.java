package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

/**
 * One row of the quiz list: a section letter, or a quiz name with a progress spinner and, when
 * the list checks the row, a check mark.
 */
public class QuizSettingItemView extends FbLinearLayout implements Checkable {

    public TextView titleView;
    private View checkView;

    public QuizSettingItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.view_quiz_setting_item, this, true);
        titleView = (TextView) findViewById(R.id.title);
        checkView = findViewById(R.id.checked_right);
    }

    @Override
    public void setChecked(boolean checked) {
        checkView.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean isChecked() {
        return checkView.getVisibility() == VISIBLE;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
