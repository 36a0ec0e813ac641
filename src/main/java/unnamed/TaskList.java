/*
 * Mutable list of ResourceDownloadTask objects, held in a public field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TaskList {
    public List<ResourceDownloadTask> tasks = new ArrayList<>();
}
