package unnamed;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        File file = (File)obj1;
        File file1 = (File)obj2;
        // Sorts oldest first and never returns 0, even for equal times.
        return file.lastModified() >= file1.lastModified() ? 1 : -1;
    }
}
