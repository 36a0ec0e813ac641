/*
 * Tracks a replay's keynote. update takes room info, clears all strokes, records the exercise
 * status and, when keynote info is present, the current page and the sections. updateSections
 * merges sections and rebuilds three indexes from scratch: section refs, page refs and the ordered
 * pageIds. showPage resets the page listener, then draws a PDF page from its cached file or
 * requests it; onResourceCached later shows the current page again. release unregisters from the
 * resource cache and drops the listener and view.
 */
package unnamed;

import android.view.View;

import com.vallenix.tutor.data.course.Episode;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$ExerciseStatus;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The keynote of a replay: its sections and pages in order, the page shown, and the strokes drawn
 * on each page. PDF pages are shown from the episode's cached resources, fetched when missing.
 */
public final class ReplayKeynoteController implements ResourceCacheListener {
    public final StrokeCache strokeCache = new StrokeCache();
    /**
     * Keyed by page id and rebuilt on every updateSections, so a PageRef taken before a merge is
     * no longer the one in the map.
     */
    public final Map<Integer, PageRef> pageRefs = new HashMap<Integer, PageRef>();
    /**
     * Depth-first order: a section's own pages, then those of its children.
     */
    public final List<Integer> pageIds = new ArrayList<Integer>();
    public final EpisodeResourceUrlProvider resourceCallback;
    public ReplayControlCallback controlCallback;
    public PageListener pageListener;
    public PdfPageView pageView;
    /**
     * While false, showPage shows even the page that is already current.
     */
    public boolean ready;
    public Episode episode;
    public Exercise exercise;
    private final Map<Integer, SectionRef> sectionRefs = new HashMap<Integer, SectionRef>();
    private List<KeynoteSection> sections = new ArrayList<KeynoteSection>();
    /**
     * Set by showPage even when the page cannot be drawn yet, so the layout listener and
     * onResourceCached retry this page.
     */
    private int currentPageId;

    public ReplayKeynoteController(RoomInfoUserData info, Episode episode, EpisodeResourceUrlProvider resourceCallback) {
        this.resourceCallback = resourceCallback;
        update(info, episode);
    }

    /**
     * The exercise running in the room; id 0 means none is known.
     */
    public static final class Exercise {
        public int id;
        public CommonEnum$ExerciseStatus status;
    }

    public void update(RoomInfoUserData info, Episode episode) {
        this.episode = episode;
        // Room info comes again when a seek replays the room from its start, with every stroke.
        strokeCache.strokesByPage.clear();
        // The Exercise object is created once and kept across updates; only its status is replaced
        // here.
        if (exercise == null) {
            exercise = new Exercise();
        }
        exercise.status = info.exerciseStatus;
        if (info.keynoteInfo != null) {
            // Without keynote info, the current page and the sections keep their previous values.
            currentPageId = info.keynoteInfo.currentPageId;
            updateSections(info.keynoteInfo.sections);
        }
    }

    /**
     * A section with the id of one already known replaces it; others are added at the end.
     */
    public void updateSections(List<KeynoteSection> updated) {
        // Works on a copy of the top-level list, so sections is swapped only at the end; nested
        // child lists are edited in place by replaceChild.
        List<KeynoteSection> merged = new ArrayList<KeynoteSection>(sections);
        for (KeynoteSection section : updated) {
            SectionRef ref = sectionRefs.get(section.id);
            // Example: with known top-level [A(1), B(2)] and updated [B'(2), C(3)], B' takes B's
            // slot and C is appended, giving [A, B', C]; a known id not at top level is a child,
            // found by replaceChild.
            int index = ref == null ? -1 : merged.indexOf(ref.section);
            if (index >= 0) {
                merged.set(index, section);
            } else if (ref == null) {
                merged.add(section);
            } else {
                replaceChild(merged, ref.section, section);
            }
        }
        sections = merged;
        // All three indexes are cleared and rebuilt from the merged tree, so ids no longer present
        // do not linger.
        sectionRefs.clear();
        pageRefs.clear();
        pageIds.clear();
        index(sections, 0);
    }

    /**
     * Searches the composite sections' child lists depth first and puts section where old is
     * found, matching by equals.
     */
    private static void replaceChild(List<KeynoteSection> list, KeynoteSection old, KeynoteSection section) {
        for (KeynoteSection s : list) {
            if (s instanceof CompositeSection) {
                List<KeynoteSection> children = ((CompositeSection) s).children;
                int i = children.indexOf(old);
                if (i >= 0) {
                    children.set(i, section);
                    return;
                }
                replaceChild(children, old, section);
            }
        }
    }

    /**
     * parentId 0 marks top-level sections; duplicate section or page ids overwrite earlier map
     * entries, while pageIds keeps each occurrence.
     */
    private void index(List<KeynoteSection> list, int parentId) {
        for (KeynoteSection section : list) {
            SectionRef sectionRef = new SectionRef();
            sectionRef.parentId = parentId;
            sectionRef.section = section;
            sectionRefs.put(section.id, sectionRef);
            for (Page page : section.pages) {
                PageRef pageRef = new PageRef();
                pageRef.sectionId = section.id;
                pageRef.page = page;
                pageRefs.put(page.id, pageRef);
                pageIds.add(page.id);
            }
            if (section instanceof CompositeSection) {
                index(((CompositeSection) section).children, section.id);
            }
        }
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public PageRef getPageRef(int pageId) {
        return pageRefs.get(pageId);
    }

    public SectionRef getSectionRef(int sectionId) {
        return sectionRefs.get(sectionId);
    }

    /**
     * Shows the page unless it is shown already; force shows it again.
     */
    public void showPage(int pageId, boolean force) {
        // Returns early only when the page is current, not forced, and ready is set.
        if (pageId == currentPageId && !force && ready) {
            return;
        }
        currentPageId = pageId;
        PageRef ref = pageRefs.get(pageId);
        if (ref == null || pageView == null) {
            return;
        }
        if (pageListener != null) {
            pageListener.onPageReset();
        }
        if (ref.page.type == CommonEnum.PageType.PDF) {
            String path = ReplayResourceCache.getInstance().getCachePath(episode, ref.page.resourceId, resourceCallback);
            // A missing path or a file not yet on disk triggers a fetch; onResourceCached then
            // calls back here with force to draw it.
            if (path != null && new java.io.File(path).exists()) {
                pageView.loadPage(path, ref.page.resourceIndex, pageListener);
            } else {
                ReplayResourceCache.getInstance().requestResource(ref.page.resourceId, resourceCallback);
            }
        } else if (pageView.getWidth() == 0 || pageView.getHeight() == 0) {
            // A blank page fills the view, so it waits for the view's first layout.
            pageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    // Removes itself first so it fires once, and shows whatever page is current by
                    // then, not necessarily the one asked for.
                    v.removeOnLayoutChangeListener(this);
                    showPage(currentPageId, true);
                }
            });
        } else {
            pageView.showBlankPage(pageView.getWidth(), pageView.getHeight(), pageListener);
        }
        // onPageChanged fires even while a PDF page is still being fetched.
        if (pageListener instanceof PageChangeListener) {
            ((PageChangeListener) pageListener).onPageChanged(ref);
        }
    }

    /**
     * Fetches the resources of all PDF pages ahead.
     */
    public void load() {
        // Requests the resource once for each PDF page, even where pages share a resource id.
        for (PageRef ref : pageRefs.values()) {
            if (ref.page.type == CommonEnum.PageType.PDF) {
                ReplayResourceCache.getInstance().requestResource(ref.page.resourceId, resourceCallback);
            }
        }
    }

    public void release() {
        // After release, showPage still updates currentPageId but returns before drawing, since
        // pageView is null.
        ReplayResourceCache.getInstance().listeners.remove(this);
        pageListener = null;
        pageView = null;
    }

    @Override
    public void onResourceCached(int episodeId) {
        // Events for other episodes are ignored; force draws the current page even though it is
        // already current.
        if (episode != null && episode.id == episodeId) {
            showPage(currentPageId, true);
        }
    }

    /**
     * A failed fetch leaves the page undrawn; nothing here retries it.
     */
    @Override
    public void onResourceFailed(int episodeId) {
    }
}
