package unnamed;

/**
 * Interface constants are computed once on first use. Later display changes, such as a rotation,
 * are not reflected.
 */
public interface ScreenDimens {
    int marginBig = DimenUtils.dimenToPxCeil(DimenIds.margin_big);
    int marginEdge = DimenUtils.dimenToPxCeil(DimenIds.margin_edge);
    int marginNormal = DimenUtils.dimenToPxCeil(DimenIds.margin_normal);
    int marginSection = DimenUtils.dimenToPxCeil(DimenIds.margin_section);
    int marginSmall = DimenUtils.dimenToPxCeil(DimenIds.margin_small);
    /**
     * At density 1.5, ceil gives 2 px and floor gives 1.
     */
    int oneDpCeil = DimenUtils.dpToPxCeil(1.0f);
    int oneDpFloor = DimenUtils.dpToPxFloor(1.0f);
    int screenDensityDpi = NetworkUtils.getDisplayMetrics().densityDpi;
    int screenHeight = NetworkUtils.getDisplayMetrics().heightPixels;
    int screenWidth = NetworkUtils.getDisplayMetrics().widthPixels;
}
