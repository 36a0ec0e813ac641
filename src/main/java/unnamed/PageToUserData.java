/*
 * Decodes a page-to protobuf message into a single public page id, tagged as PAGE_TO; parse
 * returns this object, or null for malformed input.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PageToProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public final class PageToUserData implements UserData {
    public int pageId;

    @Override
    public UserData parse(InputStream inputStream) {
        try {
            // Parses and reads in one step; nothing is assigned if parseFrom throws.
            this.pageId = UserDatasProto$PageToProto.parseFrom(inputStream).getPageId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.PAGE_TO;
    }

    public String toString() {
        return "PageToUserData{pageId=" + this.pageId + '}';
    }
}
