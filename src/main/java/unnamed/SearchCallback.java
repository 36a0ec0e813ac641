package unnamed;

import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.PaperGroup.GroupTuple;
import com.vallenix.android.s.data.paper.PaperUserMeta;

import java.util.List;
import java.util.Map;

/**
 * What the paper list screen offers its tab and search fragments: the papers, their user metas
 * and the course and grade shown.
 */
public interface SearchCallback {
    void onUserMetaUpdated(PaperUserMeta pum);

    void clearRequests(int paperId);

    Map<Integer, PaperUserMeta> getUserMetas();

    List<Paper> getPapers(int tab);

    boolean hasPapers();

    GroupTuple getGroupTuple();

    int getType();
}
