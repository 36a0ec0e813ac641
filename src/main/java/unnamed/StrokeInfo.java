/*
 * JSON model for one stroke: a StrokeType starting at UNKNOWN plus untyped lists of points and
 * extras, both empty by default. toString returns JsonParser's JSON for the whole object.
 */
package unnamed;

import com.vallenix.tutor.data.stroke.StrokeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔画信息点
 *
 */
public final class StrokeInfo implements JsonModel {
    /** 笔画的类型 */
    private StrokeType strokeType = StrokeType.UNKNOWN;
    /** 笔画点集合 */
    private List<Object> points = new ArrayList<>();
    private List<Object> extras = new ArrayList<>();

    @Override
    public String toString() {
        return JsonParser.getInstance().toJson(this);
    }
}
