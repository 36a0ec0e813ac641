/*
 * Lets the user pick a school in three ways: from schools near the device's location, by typed
 * search, or from a province list when the search falls short. LocationHelper reports through
 * locationListener. Each fix goes to onLocationUpdate, which queries GpsSchoolsApi and passes the
 * reply to onGpsSchools, which fills nearbySchools and the adapter. Typing runs searchSchools,
 * clearing the box goes back to refreshNearbyList, and tapping the result label opens
 * showProvinceList. The list, the adapter's extra status rows and the header and tip labels are
 * shared by all these paths, so each path resets them first. A tapped school goes back to the
 * caller as JSON or is saved through ProvinceRepository, depending on need_update.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.misc.BaseSection;
import com.vallenix.android.s.data.misc.City;
import com.vallenix.android.s.data.misc.GpsSchools;
import com.vallenix.android.s.data.misc.School;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.AppController;
import unnamed.CollectionUtils;
import unnamed.FrogTracker;
import unnamed.GpsSchoolsApi;
import unnamed.KeyboardHelper;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.LocationOptions;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.ProvinceRepository;
import unnamed.SchoolSettingCancelListener;
import unnamed.SchoolSettingRequest;
import unnamed.SchoolSuggestApi;
import unnamed.SectionAdapter;
import unnamed.SpanHelper;
import unnamed.StringUtils2;
import unnamed.ViewId;

public class SchoolSettingActivity extends BaseActivity {
    @ViewId(R.id.search_bar)
    private View searchBar;

    @ViewId(R.id.search_icon)
    private ImageView searchIcon;

    @ViewId(R.id.text_input)
    EditText searchInput;

    @ViewId(R.id.image_delete)
    private ImageView deleteIcon;

    @ViewId(R.id.btn_cancel)
    private TextView cancelButton;

    @ViewId(R.id.divider_section)
    View inputDivider;

    @ViewId(R.id.text_tip)
    private TextView tipText;

    @ViewId(R.id.text_result)
    private TextView resultText;

    @ViewId(R.id.divider)
    private View resultDivider;

    @ViewId(R.id.result_tip_text)
    TextView resultTipText;

    @ViewId(R.id.list_view)
    private ListView listView;

    /**
     * Status row shown while locating. Its label is loadingText, and its progress bar is hidden
     * when locating fails.
     */
    View textLoadingView;

    TextView loadingText;

    /**
     * Spinner row that showProvinceList adds to the adapter and addLoadingRow removes again.
     */
    View loadingView;

    SectionAdapter adapter;

    private GpsSchoolsApi gpsRequest;

    LocationHelper locationHelper;

    /**
     * City from the latest nearby-schools reply. showProvinceList negates its id when it first
     * builds sections, so a tap on that row can be told apart from a province.
     */
    City city;

    /**
     * Stays null until locating starts, and refreshNearbyList treats null or empty as "show the
     * tip instead of the list".
     */
    List<School> nearbySchools;

    /**
     * False only while the locating status row owns the list: onStart sets it false, and focusing
     * the search box sets it back to true. While it is true, onStop shows no failure text, and
     * onGpsSchools keeps the screen as it is if the box holds a query.
     */
    boolean nearbyLoading = true;

    private LocationCallback locationListener = new LocationCallback() {
        @Override
        public final void onStart() {
            // A fresh list for each start, so onGpsSchools can add to it and refreshNearbyList
            // finds it non-null from then on.
            nearbySchools = new ArrayList<School>();
            loadingText.setText(getResources().getString(R.string.positioning));
            nearbyLoading = false;
            adapter.addExtraView(textLoadingView);
            resetListState();
        }

        @Override
        public final void onAddress(String label) {
        }

        @Override
        public final void onLocation(double latitude, double longitude, int provider) {
            onLocationUpdate(latitude, longitude, provider);
        }

        @Override
        public final void onUnavailable() {
            // With location unavailable, the box is focused and the keyboard opened at once so the
            // user can type.
            requestSearchFocus();
            FrogTracker.getInstance().logEventDeferrable(getFrogPage(), "gpsoff", false);
        }

        @Override
        public final void onStop() {
            // Logged on every stop. The failure text below only appears if the user has not yet
            // focused the box.
            FrogTracker.getInstance().logEventDeferrable(getFrogPage(), "gpsfail", false);
            if (!nearbyLoading) {
                loadingText.setText(getResources().getString(R.string.positioning_failed));
                // After one second the status row is removed and the keyboard
                // opens for a manual search.
                textLoadingView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                AppController.getInstance().postDelayed(new Runnable() {
                    public final void run() {
                        adapter.removeExtraView(textLoadingView);
                        adapter.notifyDataSetChanged();
                        searchInput.setText("");
                        requestSearchFocus();
                    }
                }, 1000L);
            }
        }
    };

    private void onGpsSchools(GpsSchools result) {
        // Null replies are dropped, and so are replies that arrive after the helper has timed out.
        if (result != null && !locationHelper.timedOut) {
            // keepAlive marks that a first reply has arrived. The first reply adds to the empty
            // list, and each later reply replaces the earlier schools instead of adding
            // duplicates.
            if (!locationHelper.keepAlive) {
                locationHelper.keepAlive = true;
            } else {
                nearbySchools.clear();
            }
            city = result.getCity();
            nearbySchools.addAll(Arrays.asList(result.getSchools()));
            // The user focused the box while locating. If a query is typed, its results stay on
            // screen, but nearbySchools is already updated for when the box is cleared.
            if (nearbyLoading) {
                if (StringUtils2.isNotBlank(getSearchText())) {
                    return;
                }
                // With no query, the spinner row is dropped, the box emptied and the labels reset
                // before the nearby list is shown.
                addLoadingRow();
                searchInput.setText("");
                resetListState();
            }
            adapter.removeExtraView(textLoadingView);
            adapter.clearItems();
            adapter.addItems(nearbySchools);
            adapter.notifyDataSetChanged();
            // Focus and keyboard are dropped so the nearby list is not covered.
            searchInput.clearFocus();
            resultTipText.setVisibility(View.VISIBLE);
            resultTipText.setText(getResources().getString(R.string.user_center_school_nearby));
            KeyboardHelper.hideKeyboard(this, searchInput);
            FrogTracker.getInstance().logEventDeferrable(getFrogPage() + "/NearSchool", "enter", false);
        }
    }

    SchoolSuggestApi pendingSearch;

    String getSearchText() {
        return searchInput.getText().toString().trim();
    }

    private void searchSchools(final String search) {
        // Only the latest query may answer, so an older pending request is cancelled first.
        cancelSearch();

        Logger.debug(SchoolSettingActivity.this);
        resultTipText.setVisibility(View.GONE);
        pendingSearch = new SchoolSettingRequest(this, phaseId, search, (byte) 0) {
            @Override
            protected final void onSuccess(Object result) {
                List schools = (List) result;
                super.onSuccess(schools);
                new StringBuilder("on success ").append(search);
                Logger.debug(SchoolSettingActivity.this);
                // An empty answer falls back to the province list instead of showing no rows.
                if (CollectionUtils.isEmpty(schools)) {
                    showProvinceList();
                } else {
                    addLoadingRow();
                    showSchools(schools, false);
                }
            }
        };
        pendingSearch.call(this);
    }

    /**
     * Adds the spinner row and resets the list, then shows the cached sections and removes the
     * spinner again. The located city comes first if it was known when the sections were built.
     */
    private void showProvinceList() {
        FrogTracker.getInstance().logEventDeferrable(getFrogPage() + "/Prov", "enter", false);
        cancelSearch();
        resultTipText.setVisibility(View.GONE);
        adapter.addExtraView(loadingView);
        resetListState();

        Logger.debug(this);
        // sections is built once and reused on later calls, so a city that arrives after the first
        // build is never added.
        if (sections == null) {
            sections = new ArrayList<BaseSection>();
            BaseSection section;
            ProvinceRepository.setPhase(phaseId);
            sections.addAll(ProvinceRepository.getProvinces());
            ProvinceRepository.setPhase(phaseId).sortAndIndex(sections);
            if (city != null) {
                // Negating puts the city into the id < 0 branch of the item click, where a match
                // with city's id marks it as the city and not a province. Example: id 310 is
                // stored as -310.
                city.setId(-city.getId());
                sections.add(0, city);
                // Header row with id -1 goes above the city. Headers are skipped on tap because
                // isSection is true. The final order is header, city, then the sorted provinces.
                section = new BaseSection();
                section.setId(-1);
                section.setName(getResources().getString(R.string.positioning_gps));
                section.setSection(true);
                sections.add(0, section);
            }
        }

        addLoadingRow();
        showSchools(sections, true);
    }

    int phaseId;

    List<BaseSection> sections;

    boolean needUpdate;

    @Override
    public final String getFrogPage() {
        // need_update false gives "UserinfoEditRegister/SelectSchool", and true gives
        // "Setting/SelectSchool".
        return (!needUpdate ? "UserinfoEditRegister" : "Setting") + "/SelectSchool";
    }

    final void cancelSearch() {
        if (pendingSearch != null) {
            pendingSearch.cancel();
        }
    }

    /**
     * Removes the spinner row loadingView and refreshes the list.
     */
    final void addLoadingRow() {
        adapter.removeExtraView(loadingView);
        adapter.notifyDataSetChanged();
    }

    /**
     * provinces decides which label goes above the list. Either way, setItems replaces all adapter
     * items.
     */
    private void showSchools(List<? extends BaseSection> schools, boolean provinces) {
        if (!provinces) {
            String searchText = getSearchText();
            // found becomes true if any result name starts with the trimmed query. Query "North"
            // matches "North Hill School" but not "Old North School". With no such match, the
            // tappable "not found" prompt is shown.
            boolean found = false;
            Iterator<? extends BaseSection> iterator = schools.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getName().startsWith(searchText)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                CharSequence text = SpanHelper.highlight(this, "没有找到？", R.color.text_action, 0,
                        "没有找到？".length());
                showResultText(text);
                // showResultText leaves the label disabled. Enabling it here lets the click
                // listener from onCreate open the province list.
                resultText.setEnabled(true);
            }
            if (resultTipText.getVisibility() == View.GONE) {
                resultTipText.setVisibility(View.VISIBLE);
            }
            resultTipText.setText("搜索结果");
            FrogTracker.getInstance().logEventDeferrable(getFrogPage() + "/SearchSchool", "enter", false);
        } else {
            String cook = getSearchText();
            // The highlight runs from character 4 to 4 plus the query length, so the query must
            // sit at offset 4 of the formatted tip. For "abc" that is 4 to 7. The label stays
            // disabled and cannot be tapped.
            CharSequence input = SpanHelper.highlight(this, getString(R.string.tip_school_not_found,
                    cook), R.color.text_102, 4, cook.length() + 4);
            showResultText(input);
        }

        adapter.setItems(schools);
        adapter.notifyDataSetChanged();
    }

    /**
     * These static methods give code outside the class that holds the activity access to its
     * private members and steps.
     */
    public static void hideTipLabel(SchoolSettingActivity activity) {
        activity.hideTip();
    }

    public static void hideResultFromOutside(SchoolSettingActivity activity) {
        activity.hideResultText();
    }

    public static SectionAdapter getAdapter(SchoolSettingActivity activity) {
        return activity.adapter;
    }

    public static View getLoadingView(SchoolSettingActivity activity) {
        return activity.loadingView;
    }

    public static ListView getListView(SchoolSettingActivity activity) {
        return activity.listView;
    }

    public static void showLoadingRow(SchoolSettingActivity activity) {
        activity.addLoadingRow();
    }

    private void hideTip() {
        tipText.setVisibility(View.GONE);
    }

    /**
     * Hides the tip and result labels, empties the items and shows the list. The status and
     * spinner extra rows are not touched here.
     */
    final void resetListState() {
        hideTip();
        hideResultText();
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * In onCreate this runs before adapter is created. Only the empty branch avoids the adapter,
     * so nearbySchools must still be null at that point.
     */
    final void refreshNearbyList() {
        if (nearbySchools == null || nearbySchools.size() == 0) {
            resultTipText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            hideResultText();
            return;
        }
        addLoadingRow();
        resetListState();
        resultTipText.setVisibility(View.VISIBLE);
        resultTipText.setText(getResources().getString(R.string.user_center_school_nearby));
        adapter.addItems(nearbySchools);
        adapter.notifyDataSetChanged();
        FrogTracker.getInstance().logEventDeferrable(getFrogPage() + "/NearSchool", "enter", false);
    }

    /**
     * Shows the label as plain text that cannot be tapped. Callers that want a tappable label
     * enable it afterward.
     */
    private void showResultText(CharSequence text) {
        resultText.setText(text);
        resultText.setVisibility(View.VISIBLE);
        resultText.setEnabled(false);
        resultDivider.setVisibility(View.VISIBLE);
    }

    private void hideResultText() {
        resultText.setVisibility(View.GONE);
        resultDivider.setVisibility(View.GONE);
    }

    /**
     * Returns whether the given section is one of the nearby schools.
     * 
     * @param school the selected section
     * @return true if a nearby school has the same id
     */
    private boolean isNearSchool(BaseSection school) {
        // Matches by id only, so a search result with the same id as a nearby school counts as
        // near.
        if ((school != null) && (nearbySchools != null)) {
            Iterator<School> iterator = nearbySchools.iterator();
            School nearbySchool;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                nearbySchool = iterator.next();
            } while (nearbySchool.getId() != school.getId());

            return true;
        }

        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_school_setting;
    }

    protected final void onPrepare() {
    }

    @Override
    protected void onCreate(final Bundle options) {
        super.onCreate(options);
        // Missing extras fall back to need_update false and phase 1.
        needUpdate = getIntent().getBooleanExtra("need_update", false);
        phaseId = getIntent().getIntExtra("phase_id", 1);

        FrogTracker.getInstance().logEventDeferrable(getFrogPage(), "enter", false);
        // Paired with logTimingUrl in onDestroy to time the stay on this screen.
        FrogTracker.getInstance().logTiming(getFrogPage(), "stay");

        locationHelper = new LocationHelper();
        // The callback must be in place before start is called at the end of onCreate.
        locationHelper.callback = locationListener;

        // nearbySchools is still null here, so this only shows the empty tip.
        refreshNearbyList();
        resultText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FrogTracker.getInstance().logClickDeferrable(getFrogPage(), "nofind", false);
                KeyboardHelper.hideKeyboard(SchoolSettingActivity.this, searchInput);
                showProvinceList();
            }
        });
        // Both extra rows are inflated without a parent and are added to or removed from the
        // adapter as the state changes.
        loadingView = LayoutInflater.from(this).inflate(R.layout.view_list_loading, null);
        textLoadingView = LayoutInflater.from(this).inflate(R.layout.view_list_text_loading, null);
        loadingText = (TextView) textLoadingView.findViewById(R.id.text);
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean has) {
                if (has) {
                    SchoolSettingActivity.getThemePlugin().applyBackground(inputDivider,
                            R.color.search_input_divider_focused);
                    // Focusing the box while locating hands the list to the user. The status row
                    // goes, nearbyLoading becomes true, and any nearby schools found so far are
                    // shown.
                    if (!locationHelper.stopped && !nearbyLoading) {
                        nearbyLoading = true;
                        adapter.removeExtraView(textLoadingView);
                        refreshNearbyList();
                    }
                } else {
                    SchoolSettingActivity.getThemePlugin().applyBackground(inputDivider,
                            R.color.search_input_divider);
                }
            }
        });
        searchInput.setOnKeyListener(new SchoolSearchKeyListener(this));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each non-empty change starts a new search that cancels the pending one. An empty box
            // cancels the search and shows the nearby list again.
            public final void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    searchSchools(text);
                } else {
                    new StringBuilder("api is null ? ").append(pendingSearch == null);
                    Logger.debug(SchoolSettingActivity.this);
                    if (pendingSearch != null) {
                        pendingSearch.cancel();
                    }
                    refreshNearbyList();
                }

                updateClearButton(text);
            }
        });
        updateClearButton(searchInput.getText().toString().trim());
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Empties the query and shows the nearby schools again.
                searchInput.setText("");
                refreshNearbyList();
            }
        });
        cancelButton.setOnClickListener(new SchoolSettingCancelListener(this, this));

        // The adapter exists only from here on, so anything that touches it must run after this
        // line.
        adapter = new SectionAdapter<BaseSection>(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseSection s = (BaseSection) parent.getItemAtPosition(position);
                // Null rows and section headers cannot be selected.
                if (s == null || s.isSection()) {
                    return;
                }
                // The renaming below changes a copy, so the row in the list keeps its name.
                BaseSection school = s.copy();
                // Negative ids belong to provinces or to the located city (see showProvinceList).
                // A province opens the city screen instead of returning a result.
                if (school.getId() < 0) {
                    if (city == null || city.getId() != school.getId()) {
                        FrogTracker.getInstance().logClickDeferrable(getFrogPage() + "/Prov", "select", false);
                        Navigator.startCitySetting(SchoolSettingActivity.this, school.getId(), phaseId, needUpdate);
                        return;
                    }
                    FrogTracker.getInstance().logClickDeferrable(getFrogPage() + "/Prov/District", "select", false);
                    // The located city is returned as a school named "其他(city name)".
                    school.setName(String.format("其他(%s)", school.getName()));
                } else {
                    String name = school.getName();
                    // Strips a trailing bracketed suffix, so "Hill School(East)" becomes "Hill
                    // School". A name that starts with "(" is kept whole, because the index must
                    // be above 0.
                    int index = name.lastIndexOf("(");
                    if (index > 0 && name.endsWith(")")) {
                        school.setName(name.substring(0, index));
                    }
                    final boolean nearSchool = isNearSchool(school);
                    String event = getFrogPage() + (!nearSchool ? "/SearchSchool" : "/NearSchool");
                    FrogTracker.getInstance().logClickDeferrable(event, "select", false);
                }
                if (!needUpdate) {
                    Intent intent = new Intent();
                    intent.putExtra("school", school.writeJson());
                    // The caller receives the school as JSON in the "school"
                    // extra.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // With need_update set, the choice is passed to the repository for the current
                    // phase instead of being returned to the caller.
                    ProvinceRepository.setPhase(phaseId).selectSchool(SchoolSettingActivity.this,
                            school);
                }
            }
        });
        resultTipText.setVisibility(View.GONE);
        try {
            // A SecurityException from start, such as one raised when location permission is
            // missing, is only logged. No locating then happens, and the empty tip stays on
            // screen.
            locationHelper.start(LocationOptions.create(5000L, true, false, true),
                    getMainLooper());
        } catch (SecurityException e) {
            Logger.error(SchoolSettingActivity.this, "", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with RESULT_OK is forwarded and closes this screen. Other results
        // leave it open.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if (!needUpdate) {
                // If data is null and need_update is false, the screen finishes without calling
                // setResult, so the caller gets the default cancelled result.
                if (data != null) {
                    String school = data.getStringExtra("school");
                    Intent intent = new Intent();
                    intent.putExtra("school", school);
                    setResult(RESULT_OK, intent);
                }
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen loses the foreground.
        KeyboardHelper.hideKeyboard(this, searchInput);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FrogTracker.getInstance().logTimingUrl(getFrogPage(), "stay");
    }

    /**
     * Requests nearby schools for a location fix unless one from a higher-ranked provider was
     * already used.
     */
    final synchronized void onLocationUpdate(double latitude, double longitude,
            final int provider) {
        // Codes 1 to 4 only choose which analytics event is logged. Other codes log nothing but
        // are still used below.
        switch (provider) {
            case 1:
                FrogTracker.getInstance().logEventDeferrable(getFrogPage(), "ipwork", false);
                break;
            case 2:
                FrogTracker.getInstance().logEventDeferrable(getFrogPage(), "passivework", false);
                break;
            case 3:
                FrogTracker.getInstance().logEventDeferrable(getFrogPage(), "bswork", false);
                break;
            case 4:
                FrogTracker.getInstance().logEventDeferrable(getFrogPage(), "gpswork", false);
                break;
        }

        // A fix is used only if its provider code is at least the highest code used so far. After
        // a fix from 3, a fix from 1 is ignored, while one from 4 cancels the pending request and
        // starts a new one.
        if (!locationHelper.stopped && locationHelper.priority <= provider) {
            locationHelper.priority = provider;
            if (gpsRequest != null) {
                gpsRequest.cancel();
            }

            // The reply goes to onGpsSchools, which checks timedOut before using it.
            gpsRequest = new GpsSchoolsApi(phaseId, latitude, longitude) {
                @Override
                protected final void onSuccess(Object result) {
                    GpsSchools gpsSchools = (GpsSchools) result;
                    super.onSuccess(gpsSchools);
                    onGpsSchools(gpsSchools);
                }
            };
            gpsRequest.call(this);
        }
    }

    private void updateClearButton(String text) {
        // The clear icon shows only while the trimmed query is non-empty.
        if (TextUtils.isEmpty(text)) {
            deleteIcon.setVisibility(View.GONE);
            return;
        }
        deleteIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Used when location is unavailable or has failed, so the user can type at once.
     */
    private void requestSearchFocus() {
        searchInput.requestFocus();
        KeyboardHelper.showKeyboard(this, searchInput);
    }

    @Override
    public final void applyTheme() {
        // Re-applies the theme's colours, icons, divider and selector to the search bar, labels
        // and list.
        super.applyTheme();
        ThemePlugin.getInstance().applyBackground(searchBar, R.color.bg_101);
        ThemePlugin.getInstance().applyImageResource(searchIcon, R.drawable.search_icon_search);
        ThemePlugin.getInstance().applyImageResource(deleteIcon, R.drawable.search_icon_delete);
        ThemePlugin.getInstance().applyHintColor(searchInput, R.color.search_text_edit_hint);
        ThemePlugin.getInstance().applyTextColor((TextView) searchInput, R.color.text_016);
        ThemePlugin.getInstance().applyTextColor(cancelButton, R.color.text_016);
        ThemePlugin.getInstance().applyBackground(inputDivider, R.color.search_input_divider);
        ThemePlugin.getInstance().applyBackground((View) resultText, R.color.bg_001);
        ThemePlugin.getInstance().applyTextColor(resultText, R.color.search_text_tip);
        ThemePlugin.getInstance().applyTextColor(tipText, R.color.search_text_tip_light);
        ThemePlugin.getInstance().applyBackground(resultDivider, R.color.search_list_divider);
        ThemePlugin.getInstance().applyBackground((View) resultTipText, R.color.bg_list_section);
        ThemePlugin.getInstance().applyTextColor(resultTipText, R.color.text_013);
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(listView);
    }
}
