/*
 * Loads one tag by id and shows its name and a rich description inside the shared loading frame.
 * getLoadMode parses the id from the id_name argument before the loader starts, and createLoader
 * uses that id. A parse failure finishes the activity and skips loading. renderData fills the
 * views and starts LaTeX image rendering for the description at its text size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.data.question.solution.Tag;
import com.vallenix.android.uni.ui.UniUbbView;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

public class TagFragment extends BaseLoadFragment {

    @ViewId(R.id.container_bg)
    private View containerBg;

    @ViewId(R.id.label_tag)
    private TextView labelTag;

    @ViewId(R.id.text_tag)
    private TextView textTag;

    @ViewId(R.id.label_desc)
    private TextView labelDesc;

    @ViewId(R.id.ubb_desc)
    private UniUbbView ubbDesc;

    private LatexImageLoader descHelper;

    private int tagId;

    @Override
    protected final void onDataLoaded() {
    }

    @Override
    protected final void renderData(Object data) {
        Tag entity = (Tag)data;
        textTag.setText(entity.getName());
        ubbDesc.setUbbAndClearHighlights(entity.getDesc());

        List<UniUbbView> views = new ArrayList<UniUbbView>(1);
        views.add(ubbDesc);

        if (descHelper == null)
            descHelper = new LatexImageLoader();
        // Pending image work from an earlier render is cancelled before the description's images
        // are requested again.
        descHelper.cancelPending();
        descHelper = descHelper;

        // Image size comes from the description's text size cast from float to int, e.g. 42.5
        // becomes 42.
        descHelper.renderImagesWithSize(views, (int)(views.get(0).getTextSize()));
    }

    @Override
    protected final int getLoadMode() {
        try
        {
            // Must run before createLoader, which reads tagId; onCreateView calls getLoadMode
            // before starting the loader.
            tagId = JsonParser.parse(getArguments().getString("id_name"), IdName.class).getId();
        }
        catch (JsonException e)
        {
            Logger.error(this, "", e);
            ((FbActivity)getActivity()).finish();
            return modeNone;
        }

        return modeDefault;
    }

    @Override
    protected final void inflateContent(LayoutInflater inflater, ViewGroup container)
    {
        inflater.inflate(R.layout.fragment_tag, container, true);
    }

    @Override
    protected final CancellableTask<Tag> createLoader()
    {
        return new TagLoader(tagId);
    }

    @Override
    public final void applyTheme()
    {
        super.applyTheme();
        ThemePlugin.getInstance().applyBackgroundWithContext((FbActivity)getActivity(), containerBg, R.drawable.shape_dialog_bg_noborder);
        ThemePlugin.getInstance().applyTextColorWithContext((FbActivity)getActivity(), labelTag, R.color.text_206);
        ThemePlugin.getInstance().applyTextColorWithContext((FbActivity)getActivity(), labelDesc, R.color.text_206);
    }
}
