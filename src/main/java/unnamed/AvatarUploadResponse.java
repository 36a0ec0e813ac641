package unnamed;

/**
 * Progress shown while the avatar is uploaded.
 */
public class AvatarUploadResponse extends LoadingDialog2 {
    @Override
    protected final String getLoadingMessage() {
        return "正在上传头像";
    }
}
