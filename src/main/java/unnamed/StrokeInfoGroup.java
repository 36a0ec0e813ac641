/*
 * JSON model grouping StrokeInfo entries in a list that starts empty. toString emits the group as
 * JSON through JsonParser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 整个笔迹组
 *
 */
public final class StrokeInfoGroup implements JsonModel {
    /** 笔迹集合 */
    private List<StrokeInfo> strokeInfos = new ArrayList<>();

    @Override
    public String toString() {
        return JsonParser.getInstance().toJson(this);
    }
}
