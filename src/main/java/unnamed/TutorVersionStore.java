/*
 * Version-info request built with arguments 3 and 311, whose saveCache and storeVersionInfo both
 * go to TutorDownloadStore.saveVersionInfo.
 */
package unnamed;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.s.tutor.TutorDownloadStore;

public final class TutorVersionStore extends VersionInfoApi {

    public TutorVersionStore() {
        super(3, 311);
    }

    @Override
    protected void saveCache(Object object) {
        // Any object that is not a VersionInfo throws ClassCastException.
        TutorDownloadStore.saveVersionInfo((VersionInfo) object);
    }

    @Override
    protected void storeVersionInfo(VersionInfo info) {
        TutorDownloadStore.saveVersionInfo(info);
    }

}
