package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * The scrollable list of a homework's submissions under a group report.
 */
public final class CommentAdapter extends ListView {
    public CommentAdapter(Context context, List items) {
        super(context);
        setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, items));
    }
}
