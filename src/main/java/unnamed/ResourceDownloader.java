package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The download tasks running for one replay resource, so they can be cancelled together.
 */
public final class ResourceDownloader {
    public final List<ResourceDownloadTask> tasks = new ArrayList<ResourceDownloadTask>();
}
