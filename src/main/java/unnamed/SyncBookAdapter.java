package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallenix.android.s.data.keypoint.Keypoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The textbooks of a textbook course to choose from: the top keypoints of its tree, one row each
 * with the keypoint's name. The row position is the keypoint index the page selects.
 */
public class SyncBookAdapter extends BaseAdapter {
    private final Context context;
    private List<Keypoint> items = new ArrayList<Keypoint>();

    public SyncBookAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Keypoint> items) {
        this.items = items == null ? new ArrayList<Keypoint>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Keypoint getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Keypoint keypoint = items.get(position);
        return keypoint == null ? position : keypoint.getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int margin = ScreenDimens.marginNormal;
        view.setPadding(margin, margin, margin, margin);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        Keypoint keypoint = items.get(position);
        view.setText(keypoint == null ? "" : keypoint.getName());
        return view;
    }
}
