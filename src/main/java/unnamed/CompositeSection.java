/*
 * A section that holds a list of child sections alongside the inherited page list. Nothing in this
 * class fills children.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

import java.util.ArrayList;
import java.util.List;

/** 包含子section的section基类。 */
public abstract class CompositeSection extends KeynoteSection {
    
    public CompositeSection(CommonEnum.KeynoteSectionType type) {
        super(type);
    }

    public List<KeynoteSection> children = new ArrayList<KeynoteSection>();
}
