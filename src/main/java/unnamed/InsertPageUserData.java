/*
 * Decodes an insert-page-after protobuf message into the current page id, a request id and a Page
 * built from the embedded page message, tagged as INSERT_PAGE_AFTER. parse returns this object, or
 * null for malformed input.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$InsertPageAfterProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public final class InsertPageUserData implements UserData {
    public int currentPageId;
    private int requestId;
    /**
     * Public and null until a successful parse; toString concatenates it, so a null page prints as
     * "null".
     */
    public Page page = null;

    public String toString() {
        return "InsertPageUserData{currentPageId=" + this.currentPageId + ", requestId=" + this.requestId + ", page=" + this.page + "}";
    }

    @Override
    public UserData parse(InputStream inputStream) {
        try {
            UserDatasProto$InsertPageAfterProto parseFrom = UserDatasProto$InsertPageAfterProto.parseFrom(inputStream);
            this.currentPageId = parseFrom.getCurrentPageId();
            this.requestId = parseFrom.getRequestId();
            this.page = new Page(parseFrom.getPage());
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.INSERT_PAGE_AFTER;
    }
}
