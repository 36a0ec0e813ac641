/*
 * Decodes an insert-page-result protobuf message into a result code, page id and request id,
 * tagged as INSERT_PAGE_RESULT. parse returns this object, or null for malformed input.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$InsertPageResultProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public final class InsertPageResultUserData implements UserData {
    private int pageId;
    private int requestId;
    private int result;

    @Override
    public UserData parse(InputStream inputStream) {
        try {
            UserDatasProto$InsertPageResultProto parseFrom = UserDatasProto$InsertPageResultProto.parseFrom(inputStream);
            this.result = parseFrom.getResult();
            int i = 0;
            // Page id and request id fall back to 0 when absent, while result takes whatever the
            // getter returns.
            this.pageId = parseFrom.hasPageId() ? parseFrom.getPageId() : 0;
            if (parseFrom.hasRequestId()) {
                i = parseFrom.getRequestId();
            }
            // i stays 0 unless the request id is present; a message with requestId 7 stores 7.
            this.requestId = i;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.INSERT_PAGE_RESULT;
    }

    public String toString() {
        return "InsertPageResultUserData{result=" + this.result + ", pageId=" + this.pageId + ", requestId=" + this.requestId + '}';
    }
}
