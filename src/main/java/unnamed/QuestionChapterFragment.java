/*
 * Chapter intro page that shows a title and a description from its arguments, plus a slide hint
 * image whose visibility a boolean flag sets. Theming colours the container, the title decoration,
 * both texts and the hint image.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

public class QuestionChapterFragment extends NamedPageFragment {
    private static final String TAG = QuestionChapterFragment.class.getSimpleName();
    /**
     * Prefixing with the simple class name gives the key "QuestionChapterFragment.slide_hint",
     * which cannot clash with the plain "title" and "desc" keys.
     */
    private static final String SLIDE_HINT_KEY = TAG + ".slide_hint";

    @ViewId(R.id.container)
    private View containerView;
    @ViewId(R.id.deco_title)
    private View decoTitleView;
    @ViewId(R.id.text_title)
    private TextView titleText;
    @ViewId(R.id.text_desc)
    private TextView descText;
    @ViewId(R.id.image_slide)
    private ImageView slideImage;

    /**
     * slide true shows the hint image. false only makes it invisible, so it keeps its space.
     */
    public static QuestionChapterFragment newInstance(String title, String desc, boolean slide) {
        QuestionChapterFragment f = new QuestionChapterFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", desc);
        args.putBoolean(SLIDE_HINT_KEY, slide);
        f.setArguments(args);
        return f;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_question_chapter, parent, false);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        titleText.setText(getArguments().getString("title"));
        descText.setText(getArguments().getString("desc"));
        // INVISIBLE rather than GONE keeps the hint's layout space, so the rest of the page sits
        // in the same place with or without the hint.
        slideImage.setVisibility(getArguments().getBoolean(SLIDE_HINT_KEY) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin t = ThemePlugin.getInstance();
        // The container and the title decoration use alternate backgrounds, while the two labels
        // get separate text colours.
        t.applyAltBackground(containerView, R.color.bg_002);
        t.applyAltBackground(decoTitleView, R.color.bg_101);
        t.applyTextColor(titleText, R.color.text_013);
        t.applyTextColor(descText, R.color.text_035);
        t.applyImageResource(slideImage, R.drawable.question_chapter_slide);
    }
}
