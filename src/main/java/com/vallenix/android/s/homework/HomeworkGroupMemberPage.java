/*
 * Read-only holder for one page of group members and its paging counts; neither class has setters.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * One page of a group's members and the paging totals.
 */
public class HomeworkGroupMemberPage extends BaseData {
    private List<HomeworkGroupMember> list;
    private PageInfo pageInfo;

    public List<HomeworkGroupMember> getList() {
        return list;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * The counts are stored as given and nothing is computed from them; for example totalItem 45
     * with pageSize 20 fits totalPage 3, but the class neither derives nor checks that.
     */
    public static class PageInfo extends BaseData {
        private int currentPage;
        private int pageSize;
        private int totalItem;
        private int totalPage;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalItem() {
            return totalItem;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
