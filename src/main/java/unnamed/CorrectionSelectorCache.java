package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.vallenix.android.common.ubb.UbbCorrectionSelectorPair;

import java.util.WeakHashMap;

/**
 * One error-correction selector per screen and material: every page that shows the same material
 * in the same screen shares its selector, its marked areas and its callback. Screens are held
 * weakly, so a finished screen's selectors go with it.
 */
public final class CorrectionSelectorCache {
    private static final WeakHashMap<Context, SparseArray<UbbCorrectionSelectorPair>> pairs =
            new WeakHashMap<Context, SparseArray<UbbCorrectionSelectorPair>>();

    private CorrectionSelectorCache() {
    }

    public static synchronized UbbCorrectionSelectorPair get(Context context, int materialId) {
        SparseArray<UbbCorrectionSelectorPair> byMaterial = pairs.get(context);
        if (byMaterial == null) {
            byMaterial = new SparseArray<UbbCorrectionSelectorPair>();
            pairs.put(context, byMaterial);
        }
        UbbCorrectionSelectorPair pair = byMaterial.get(materialId);
        if (pair == null) {
            pair = new UbbCorrectionSelectorPair(context);
            byMaterial.put(materialId, pair);
        }
        return pair;
    }
}
