/*
 * Base class for recommendation cards. initView inflates the subclass layout given by getLayoutId,
 * injects its views and installs a click handler, while each subclass binds its data in bindData
 * and stores it through setData. A click does nothing while data is null. Otherwise it opens the
 * app intent URL when ThirdPartyAppHelper reports the app installed, or the web URL if not, and
 * then calls onTutorOpened.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.ui.container.FbLinearLayout;

/**
 * 卡片的基类
 *
 * @param <T> 数据类
 */
public abstract class TutorCard<T extends BaseData> extends FbLinearLayout {
    /**
     * Stays null until a subclass's bindData calls setData; the click handler reads it through
     * getData.
     */
    protected T data;

    public TutorCard(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        //加载布局
        inflater.inflate((getLayoutId()), this, true);
        // Injection comes after inflation because the subclass's annotated fields point into the
        // inflated layout.
        ViewInjector.injectViews(this, this);
        setOrientation(VERTICAL);
        // 为布局设置Padding值
        setPadding(ScreenDimens.marginEdge, ScreenDimens.marginEdge, ScreenDimens.marginEdge, 0);
        // 为View设置点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(final View v) {
                if (getData() != null) {
                    /**
                     * 如果安装了指定的安装包才跳转，否则提供网页浏览的功能
                     */
                    if (ThirdPartyAppHelper.isTutorInstalled()) {
                        Navigator.openIntentUrl(getContext(), getTutorIntent());
                    } else {
                        Navigator.openUrl(getContext(), getTutorUrl());
                    }
                    onTutorOpened();
                }
            }
        });
    }

    protected T getData() {
        return data;
    }

    protected void setData(final T data) {
        this.data = data;
    }

    protected abstract int getLayoutId();

    protected abstract String getTutorUrl();

    protected abstract String getTutorIntent();

    protected abstract void onTutorOpened();

    protected abstract void bindData(T data);
}
