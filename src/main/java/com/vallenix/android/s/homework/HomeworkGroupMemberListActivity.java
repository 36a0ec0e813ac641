/*
 * Lists the members of one group with paged loading. The group id, and optionally a first batch as
 * JSON, come from the launching intent. Each batch goes through showMembers, which appends it and
 * uses the batch size to decide whether another page may exist. loadNextPage asks for the page in
 * the page field, and showMembers only advances that field after a full batch.
 */
package com.vallenix.android.s.homework;

import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.NoNetworkException;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.HomeworkGroupMemberAdapter;
import unnamed.HomeworkGroupMemberPageApi;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.OnLoadMoreListener;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;

public class HomeworkGroupMemberListActivity extends BaseActivity {

    @ViewId(value =R.id.list_view)
    ListViewWithLoadMore listView;
    
    private int groupId;
    private List<HomeworkGroupMember> members;
    HomeworkGroupMemberAdapter adapter;
	/**
	 * Next page to request, starting at 0. A preloaded list from the intent counts as page 0, so
	 * the first request after it asks for page 1.
	 */
	private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.readIntentExtras()) {
            this.adapter = new HomeworkGroupMemberAdapter(this);
            this.listView.setAdapter(this.adapter);
            // With no usable preloaded list, page 0 is fetched right away.
            if (!CollectionUtils.isEmpty(this.members)) {
                this.showMembers(this.members);
            } else {
                this.loadNextPage();
            }

        } else {
            this.finish();
        }
    }

    /**
     * Returns true only when group_id is present, since -1 marks it as missing. A missing or bad
     * member_list is logged and leaves members unset, which the caller treats as no preload. The
     * screen closes only when the id is missing.
     */
    private boolean readIntentExtras() {
        try {
            this.groupId = this.getIntent().getIntExtra("group_id", -1);
            this.members = JsonParser.fromJson(this.getIntent().getStringExtra("member_list"), new TypeReference<List<HomeworkGroupMember>>() {
            });
        } catch (Exception e) {
            Logger.error(this, "", e);
        }

        boolean hasGroupId;
        if (this.groupId != -1) {
            hasGroupId = true;
        } else {
            hasGroupId = false;
        }

        return hasGroupId;
    }

    final void loadNextPage() {
        this.listView.setLoading(true);
        // Requests the current page for the signed-in user, with 0 as the user id when there is
        // none.
        HomeworkGroupMemberPageApi api = new HomeworkGroupMemberPageApi(UserLogic.getInstance().getUserIdOrZero(), this.groupId, this.page) {
            @Override
            protected final void onSuccess(Object result) {
                HomeworkGroupMemberPage memberPage = (HomeworkGroupMemberPage)result;
                super.onSuccess(memberPage);
                // A null page is treated as the end of the list.
                if (memberPage != null) {
                    HomeworkGroupMemberListActivity.this.showMembers(memberPage.getList());
                    
                } else {
                    HomeworkGroupMemberListActivity.this.listView.setAllLoaded();
                }
            }

            @Override
            protected final void onFailed(ApiException e) {
                super.onFailed(e);
                Logger.error(HomeworkGroupMemberListActivity.this, "", e);
                if (e instanceof NoNetworkException) {
                    ToastUtils.show(R.string.network_not_available, false);
                } else {
                    ToastUtils.show(R.string.server_failed, false);
                }

                // If nothing has loaded yet, the list is marked fully loaded. Otherwise loading
                // stops and load-more is turned off, so this screen does not request further
                // pages.
                if (HomeworkGroupMemberListActivity.this.adapter.getDataCount() == 0) {
                    HomeworkGroupMemberListActivity.this.listView.setAllLoaded();
                } else {
                    HomeworkGroupMemberListActivity.this.listView.setLoading(false);
                    HomeworkGroupMemberListActivity.this.listView.canLoadMore = false;
                }
            }
        };
        api.call(this);
    }

    private void showMembers(List<HomeworkGroupMember> list) {
        // The load-more listener is attached only while the adapter is empty, so it is installed
        // once, on the first batch.
        if (this.adapter.getDataCount() == 0) {
            this.listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public final void onLoadMore() {
                    loadNextPage();
                }
            });
        }

        adapter.addItems(list);
        adapter.notifyDataSetChanged();
        // The page size is 15. A batch of 15 or more enables load-more and advances page; a
        // shorter one marks the list done. Example: a preloaded batch of 15 moves page to 1, and a
        // next batch of 8 ends the list.
        if (list.size() < 15) {
            listView.setAllLoaded();
        } else {
            listView.setLoading(false);
            listView.canLoadMore = true;
            ++page;
        }
    }

    @Override
    protected final int getWindowBackgroundResId() {
        return R.color.bg_003;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.discovery_activity_homework_group_member_list;
    }
}
