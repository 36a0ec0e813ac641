package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbFrameLayout;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.ui.ThumbnailUbbView;

/**
 * One marked item in the list: the thumbnail of its question or note, with a "笔记" badge in the
 * corner that the adapter hides for anything but notes.
 */
public class MarkedQuestionItemView extends FbFrameLayout {

    public MarkedQuestionBaseItem item;
    public ThumbnailUbbView questionView;
    public ThumbnailHolder thumbnailHolder;
    public SolutionProvider delegate;

    public static final class ThumbnailHolder {
        public View badge;
    }

    /** The item fills its row whatever columnCount says: the marked lists have one column. */
    public MarkedQuestionItemView(Context context, int columnCount) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        questionView = new ThumbnailUbbView(context);
        LayoutParams room = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // room at the right for the badge: two characters at 10sp
        room.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
        addView(questionView, room);
        TextView badge = new TextView(context);
        badge.setText("笔记");
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        thumbnailHolder = new ThumbnailHolder();
        thumbnailHolder.badge = badge;
    }

    public void setDelegate(SolutionProvider delegate) {
        this.delegate = delegate;
    }
}
