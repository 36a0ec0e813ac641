package unnamed;

import android.content.Context;

import com.vallenix.android.common.ubb.UbbCorrectionSelectorPair;

/**
 * One error-correction selector per screen and material: every page that shows the same material
 * in the same screen shares its selector, its marked areas and its callback. It is the pair the
 * material's UniUbbView takes from ContentCache under the material id.
 */
public final class CorrectionSelectorCache {

    private CorrectionSelectorCache() {
    }

    public static UbbCorrectionSelectorPair get(Context context, int materialId) {
        return ContentCache.getCorrectionSelectorPair(context, materialId);
    }
}
