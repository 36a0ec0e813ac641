/*
 * Lists the sprint courses for the user's phase and major that the server reports as having
 * optional keypoint settings, and opens a selection screen for the tapped course. onCreate wires
 * the adapter and click handler, then loads; onResume loads again, so coming back from the
 * selection screen refreshes the list. Loading reads the local course array first. The request's
 * success callback then filters that array by the returned map, keyed by course id, and hands the
 * result to the adapter. A failed request closes the screen.
 */
package com.vallenix.android.s.activity.misc;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.client.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Navigator;
import unnamed.CourseKeypointMap;
import unnamed.CourseManager;
import unnamed.GetSprintCourseListRequest;
import unnamed.KeypointSettingItem;
import unnamed.OptionalKeypointSettingAdapter;
import unnamed.TipUtils;
import unnamed.UserLogic;
import unnamed.ViewId;

public class OptionalKeypointSettingActivity extends BaseActivity {
    @ViewId(value = R.id.list_view)
    private ListView listView;
    @ViewId(value = R.id.tip_container)
    ViewGroup tipContainer;

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_optional_keypoint_setting;
    }

    OptionalKeypointSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new OptionalKeypointSettingAdapter(this);
        listView.setAdapter(adapter);
        // Items come from the adapter through parent.getItemAtPosition, and the null check skips
        // any position that has no item behind it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeypointSettingItem item = (KeypointSettingItem) parent.getItemAtPosition(position);
                if (item != null) {
                    Navigator.startCourseActivity(OptionalKeypointSettingActivity.this,
                            OptionalKeypointSelectActivity.class, item.course.getId());
                }
            }
        });

        loadKeypoints();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadKeypoints();
    }

    private void loadKeypoints() {
        final UserInfo userInfo = UserLogic.getInstance().getUserInfo();
        // The array is final so the anonymous request below can read it in onSuccess, and list
        // order follows this local array rather than the map's key order.
        final Course[] courses =
                CourseManager.getInstance().getSprintCourses(userInfo.getPhaseId(),
                        userInfo.getCurrentInfo().getMajor());
        new GetSprintCourseListRequest(userInfo.getPhaseId()) {
            @Override
            protected void onSuccess(Object result) {
                // Keys are course ids and values are stored in each item; for courses with ids 1,
                // 2 and 3 and a map of {2: 5}, only course 2 is listed, carrying 5.
                Map<Integer, Integer> map = (Map<Integer, Integer>) result;
                super.onSuccess(map);
                List<KeypointSettingItem> items = new ArrayList<KeypointSettingItem>();
                for (Course course : courses) {
                    if (map.containsKey(course.getId())) {
                        items.add(new KeypointSettingItem(
                                course, map.get(course.getId())));
                    }
                }
                // An empty list still goes to the adapter after the tip is shown, so rows from an
                // earlier load are cleared.
                if (items.isEmpty()) {
                    TipUtils.showTip(tipContainer, "没有可设置的选做考点");
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected Class<? extends Object> getLoadingDialogClass() {
                return CourseKeypointMap.class;
            }

            @Override
            protected void onFailed(ApiException exception) {
                super.onFailed(exception);
                // On failure the screen closes after the base handler runs, rather than showing an
                // empty list.
                finish();
            }
        }.execute(this);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(listView);
    }
}
