package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

/**
 * One row of the quiz list: a section letter, or a quiz name with a progress spinner.
 */
public class QuizSettingItemView extends FbLinearLayout {

    public TextView titleView;

    public QuizSettingItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.view_quiz_setting_item, this, true);
        titleView = (TextView) findViewById(R.id.title);
    }
}
