/*
 * Decodes a membership protobuf message listing users who entered, users who quit and the app
 * types of entries, tagged as MEMBERSHIP. parse replaces both user lists with the message's lists
 * and maps each app number to an AppType, returning this object, or null for malformed input.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$MembershipProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$AppType;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MembershipUserData implements UserData {
    private List<Integer> enteredUsers = new ArrayList<>();
    private List<Integer> quittedUsers = new ArrayList<>();
    private List<CommonEnum$AppType> enteredApps = new ArrayList<>();

    @Override
    public CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.MEMBERSHIP;
    }

    @Override
    public UserData parse(InputStream inputStream) {
        try {
            UserDatasProto$MembershipProto parseFrom = UserDatasProto$MembershipProto.parseFrom(inputStream);
            this.enteredUsers = parseFrom.getEnteredUserList();
            this.quittedUsers = parseFrom.getQuittedUserList();
            List<Integer> enteredAppList = parseFrom.getEnteredAppList();
            // A null or empty app list leaves enteredApps unchanged, so a reused object keeps the
            // apps from its previous parse.
            if (enteredAppList != null && enteredAppList.size() != 0) {
                ArrayList<CommonEnum$AppType> arrayList2 = new ArrayList<>();
                Iterator<Integer> it = enteredAppList.iterator();
                while (it.hasNext()) {
                    // Converts in order, so the i-th entered app matches the i-th number in the
                    // message.
                    arrayList2.add(CommonEnum$AppType.fromInt(it.next().intValue()));
                }
                this.enteredApps = arrayList2;
                return this;
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public String toString() {
        // enteredApps is not part of this text.
        return "MembershipUserData{enteredUsers=" + this.enteredUsers + ", quittedUsers=" + this.quittedUsers + '}';
    }
}
