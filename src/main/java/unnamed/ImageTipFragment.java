package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

/**
 * Full-page image tip. Tapping anywhere goes back through BackHandlerFragment.
 */
public final class ImageTipFragment extends BackHandlerFragment {
    private View rootView;
    private ImageView imageView;

    public static ImageTipFragment newInstance(int decorationRes) {
        ImageTipFragment f = new ImageTipFragment();
        Bundle args = new Bundle();
        args.putInt("image_id", decorationRes);
        f.setArguments(args);
        return f;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // rootView is kept because getClickableView returns it in onActivityCreated, which runs
        // after this method.
        rootView = inflater.inflate(R.layout.fragment_image_tip, parent, false);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        int id = getArguments().getInt("image_id");
        imageView.setImageResource(id);
        // the placeholder art's words
        ((TextView) rootView.findViewById(R.id.text_tip)).setText(id == R.drawable.tip_error_correction ? "Tap a wrong word to correct it"
                : id == R.drawable.tip_scratch_question ? "Work it out here on the scratch paper" : "Swipe left or right to turn questions");
        // Only a callback that implements ImageTipCallback is offered the image to bind.
        if (callback != null && (callback instanceof ImageTipCallback)) {
            ((ImageTipCallback) callback).bindImage(imageView);
        }
        return rootView;
    }

    @Override
    protected final View getClickableView() {
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
