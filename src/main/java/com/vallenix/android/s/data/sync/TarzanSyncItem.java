package com.vallenix.android.s.data.sync;

import com.vallenix.android.common.data.BaseData;

/**
 * One kind of course data: either discard it all, or the ids that changed.
 */
public class TarzanSyncItem extends BaseData {

    private boolean discard;

    private int[] diff;

    public boolean isDiscard() {
        return discard;
    }

    public int[] getDiff() {
        return diff;
    }
}
