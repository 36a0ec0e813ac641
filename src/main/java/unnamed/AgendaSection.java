/*
 * Declares the agenda keynote section, a leaf KeynoteSection whose type is fixed to AGENDA.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 议程
 */
public final class AgendaSection extends KeynoteSection {
    public AgendaSection() {
        super(CommonEnum.KeynoteSectionType.AGENDA);
    }
}
