/*
 * A horizontal strip of the latest papers under a tappable title. initView builds the title, a
 * scroll view around a plain row, and the gallery adapter. Each time the adapter reports a change,
 * fillGallery rebuilds every cell. The loader fills the public papers and userMetas collections
 * and then notifies the adapter. The title sends both collections to the full list as JSON. A cell
 * tap records its index before handing the item to GradeNames.
 */
package com.vallenix.android.s.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.activity.paper.PaperLatestListActivity;
import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.uni.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GradeNames;
import unnamed.JsonParser;
import unnamed.ListItem;
import unnamed.PaperLatestGalleryAdapter;

/**
 * The papers tab's strip of the latest papers, with a link to the full latest list. clickedPosition
 * keeps the last opened paper so its user meta can be reloaded on return.
 */
public class PaperLatestSectionView extends FbLinearLayout {
    /**
     * Stays at -1 until a cell is tapped. After that it holds the index of the last tapped cell,
     * and refills do not clear it.
     */
    public int clickedPosition = -1;
    public PaperLatestGalleryAdapter adapter;
    public final List<Paper> papers = new ArrayList<Paper>();
    public final Map<Integer, PaperUserMeta> userMetas = new HashMap<Integer, PaperUserMeta>();
    private LinearLayout gallery;

    public PaperLatestSectionView(Context context) {
        super(context);
    }

    public PaperLatestSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText("最新试卷  更多>");
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding / 2);
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists are serialized at tap time, so a tap before any load sends empty JSON
                // collections.
                getContext().startActivity(new Intent(getContext(), PaperLatestListActivity.class)
                        .putExtra("papers", JsonParser.toJson(papers)).putExtra("user_metas", JsonParser.toJson(userMetas)));
            }
        });
        addView(title);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        gallery = new LinearLayout(context);
        scrollView.addView(gallery);
        addView(scrollView);
        adapter = new PaperLatestGalleryAdapter(this, context);
        // This observer is the only thing that redraws the strip. The row is a plain LinearLayout
        // rather than an AdapterView, so notifyDataSetChanged alone would not repaint it.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                fillGallery();
            }
        });
    }

    private void fillGallery() {
        gallery.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No convertView is passed, so each refill creates new cells instead of reusing the
            // ones just removed.
            View cell = adapter.getView(i, null, gallery);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedPosition = position;
                    // The cast requires the section to sit in a BaseActivity; any other host
                    // context throws ClassCastException here.
                    GradeNames.handleItemClick((BaseActivity) getContext(), (ListItem) adapter.getItem(position));
                }
            });
            gallery.addView(cell);
        }
    }
}
