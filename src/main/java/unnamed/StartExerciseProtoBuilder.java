/*
 * Builds the start-exercise message, which carries no fields, so the builder holds no state of its
 * own. clear, clone and the message overload of mergeFrom only create a new builder or return
 * this. The stream overload still reads the input through the message parser, and then ignores the
 * parsed content.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StartExerciseProto;

public final class StartExerciseProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$StartExerciseProto, StartExerciseProtoBuilder> implements StartExerciseProtoOrBuilder {

    public static StartExerciseProtoBuilder create() {
        return new StartExerciseProtoBuilder();
    }

    public StartExerciseProtoBuilder clear() {
        super.clear();
        // Nothing to reset beyond what the library base class clears.
        return this;
    }

    public StartExerciseProtoBuilder clone() {
        // With no fields, the clone is simply a fresh builder; building and merging change
        // nothing.
        return create().mergeFrom(buildPartial());
    }

    public UserDatasProto$StartExerciseProto getDefaultInstanceForType() {
        return UserDatasProto$StartExerciseProto.getDefaultInstance();
    }

    public UserDatasProto$StartExerciseProto build() {
        UserDatasProto$StartExerciseProto result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // Whether this is reachable depends on the message's own isInitialized, not the builder's,
        // which always returns true.
        throw newUninitializedMessageException(result);
    }

    public UserDatasProto$StartExerciseProto buildPartial() {
        return new UserDatasProto$StartExerciseProto(this, null);
    }

    public StartExerciseProtoBuilder mergeFrom(UserDatasProto$StartExerciseProto other) {
        // The message has no fields to merge
        return this;
    }

    public final boolean isInitialized() {
        // No required fields, so any state counts as complete.
        return true;
    }

    public StartExerciseProtoBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        UserDatasProto$StartExerciseProto parsedMessage = null;
        try {
            // The input is still read through the parser, so malformed bytes raise
            // InvalidProtocolBufferException even though the parsed message adds nothing.
            parsedMessage = UserDatasProto$StartExerciseProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$StartExerciseProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Merge whatever was parsed, even if parsing stopped part way
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Private; instances come from create().
     */
    private StartExerciseProtoBuilder() {
    }
}
