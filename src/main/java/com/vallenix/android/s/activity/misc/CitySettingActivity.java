/*
 * Lists the cities of one province, chosen by the "id_name" extra, and handles the user's pick.
 * Source comes from the caller: ProvinceSettingActivity means SYLLABUS, and any other caller, or
 * none, means SCHOOL. getCallingActivity is non-null only when the activity was started for a
 * result. With "need_update" the picked item goes to ProvinceRepository for the given phase.
 * Without it the pick is returned to the caller as JSON and the activity finishes.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.misc.BaseSection;
import com.vallenix.android.s.data.misc.Province;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.main.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FrogTracker;
import unnamed.ProvinceRepository;
import unnamed.SectionAdapter;
import unnamed.UserLogic;
import unnamed.ViewId;

public class CitySettingActivity extends BaseActivity {
    @ViewId(R.id.title_bar)
    private BackBar titleBar;
    @ViewId(R.id.list_view)
    private ListView listView;
    private SectionAdapter adapter;
    private Province province;
    /**
     * Besides choosing how a pick is handled, it chooses the tracking page prefix in getFrogPage.
     */
    boolean needUpdate;
    Source source;
    /**
     * Stays -1 when the extra is missing, and then no list is built.
     */
    private int targetId;
    /**
     * Defaults to the user's current phase when the intent has no "phase_id".
     */
    int phaseId;

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_city_setting;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(this.listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(this.listView);
    }

    protected final void initDefaults() {
    }

    final class SectionClickListener implements AdapterView.OnItemClickListener {
        SectionClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BaseSection section = (BaseSection) parent.getItemAtPosition(position);
            // Section header rows are ignored; only real items react to a click.
            if (section != null && !section.isSection()) {
                FrogTracker.getInstance().logClickDeferrable(CitySettingActivity.this.getFrogPage() + "/Prov/District", "select", false);
                // Works on a copy so the renames below do not change the item held by the adapter.
                BaseSection selectedItem = section.copy();
                String name;
                int lastBraceIndex;
                // Negative ids differ by source. For SCHOOL the id stays negative and the name is
                // wrapped, for example "X" becomes "其他(X)". Otherwise only the sign flips, for
                // example -12 becomes 12.
                if (selectedItem.getId() < 0) {
                    if (CitySettingActivity.this.source == Source.SCHOOL) {
                        selectedItem.setName(String.format("其他(%s)", new Object[]{section.getName()}));
                    } else {
                        selectedItem.setId(-section.getId());
                    }
                } else {
                    name = selectedItem.getName();
                    lastBraceIndex = name.lastIndexOf("(");
                    // A trailing parenthesised suffix is stripped, for example "A(B)" becomes "A".
                    // A name starting with "(" is kept, because index 0 fails the > 0 test.
                    if (lastBraceIndex > 0 && name.endsWith(")")) {
                        selectedItem.setName(name.substring(0, lastBraceIndex));
                    }
                }
                // ProvinceRepository is set to the chosen phase before the item is handed on, and
                // the activity does not finish here.
                if (CitySettingActivity.this.needUpdate) {
                    if (CitySettingActivity.this.source == Source.SCHOOL) {
                        ProvinceRepository.setPhase(CitySettingActivity.this.phaseId).selectSchool(CitySettingActivity.this, selectedItem);
                        return;
                    } else {
                        ProvinceRepository.setPhase(CitySettingActivity.this.phaseId).loadQuizForSection(CitySettingActivity.this, selectedItem);
                        return;
                    }
                }
                // Without need_update, return the pick as JSON under "school" with RESULT_OK
                // and close.
                Intent result = new Intent();
                result.putExtra("school", selectedItem.writeJson());
                CitySettingActivity.this.setResult(RESULT_OK, result);
                CitySettingActivity.this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays empty when there is no caller, which leads to the SCHOOL source.
        String className = "";
        if (getIntent() != null) {
            this.needUpdate = getIntent().getBooleanExtra("need_update", false);
            this.targetId = getIntent().getIntExtra("id_name", -1);
            Intent intent = getIntent();
            UserLogic.getInstance();
            this.phaseId = intent.getIntExtra("phase_id", UserLogic.getPhaseId2());
            if (getCallingActivity() != null) {
                className = getCallingActivity().getClassName();
            }
            if (ProvinceSettingActivity.class.getName().equals(className)) {
                this.source = Source.SYLLABUS;
            } else {
                this.source = Source.SCHOOL;
            }
        }
        if (this.targetId != -1) {
            // The repository's phase is set before the province lookup.
            ProvinceRepository.setPhase(this.phaseId);
            this.province = ProvinceRepository.getProvinceById(this.targetId);
            this.titleBar.setTitle(this.province != null ? this.province.getName() : "");
            this.adapter = new SectionAdapter<>(this);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(new SectionClickListener());
            // An unknown province id gives an empty list and an empty title rather than a failure.
            ArrayList list = this.province != null ? new ArrayList<>(Arrays.asList(this.province.getCities())) : new ArrayList<>();
            // The list is sorted and indexed before the adapter gets it.
            ProvinceRepository.setPhase(this.phaseId).sortAndIndex(list);
            this.adapter.setItems(list);
            this.adapter.notifyDataSetChanged();
        }
        FrogTracker.getInstance().logEventDeferrable(getFrogPage(), "enter", false);
    }

    @Override
    public final String getFrogPage() {
        // "Setting" when need_update is set, otherwise "UserinfoEditRegister", always followed by
        // "/SelectSchool".
        String prefix = "Setting";
        if (!this.needUpdate) {
            prefix = "UserinfoEditRegister";
        }
        return prefix + "/SelectSchool";
    }

    /**
     * Which setting the city is picked for.
     */
    enum Source {
        SCHOOL, SYLLABUS
    }
}
