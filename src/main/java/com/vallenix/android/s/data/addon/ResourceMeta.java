package com.vallenix.android.s.data.addon;

import com.vallenix.android.common.data.BaseData;

/**
 * Names the server resource a local path is loaded from.
 */
public class ResourceMeta extends BaseData {

    private String resourceId;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
