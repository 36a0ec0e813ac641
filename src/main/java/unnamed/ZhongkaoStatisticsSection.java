/*
 * The section of type ZHONGKAO_STATISTICS; it adds no fields or loading beyond the base class.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 中考统计section。
 */
public final class ZhongkaoStatisticsSection extends KeynoteSection {

    public ZhongkaoStatisticsSection() {
        super(CommonEnum.KeynoteSectionType.ZHONGKAO_STATISTICS);
    }
}
