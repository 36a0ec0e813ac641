/*
 * Compares File objects by last-modified time; as a raw Comparator it casts each argument, so a
 * non-File input throws ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {

    public final int compare(Object first, Object second) {
        File file = (File)first;
        File otherFile = (File)second;
        // Sorts oldest first; equal times compare as 0.
        long time = file.lastModified();
        long otherTime = otherFile.lastModified();
        return time > otherTime ? 1 : (time < otherTime ? -1 : 0);
    }
}
