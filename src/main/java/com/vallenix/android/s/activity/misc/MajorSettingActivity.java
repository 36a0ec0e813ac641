/*
 * Lets the user choose between two major options. onCreate fixes the options as 2 then 1, records
 * the user's current major in a static field for getMajor, and fills a single-choice list. Picking
 * a row moves the check mark, sends the chosen value to the server with no callback, broadcasts
 * update.major and finishes.
 */
package com.vallenix.android.s.activity.misc;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.SingleChoiceListView;

import info.client.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnChoiceChangedListener;
import unnamed.IntentWrapper;
import unnamed.MajorSettingAdapter;
import unnamed.TaskCallback;
import unnamed.UpdateGaozhongMajorApi;
import unnamed.UserLogic;
import unnamed.ViewId;

public class MajorSettingActivity extends BaseActivity {
    @ViewId(R.id.list_view)
    private SingleChoiceListView listView;

    /**
     * Read from the user info on each onCreate; choosing a row here does not change it.
     */
    private static int major;

    public static int getMajor() {
        return major;
    }

    List<Integer> majorOptions;
    MajorSettingAdapter adapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_major_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        majorOptions = new ArrayList<Integer>();
        majorOptions.add(2);
        majorOptions.add(1);
        major = UserLogic.getInstance().getUserInfo().getCurrentInfo().getMajor();

        adapter = new MajorSettingAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnChoiceChangedListener(new OnChoiceChangedListener() {
            @Override
            public final void onItemSelected(int position) {
                // All check views are updated before the loop reaches its end, where the choice is
                // acted on once. The request carries no callback, so the broadcast and finish
                // follow at once without waiting for the server.
                for (int i = 0;; i++) {
                    if (i >= adapter.checkViews.size()) {
                        UpdateGaozhongMajorApi api = new UpdateGaozhongMajorApi(majorOptions.get(position));
                        api.call((TaskCallback) null);
                        IntentWrapper intent = new IntentWrapper("update.major");
                        controller.sendLocalBroadcast(intent);
                        MajorSettingActivity.this.finish();
                        return;
                    }
                    if (position == i) {
                        adapter.checkViews.get(i).setVisibility(View.VISIBLE);
                    } else {
                        adapter.checkViews.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // Rows follow the order of majorOptions, so position 0 sends 2 and position 1 sends 1.
        adapter.setItems(majorOptions);
        adapter.notifyDataSetChanged();
    }


    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(listView);
    }

}
