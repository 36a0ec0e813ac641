/*
 * Guide page built from four resource ids in its arguments: an image, a title, a description and a
 * next button label. Each element is hidden when its id is 0. The next button and the checkbox are
 * shown together, and only when a next label is given. Clicking the checkbox toggles it while a
 * callback is set, and clicking next passes the checkbox state to the callback's onContinue.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

public final class GuideFragment extends NamedPageFragment {
    /**
     * Set from outside the page. While it is null, checkbox clicks and next clicks are both
     * ignored.
     */
    public GuideCallback callback;

    @ViewId(R.id.image)
    private ImageView imageView;
    @ViewId(R.id.text_title)
    private TextView titleView;
    @ViewId(R.id.text_desc)
    private TextView descView;
    @ViewId(R.id.checked_i_know)
    CheckedTextView knowCheckbox;
    @ViewId(R.id.text_next)
    private TextView nextButton;

    /**
     * Passing 0 for an id hides that element. For example, nextStringId 0 hides both the next
     * button and the checkbox.
     */
    public static GuideFragment newInstance(int imageResId, int titleStringId, int descStringId, int nextStringId) {
        GuideFragment f = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("image", imageResId);
        args.putInt("title", titleStringId);
        args.putInt("desc", descStringId);
        args.putInt("next", nextStringId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_guide, parent, false);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        Bundle args = getArguments();
        int imageRes = args.getInt("image");
        if (imageRes == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ThemePlugin.getInstance().applyImageResource(imageView, imageRes);
        }
        int titleRes = args.getInt("title");
        if (titleRes == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleRes);
        }
        int descRes = args.getInt("desc");
        if (descRes == 0) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(descRes);
        }
        // The checkbox and the next button share one visibility flag, set from whether the next
        // label id is nonzero.
        boolean bool = false;
        int nextRes = args.getInt("next");
        if (nextRes != 0) {
            bool = true;
        }
        knowCheckbox.setVisibility(bool ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(bool ? View.VISIBLE : View.GONE);
        if (nextRes != 0) {
            nextButton.setText(nextRes);
        }
        // The listeners are attached even when both views are hidden.
        knowCheckbox.setOnClickListener(new CheckClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    @Override
    public final void applyTheme() {
        // Theme colours and drawables go on after the superclass theming. The title and
        // description share the same colour resource.
        super.applyTheme();
        ThemePlugin t = ThemePlugin.getInstance();
        t.applyTextColor(titleView, R.color.text_guide_desc);
        t.applyTextColor(descView, R.color.text_guide_desc);
        t.applyLeftDrawable(knowCheckbox, R.drawable.selector_checkbox);
        t.applyBackground(nextButton, R.drawable.selector_bg_btn);
        t.applyTextColor(nextButton, R.color.text_btn);
    }

}
