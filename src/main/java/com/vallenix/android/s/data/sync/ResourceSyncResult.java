/*
 * Carries the changed resources that a sync returns, one ResourceSyncEntry each; the list starts
 * empty rather than null.
 */
package com.vallenix.android.s.data.sync;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

public class ResourceSyncResult extends BaseData {

    private List<ResourceSyncEntry> resources = new ArrayList<ResourceSyncEntry>();

    public List<ResourceSyncEntry> getResources() {
        return resources;
    }
}
