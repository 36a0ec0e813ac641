/*
 * Contract for sync listeners: getPattern picks the keys a listener owns, and handle applies one
 * matching entry.
 */
package unnamed;

import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.sync.ResourceSyncException;

import java.util.regex.Pattern;

public interface ResourceSyncListener {

    public void handle(long time, int userId, ResourceSyncEntry entry) throws ResourceSyncException;

    public Pattern getPattern();

}
