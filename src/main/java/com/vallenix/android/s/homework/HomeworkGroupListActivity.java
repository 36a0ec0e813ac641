/*
 * Shows the groups the user belongs to, ordered by how much new homework each one has, and lets
 * the user join a group by id or share group info when there are none. Each time the screen
 * resumes, and on pull-to-refresh or a tap on the error tip, loadGroups runs an AsyncTask. The
 * task fetches groups, new-homework counts, bulletins and comment events in order on a background
 * thread, then picks the list, empty tip or error tip on the main thread. groupCounts, bulletins
 * and groupIds are written by that task and read by the adapter through the static accessors.
 * Results from the group-id input dialog come back as a broadcast that handleIntent turns into a
 * group lookup.
 */
package com.vallenix.android.s.homework;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.util.ApeRegUtils;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.s.ui.discovery.EmptyGroupTipView;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.ReloadTipView;
import com.vallenix.android.uni.ui.bar.HomeworkBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


import unnamed.ApiUrls;
import unnamed.BaseApiUrls;
import unnamed.CheckedTextToggle;
import unnamed.ContainerFragment;
import unnamed.ContentScrollHandler;
import unnamed.DialogButtonClickEvent;
import unnamed.EmptyGroupTipDelegate;
import unnamed.FrogTracker;
import unnamed.GetHomeworkGroupBulletinApi;
import unnamed.GroupBulletinStore;
import unnamed.GroupInfoShareDialog;
import unnamed.HomeworkCommentEventSyncApi;
import unnamed.HomeworkGroupIdInputDialog;
import unnamed.HomeworkGroupInfoApi;
import unnamed.HomeworkGroupListAdapter;
import unnamed.HomeworkGroupListApi;
import unnamed.BaseLoadingDialog;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.NewHomeworksApi;
import unnamed.AppUtils;
import unnamed.PtrHelper;
import unnamed.RefreshHandler;
import unnamed.TaskCallback;
import unnamed.ShareListener;
import unnamed.ShareInfoApi;
import unnamed.ShareTarget;
import unnamed.SharePlatforms;
import unnamed.SharedDataCache;
import unnamed.StringUtils2;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;

public class HomeworkGroupListActivity extends BaseActivity {


    @ViewId(value =R.id.title_bar)
    protected HomeworkBar titleBar;

    @ViewId(value =R.id.rotate_header_list_view_frame)
    protected PtrClassicFrameLayout refreshLayout;


    @ViewId(value =R.id.list_view)
    ListView listView;
    @ViewId(value =R.id.empty_tip)
    EmptyGroupTipView emptyTip;
    @ViewId(value =R.id.api_error_tip)
    ReloadTipView errorTip;
    HomeworkGroupListAdapter adapter;
    /**
     * Maps each group to its new-homework count, with 0 when the server reports none. It is built
     * on the background thread in loadData and swapped in whole, so the main thread never reads a
     * half-filled map. Always reach it through getGroupCounts(), which creates it on first use.
     */
    private Map<HomeworkGroupInfo, Integer> groupCounts;
    /**
     * Bulletins keyed by group id, as returned by the bulletin request; null until the first load
     * gets that far.
     */
    Map<Integer, HomeworkGroupBulletin> bulletins;
    /**
     * Ids of groups with new bulletins, read from GroupBulletinStore only after the fresh
     * bulletins have been saved to it.
     */
    Set<Integer> groupIds;
    /**
     * Created on the first share to either platform and then reused by both share paths.
     */
    ShareAgent shareAgent;
    /**
     * A trial user is sent to login instead of getting the join dialog. The id typed into that
     * dialog returns through handleIntent.
     */
    private CheckedTextToggle titleBarDelegate = new CheckedTextToggle() {
        @Override
        protected final void onCheck() {
            if (UserLogic.getInstance().isTrial()) {
                Navigator.startLogin(HomeworkGroupListActivity.this, "group");
            } else {
                FrogTracker.getInstance().logClickDeferrable("GroupList", "joinGroup", false);
                HomeworkGroupListActivity.this.controller.showDialog(HomeworkGroupIdInputDialog.class, HomeworkGroupIdInputDialog.newArguments());
            }
        }
    };
    private EmptyGroupTipDelegate emptyTipDelegate = new EmptyGroupTipDelegate() {
        @Override
        public final void onShare() {
            // The shown dialog is handed to shareListener before any share callback can fire on
            // it.
            shareListener.setDialog(HomeworkGroupListActivity.this.controller.showDialog(GroupInfoShareDialog.class, null));
            FrogTracker.getInstance().logPhaseClick("GroupInfo", "share");
        }

        @Override
        public final void onOpenTeacherApp() {
            // Launches the installed app with a key from SharedDataCache; if it is missing, the
            // web URL is opened instead.
            if (AppUtils.isAppInstalled(HomeworkGroupListActivity.this, "com.vallenix.android.teacher")) {
                AppUtils.launchApp(HomeworkGroupListActivity.this, "com.vallenix.android.teacher", SharedDataCache.createKeyfromBundle());
            } else {
                Navigator.openUrl((Context) HomeworkGroupListActivity.this, BaseApiUrls.getTeacherUrl());
            }
        }
    };
    ShareListener shareListener = new ShareListener() {
        @Override
        public final void onShareDefault() {
            super.onShareDefault();
            // A null platform does nothing and shows no message; an installed one shares, and one
            // that is not installed only gets a toast.
            ShareTarget platform = SharePlatforms.get(0);
            if (platform != null) {
                if (platform.installed) {
                    if (HomeworkGroupListActivity.this.shareAgent == null) {
                        HomeworkGroupListActivity.this.shareAgent = new ShareAgent() {
                            @Override
                            protected final ShareInfoApi createShareInfoRequest() {
                                return ShareInfoApi.forSource(BaseApiUrls.getShareInfoUrl());
                            }

                            @Override
                            protected final String buildShareUrl(ShareInfo shareInfo) {
                                return shareInfo.getImageUrl();
                            }
                        };
                    }

                    HomeworkGroupListActivity.this.shareAgent.shareDefault(HomeworkGroupListActivity.this);
                } else {
                    ToastUtils.show("没有安装QQ客户端");
                }
            }

        }

        @Override
        public final void onShareToWechatSession() {
            super.onShareToWechatSession();
            ShareTarget platform = SharePlatforms.get(2);
            if (platform != null) {
                if (platform.installed) {
                    if (HomeworkGroupListActivity.this.shareAgent == null) {
                        HomeworkGroupListActivity.this.shareAgent = new ShareAgent() {
                            @Override
                            protected final ShareInfoApi createShareInfoRequest() {
                                return ShareInfoApi.forSource(BaseApiUrls.getShareInfoUrl());
                            }

                            @Override
                            protected final String buildShareUrl(ShareInfo shareInfo) {
                                return shareInfo.getImageUrl();
                            }
                        };
                    }

                    HomeworkGroupListActivity.this.shareAgent.shareToWechatSession(HomeworkGroupListActivity.this, true);
                } else {
                    ToastUtils.show("没有安装微信客户端");
                }
            }

        }

        @Override
        public final String getFrogPage() {
            return "GroupInfo";
        }
    };

    /**
     * Static accessors for code that holds the activity. getGroupCountsOf goes through
     * getGroupCounts, so it never returns null. The other two return the raw fields, which may be
     * null before a load sets them.
     */
    public static Map<Integer, HomeworkGroupBulletin> getBulletins(HomeworkGroupListActivity activity) {
        return activity.bulletins;
    }

    public static Map<HomeworkGroupInfo, Integer> getGroupCountsOf(HomeworkGroupListActivity activity) {
        return activity.getGroupCounts();
    }

    public static Set getGroupIds(HomeworkGroupListActivity activity) {
        return activity.groupIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBar.setTitle(R.string.homework_group);
        this.titleBar.setDelegate(this.titleBarDelegate);
        // Pull-to-refresh runs the same loadGroups as onResume and the error tip.
        PtrHelper.setup(this.refreshLayout, this, new RefreshHandler() {
            @Override
            public final void onRefreshBegin() {
                loadGroups();
            }

            @Override
            public final boolean canDoRefresh(View view) {
                return ContentScrollHandler.canScrollUp(listView);
            }
        });
        // The activity is passed to the adapter, which can then reach the maps through the static
        // accessors.
        this.adapter = new HomeworkGroupListAdapter(this, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FrogTracker.getInstance().logClickDeferrable("GroupList", "enterGroup", false);
                // The adapter's items are the sorted groups from setItems, so every item is a
                // HomeworkGroupInfo.
                HomeworkGroupInfo groupInfo = (HomeworkGroupInfo)parent.getItemAtPosition(position);
                Navigator.startHomeworkList(HomeworkGroupListActivity.this, groupInfo);
            }
        });
        this.errorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                loadGroups();
            }
        });
        this.emptyTip.setDelegate(this.emptyTipDelegate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the front. Returning from a group or from joining
        // one therefore refreshes the counts.
        this.loadGroups();
    }

    @Override
    public void onBackPressed() {
        FrogTracker.getInstance().logEventDeferrable("GroupList", "back", false);
        super.onBackPressed();
    }

    @Override
    public final String getFrogPage() {
        return "GroupList";
    }

    /**
     * Each call starts a new task, and nothing stops two from overlapping. The last task to assign
     * a field wins, and each onPostExecute renders whatever groupCounts holds when it runs.
     */
    final void loadGroups() {
        (new AsyncTask() {
            @Override
            protected final Object doInBackground(Object[] params) {
                return this.loadData();
            }

            @Override
            protected final void onPostExecute(Object result) {
                // loadData always returns a non-null Boolean, so the unboxing below cannot fail.
                Boolean success = (Boolean)result;
                super.onPostExecute(success);
                // Closes the loading dialog from onPreExecute and ends any pull-to-refresh
                // animation, whichever of the two started the load.
                controller.dismissDialog(ContainerFragment.class);
                PtrHelper.refreshComplete(refreshLayout);
                if (success.booleanValue()) {
                    HomeworkGroupListActivity.this.errorTip.setVisibility(View.GONE);
                    // A successful load with no groups shows the join tip. This also happens when
                    // the group list comes back empty, since groupCounts then has no keys.
                    if (HomeworkGroupListActivity.this.getGroupCounts().isEmpty()) {
                        HomeworkGroupListActivity.this.emptyTip.setVisibility(View.VISIBLE);
                        HomeworkGroupListActivity.this.emptyTip.showJoinGroupTip();
                        HomeworkGroupListActivity.this.listView.setVisibility(View.GONE);
                    } else {
                        HomeworkGroupListActivity.this.emptyTip.setVisibility(View.GONE);
                        HomeworkGroupListActivity.this.listView.setVisibility(View.VISIBLE);
                        // The comparator calls getGroupCounts at compare time. Every group being
                        // sorted is a key of that map with a non-null count, so get never returns
                        // null here. Example: A has 3 and B has 1. compare(B, A) = 3 - 1 = 2,
                        // which puts B after A, so the order is descending.
                        Comparator<HomeworkGroupInfo> comparator = new Comparator<HomeworkGroupInfo>() {
                            @Override
                            public final int compare(HomeworkGroupInfo lhs, HomeworkGroupInfo rhs) {
                                // groups with more new homework come first
                                return getGroupCounts().get(rhs) - getGroupCounts().get(lhs);
                            }
                        };


                        // Builds a fresh list each time, so the adapter never holds the map's key
                        // set.
                        List<HomeworkGroupInfo> groups = new ArrayList<HomeworkGroupInfo>();
                        for (HomeworkGroupInfo info : getGroupCounts().keySet()) {
                            groups.add(info);
                        }

                        Collections.sort(groups, comparator);
                        HomeworkGroupListActivity.this.adapter.setItems(groups);
                        HomeworkGroupListActivity.this.adapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the list is hidden even if an earlier load had filled it.
                    HomeworkGroupListActivity.this.errorTip.setVisibility(View.VISIBLE);
                    HomeworkGroupListActivity.this.emptyTip.setVisibility(View.GONE);
                    HomeworkGroupListActivity.this.listView.setVisibility(View.GONE);
                }

            }

            @Override
            protected final void onPreExecute() {
                super.onPreExecute();
                controller.showDialog(ContainerFragment.class, null);
            }

            private Boolean loadData() {
                Boolean success;
                try {
                    // Both requests finish before the old counts are replaced, so if either one
                    // throws, the previous counts stay in place.
                    List<HomeworkGroupInfo> groups = (List)(new HomeworkGroupListApi()).syncCall(HomeworkGroupListActivity.this);
                    // The counts request is keyed by group id. A group missing from it, or a null
                    // response, gets 0. Example: groups with ids 5 and 7 and counts {5: 2} give 5
                    // → 2 and 7 → 0.
                    final Map<Integer, Integer> newCounts = (Map)(new NewHomeworksApi()).syncCall((TaskCallback) null);
                    final Map<HomeworkGroupInfo, Integer> counts = new HashMap<HomeworkGroupInfo, Integer>();
                    final Iterator<HomeworkGroupInfo> iterator = groups.iterator();

                    while(iterator.hasNext()) {
                        final HomeworkGroupInfo group = iterator.next();
                        counts.put(group, 
                        	(newCounts != null && newCounts.containsKey(group.getId()) ? newCounts.get(group.getId()).intValue() : 0));
                    }
                    // The bulletin and comment-sync calls below run after this swap. If one of
                    // them throws, the new counts stay but the result is false, so the error tip
                    // is shown over them.
                    HomeworkGroupListActivity.this.groupCounts = counts;

                    HomeworkGroupListActivity.this.bulletins = (Map)(new GetHomeworkGroupBulletinApi()).syncCall((TaskCallback) null);
                    // Saved before getGroupIdsWithNew so that the id set reflects the bulletins
                    // just fetched.
                    GroupBulletinStore.getInstance().saveAll(HomeworkGroupListActivity.getBulletins(HomeworkGroupListActivity.this));
                    (new HomeworkCommentEventSyncApi()).syncCall(HomeworkGroupListActivity.this);
                    HomeworkGroupListActivity.this.groupIds = GroupBulletinStore.getInstance().getGroupIdsWithNew();
                    success = true;
                } catch (Exception e) {
                    // Any exception from any of the requests ends up here and is reported to
                    // onPostExecute as false, with no detail.
                    Logger.error(HomeworkGroupListActivity.this, "", e);
                    success = false;
                }

                return success;
            }
        }).execute(new Void[0]);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_homework_group_list;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground(this.refreshLayout, R.color.bg_homework_group);
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Adds the two actions that handleIntent handles on top of those the base helper already
        // has.
        return super.getHelper()
        		.addReceiver("DIALOG_BUTTON_CLICKED", this)
                .addReceiver("update.exercise", this);

    }

    @Override
    public final void handleIntent(Intent intent) {
        boolean valid = false;
        // Dialog clicks are handled only for the group-id input dialog; clicks from other dialogs
        // are ignored here.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickEvent event = new DialogButtonClickEvent(intent);
            if (event.matchesDialog(this, HomeworkGroupIdInputDialog.class)) {
                // Empty input leaves the dialog open and does nothing. Any non-empty input closes
                // the dialog, and a badly formatted id only gets a toast.
                final String groupId = event.getArgs().getString("dialog.input.content");
                if (!StringUtils2.isEmpty(groupId)) {
                    controller.dismissDialog(HomeworkGroupIdInputDialog.class);
                    if (!ApeRegUtils.isValidGroupId(groupId)) {
                        ToastUtils.show("没有结果", false);
                    } else {
                        valid = true;
                    }
                }

                if (valid) {
                    (new HomeworkGroupInfoApi(groupId) {
                        @Override
                        protected final Class<? extends BaseLoadingDialog> getLoadingDialogClass() {
                            return ContainerFragment.class;
                        }

                        @Override
                        protected final void onSuccess(Object result) {
                            HomeworkGroupInfo groupInfo = (HomeworkGroupInfo) result;
                            if (groupInfo.isDeleted()) {
                                ToastUtils.show("没有结果", false);
                            } else {
                                boolean joined = false;
                                // Whether the user has joined is decided by comparing ids with the
                                // last loaded groups, so it depends on groupCounts being current.
                                Iterator<HomeworkGroupInfo> iterator = HomeworkGroupListActivity.this.getGroupCounts().keySet().iterator();

                                while (iterator.hasNext()) {
                                    HomeworkGroupInfo info = iterator.next();
                                    if (groupInfo.getId() == info.getId()) {
                                        joined = true;
                                        break;
                                    }
                                }

                               Navigator.startHomeworkGroupInfo(HomeworkGroupListActivity.this, groupInfo, true, joined);
                            }
                        }

                        @Override
                        protected final void onGroupNotFound() {
                            ToastUtils.show("没有结果", false);
                        }

                        @Override
                        protected final void onFailed(ApiException e) {
                            Logger.error(HomeworkGroupListActivity.this, "", e);
                            ToastUtils.show("网络异常，请重试", false);
                        }
                    }).call(this);
                }
            }
        } else if (intent.getAction().equals("update.exercise")) {
            (new NewHomeworksApi()).clearCounts();
        } else {
            // Actions other than these two go to the base class.
            super.handleIntent(intent);
        }

    }

    /**
     * Lazy creation means callers never get null, even before the first load. A failed first load
     * leaves this empty map in place.
     */
    final Map<HomeworkGroupInfo, Integer> getGroupCounts() {
        if (this.groupCounts == null) {
            this.groupCounts = new HashMap<HomeworkGroupInfo, Integer>();
        }

        return this.groupCounts;
    }
}
