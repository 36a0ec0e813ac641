package unnamed;

import android.os.Bundle;

/**
 * Progress shown while logging in with the account of a sibling app; its name comes in the args.
 */
public class SessionCleaner extends BaseLoadingDialog {

    public static Bundle createArgs(String providerName) {
        Bundle args = new Bundle();
        args.putString("provider_name", providerName);
        return args;
    }

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected final String getLoadingMessage() {
        String name = getArguments() == null ? null : getArguments().getString("provider_name");
        return name == null ? "正在登录" : String.format("正在使用%s的账号登录", name);
    }
}
