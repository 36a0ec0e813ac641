/*
 * Declares the Gaokao statistics keynote section, a leaf KeynoteSection whose type is fixed to
 * GAOKAO_STATISTICS.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 历年高考试题统计分析
 */
public final class GaokaoStatisticsSection extends KeynoteSection {
    public GaokaoStatisticsSection() {
        super(CommonEnum.KeynoteSectionType.GAOKAO_STATISTICS);
    }
}
