/*
 * Screen sizes and margins in pixels as interface constants. They are computed once, when the
 * interface is first initialized, from the display metrics and dimension resources of that moment.
 * Later changes such as rotation are therefore not reflected. Later names reuse earlier values;
 * for example, padding equals marginNormal.
 */
package unnamed;

import info.o2147.zfd903g.R;

public interface ScreenDimens {
    int marginBig = DimenUtils.dimenToPxCeil(DimenIds.margin_big);
    int marginEdge = DimenUtils.dimenToPxCeil(DimenIds.margin_edge);
    int marginNormal = DimenUtils.dimenToPxCeil(DimenIds.margin_normal);
    int marginSection = DimenUtils.dimenToPxCeil(DimenIds.margin_section);
    int marginSmall = DimenUtils.dimenToPxCeil(DimenIds.margin_small);
    int oneDpCeil = DimenUtils.dpToPxCeil(1.0f);
    int oneDpFloor = DimenUtils.dpToPxFloor(1.0f);
    int screenDensityDpi = NetworkUtils.getDisplayMetrics().densityDpi;
    int screenHeight = NetworkUtils.getDisplayMetrics().heightPixels;
    int screenWidth = NetworkUtils.getDisplayMetrics().widthPixels;
    float density = NetworkUtils.getDisplayMetrics().density;
    /**
     * These aliases must stay below the fields they copy, because a simple-name forward reference
     * in an initializer does not compile.
     */
    int maxImageWidth = screenWidth;
    int baseSize = marginNormal;
    int defaultMargin = marginEdge;
    int horizontalPadding = marginEdge;
    int itemPadding = marginNormal;
    int padding = marginNormal;
    int topPadding = marginNormal;
    int sectionHorizontalPadding = marginEdge;
    int sectionVerticalPadding = marginNormal;
    int titleBarHeight = DimenUtils.dimenToPxCeil(R.dimen.bar_height);
    /**
     * The usual status bar height.
     */
    int notificationBarHeight = DimenUtils.dpToPxCeil(25.0f);
    int topLineHeight = DimenUtils.dpToPxCeil(8.0f);
}
