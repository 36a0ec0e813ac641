/*
 * Base of every keynote section. Each subclass fixes the section type in its constructor. load
 * copies the section id and builds one Page per page proto.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PageProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SectionProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

import java.util.LinkedList;
import java.util.List;

/** section基类，保存sectionId和section包含的页列表。 */
public abstract class KeynoteSection {

    public KeynoteSection(CommonEnum.KeynoteSectionType type) {
        this.type = type;
        pages = new LinkedList<Page>();
    }

    public int id;
    public List<Page> pages;
    public final CommonEnum.KeynoteSectionType type;
    
    /**
     * Subclasses override this, call super.load first, and then read their own fields.
     */
    public void load(UserDatasProto$SectionProto sectionProto) {
        this.id = sectionProto.getId();
        // Clearing first means a second load replaces the pages instead of adding to them. A null
        // page list leaves the list empty.
        pages.clear();
        List<UserDatasProto$PageProto> pageList = sectionProto.getPageList();
        if (pageList != null) {
            for (UserDatasProto$PageProto pageProto : pageList) {
                pages.add(new Page(pageProto));
            }
        }
    }
    
}
