/*
 * Reads the user's phase id once, lists that phase's provinces in a sectioned list, and starts the
 * city screen for a tapped province with the same phase id. A matching successful result from that
 * screen is passed on as this screen's own result, and the screen closes.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.misc.BaseSection;
import com.vallenix.android.s.data.misc.Province;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FrogTracker;
import unnamed.Navigator;
import unnamed.ProvinceRepository;
import unnamed.SectionAdapter;
import unnamed.UserLogic;
import unnamed.ViewId;

/**
 * The syllabus district: provinces by pinyin; picking one opens its cities, where the quiz is
 * set. The screen closes with RESULT_OK once a city was saved.
 */
public class ProvinceSettingActivity extends BaseActivity {
    @ViewId(R.id.title_bar)
    private BackBar titleBar;
    @ViewId(R.id.list_view)
    private ListView listView;
    /**
     * Read once in onCreate and reused by the click listener, so the city screen gets the same
     * phase as the list.
     */
    private int phaseId;

    @Override
    protected int getLayoutId() {
        return R.layout.misc_activity_quiz_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("选择地区");
        phaseId = UserLogic.getPhaseId2();
        SectionAdapter<BaseSection> adapter = new SectionAdapter<BaseSection>(this);
        // The provinces are copied into a new list, and sortAndIndex is given this copy rather
        // than the list getProvinces returned.
        List<BaseSection> provinces = new ArrayList<BaseSection>(ProvinceRepository.setPhase(phaseId).getProvinces());
        ProvinceRepository.setPhase(phaseId).sortAndIndex(provinces);
        adapter.setItems(provinces);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseSection province = (BaseSection) parent.getItemAtPosition(position);
                // Only Province rows open the city screen. A tap on any other BaseSection row does
                // nothing.
                if (province instanceof Province) {
                    FrogTracker.getInstance().logClickDeferrable("Setting/Prov", "select", false);
                    Navigator.startCitySetting(ProvinceSettingActivity.this, province.getId(), phaseId, true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with RESULT_OK is forwarded. Any other result, such as a cancelled
        // city screen, leaves the list open so another province can be picked.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
