/*
 * Callback that receives a promotion list, either the bundled defaults or a freshly loaded list.
 */
package unnamed;

import com.vallenix.android.s.data.discovery.promotion.Promotion;

import java.util.List;

public interface PromotionListener
{

    void onPromotionsLoaded(List<Promotion> list);
}
