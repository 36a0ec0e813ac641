/*
 * One page of a section. It is built either empty or from a page proto. Loading from a proto maps
 * the type number through PageType.fromInt, copies the resource reference when one exists, and
 * turns each stroke proto into a StrokeUserData.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PageProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StrokeProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

import java.util.ArrayList;
import java.util.List;

public final class Page {
    /** 页ID。 */
    public int id;
    /** 页类型。 */
    public CommonEnum.PageType type;
    /** 与页关联的资源ID。 */
    public String resourceId;
    /** 与页关联的资源的Page索引。 */
    public int resourceIndex;
    /** 页笔画列表。 */
    public List<StrokeUserData> strokes = new ArrayList<StrokeUserData>();

    public Page() {
    }
    
    public Page(UserDatasProto$PageProto pageProto) {
        load(pageProto);
    }

    private void load(UserDatasProto$PageProto pageProto) {
        this.id = pageProto.getId();
        this.type = CommonEnum.PageType.fromInt(pageProto.getType());
        // When the proto has no resource id, resourceId stays null and resourceIndex stays 0.
        if (pageProto.hasResourceId()) {
            this.resourceId = pageProto.getResourceId();
            this.resourceIndex = pageProto.getResourceIndex();
        }
        // Clearing first means a second load replaces the strokes instead of adding to them.
        strokes.clear();
        List<UserDatasProto$StrokeProto> strokeProtoList = pageProto.getStrokeList();
        for (UserDatasProto$StrokeProto strokeProto : strokeProtoList) {
            strokes.add(new StrokeUserData(strokeProto));
        }
    }
}
