package unnamed;

/**
 * Progress shown while the avatar is uploaded.
 */
public class AvatarUploadResponse extends BaseLoadingDialog {
    @Override
    protected final String getLoadingMessage() {
        return "正在上传头像";
    }
}
