/*
 * Hides the owning search fragment when the cancel button is tapped, by committing a hide
 * transaction through the host activity's fragment manager.
 */
package unnamed;

import android.view.View;

/**
 * 取消按钮点击处理
 */
final class CancelClickListener implements View.OnClickListener {
    final SearchPapersFragment owner;

    CancelClickListener(SearchPapersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 取消时隐藏Fragment
        owner.getActivity().getSupportFragmentManager().beginTransaction().hide(owner).commit();
    }
}
