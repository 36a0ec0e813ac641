package unnamed;

import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.Accessory$UnknownTypeAccessory;
import com.vallenix.android.uni.data.question.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the accessories of a question that can be shown.
 */
public final class AccessoryUtils {
    private AccessoryUtils() {
    }

    /**
     * Drops empty entries and accessories of a type this client does not know.
     */
    public static Accessory[] filterAccessories(int questionType, Accessory[] accessories) {
        if (accessories == null) {
            return null;
        }
        List<Accessory> shown = new ArrayList<Accessory>(accessories.length);
        for (Accessory accessory : accessories) {
            if (accessory != null && !(accessory instanceof Accessory$UnknownTypeAccessory)) {
                shown.add(accessory);
            }
        }
        return shown.toArray(new Accessory[0]);
    }

    public static Accessory[] getAccessories(Question question) {
        return filterAccessories(question.getType(), question.getAccessories());
    }
}
