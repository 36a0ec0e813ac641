/*
 * Builds one single-line, centred, ellipsized TextView per item for a TagFlowLayout, taking text
 * color, background and the click delegate from that owner. Subclasses supply only the label
 * through getText and may override size and background. The owner's populate calls getView with
 * either a child to reuse or null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import info.o2147.zfd903g.R;

public abstract class TagAdapter extends BaseAdapter {
    final TagFlowLayout owner;
    private final Object[] items;

    public TagAdapter(TagFlowLayout owner, Object[] items) {
        super();
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null item array counts as empty.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Object item = getItem(i);
        if (view == null) {
            view = new TextView(owner.getContext());
        }
        TextView textView = (TextView) view;
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The color and background ids are read from the owner on every call, so changing them
        // affects only views built afterwards.
        owner.getThemePlugin().applyTextColor(textView, owner.textColorId)
                .applyBackground(textView, getBackgroundId(item));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        textView.setText(getText(item));
        textView.setGravity(Gravity.CENTER);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The delegate is read at click time, so one set after population still gets
                // clicks; with no delegate the click is dropped.
                if (owner.delegate != null) {
                    owner.delegate.onSelect(item);
                }
            }
        });
        // Needed because TagFlowLayout's replace path hides every child before rebinding it here.
        textView.setVisibility(View.VISIBLE);
        return view;
    }

    protected abstract CharSequence getText(Object object);

    protected float getTextSize() {
        // getDimension returns pixels, matching the COMPLEX_UNIT_PX passed to setTextSize, so the
        // size is not scaled twice.
        return owner.getResources().getDimension(R.dimen.text_normal);
    }

    protected int getBackgroundId(Object object) {
        return owner.textBackgroundId;
    }
}
