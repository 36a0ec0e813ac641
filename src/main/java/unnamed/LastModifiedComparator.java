package unnamed;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        File file = (File)obj1;
        File file1 = (File)obj2;
        // Sorts oldest first; equal times compare as 0.
        long time = file.lastModified();
        long time1 = file1.lastModified();
        return time > time1 ? 1 : (time < time1 ? -1 : 0);
    }
}
