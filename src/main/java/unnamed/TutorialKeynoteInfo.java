/*
 * Holds one keynote's id, its current page id and its ordered list of top-level sections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线课堂keynote信息，包含keynote id、当前翻到的page id、keynote sections数据
 */
public final class TutorialKeynoteInfo {
    public int id;
    public int currentPageId;
    public List<KeynoteSection> sections = new ArrayList<KeynoteSection>();
}
