/*
 * Model with an id, a current page id and an untyped section list, printed by a hand-built
 * toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class KeynoteInfo implements JsonModel {
    private int id;
    /** 当前id */
    private int currentPageId;
    List<Object> sections = new ArrayList<>();

    @Override
    public String toString() {
        // Example output: KeynoteInfo{id=3, currentPageId=7, sections=[]}.
        return "KeynoteInfo{" +
                "id=" + id +
                ", currentPageId=" + currentPageId +
                ", sections=" + sections +
                '}';
    }
}
