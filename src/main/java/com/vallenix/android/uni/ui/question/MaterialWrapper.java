/*
 * Hosts a material panel inside a scroll view that sits under a drag bar, and the user resizes the
 * scroll view by dragging that bar. The container and page heights come from containerCallback,
 * which also stores and returns the saved height and scroll offset. Each measure pass calls
 * measureIfReady, which runs layoutMaterial once every height it needs is non-zero. layoutMaterial
 * picks a preferred height, restores the saved state and reports any change back. Dragging changes
 * the scroll view's layout height within minHeight and maxHeight, and the height and a clamped
 * scroll offset are saved when the finger lifts or scrolling stops. containerCallback must be
 * attached before getOrCreateMaterialPanel, because measureIfReady calls it as soon as the panel
 * exists.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.ui.UniUbbView;

import info.o2147.zfd903g.R;

import unnamed.AbstractStore;
import unnamed.MaterialWrapperCallback;
import unnamed.ContentCache;
import unnamed.DensityUtils;
import unnamed.InputTagUtils;
import unnamed.Logger;
import unnamed.MediaPanelAware;
import unnamed.PlaybackController;
import unnamed.ResourceCache;
import unnamed.SolutionScrollListener;
import unnamed.Themeable;
import unnamed.ThreadPool;
import unnamed.ToastUtils;
import unnamed.ViewId;
import unnamed.ViewInjector;

import java.util.Random;

public class MaterialWrapper extends FbRelativeLayout implements MediaPanelAware, Themeable {
    /**
     * Ten dp converted to pixels. It widens the drag bar's hit area upward, and it sets the band
     * next to minHeight and maxHeight where a tap on the bar restores savedHeight.
     */
    private static final int dragThresholdPx = DensityUtils.dpToPx(10.0F);

    /**
     * Stays -1 until a caller sets it. setContentHeight uses it as the key for the ContentCache
     * entry that stores the height.
     */
    public int materialId = -1;
    public MaterialPanel materialPanel;
    @ViewId(value = R.id.container_dragger)
    public ViewGroup dragContainer;
    /**
     * Set by layoutMaterial and by a touch down on the drag bar. Once it is true, measureIfReady
     * lays out again only when the panel's measured height differs from materialHeight.
     */
    public boolean panelMeasured;
    @ViewId(value = R.id.dragger_material)
    private TextView draggerView;
    @ViewId(value = R.id.scroll_material)
    UniUbbScrollView scrollView;
    public AudioView audioView;
    public MaterialWrapperCallback containerCallback;
    public AbstractStore mediaPanelDelegate;

    /**
     * Static setter that returns the callback it was given, so the call can be used inside an
     * expression.
     */
    public static MaterialWrapperCallback attachCallback(MaterialWrapper wrapper, MaterialWrapperCallback callback) {
        wrapper.containerCallback = callback;
        return callback;
    }

    /**
     * Lower bound for the scroll view height. setContentHeight raises any smaller value to it,
     * including 0.
     */
    private int minHeight = UniApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.material_min_height);

    /**
     * Upper bound for dragging, set by layoutMaterial to the smaller of the material height and
     * the container height.
     */
    private int maxHeight;
    private int contentHeight;

    // 材料容器拖动相关数据
    private int touchSlop;
    /**
     * The preferred height recorded by the last layoutMaterial call that changed the height. A tap
     * on the drag bar near either limit restores it.
     */
    private int savedHeight;
    private boolean dragging;
    /**
     * Y of the last processed move. It is shifted by the rounding remainder so that fractional
     * pixels are not lost.
     */
    private float lastTouchY;
    /**
     * Panel height used by the last layoutMaterial call. measureIfReady compares it with the
     * panel's current height.
     */
    private int materialHeight;
    private final int defaultGap = 10;

    public MaterialWrapper(Context context) {
        super(context);
    }

    public MaterialWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getMaterialId() {
        return materialId;
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_material_wrapper, this);
        // Must run after inflating, because it binds the annotated fields to views from
        // view_material_wrapper. Until then dragContainer, draggerView and scrollView are null.
        ViewInjector.injectViews(this, this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // A drag only starts once the finger has moved more than a quarter of this slop.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        scrollView.setOnTouchListener(new OnTouchListener() {

            // Scroll position seen at the previous check. The position counts as settled when two
            // checks 10 ms apart see the same value.
            int lastScrollY = 0;
            // This listener's messages are tagged with a random what value, and handleMessage
            // ignores any other message.
            int messageWhat = new Random().nextInt();
            Handler handler = new Handler() {
                @Override
                public final void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == messageWhat) {
                        int initialY = scrollView.getScrollY();
                        // While the position is still changing, another check is scheduled in 10
                        // ms before the new position is recorded.
                        if (lastScrollY != initialY) {
                            handler.sendMessageDelayed(createMessage(), 10);
                            lastScrollY = initialY;
                        } else {
                            // The largest valid offset is the panel height minus the visible
                            // height, never below 0. For example, panel 1200 and view 400 give
                            // 800, so a settled scroll of 900 is saved as 800.
                            int preferredY = Math.max(0, materialPanel.getMeasuredHeight() - getViewHeight());
                            final int scrollY;
                            if (initialY < 0) {
                                scrollY = 0;
                            } else if (initialY > preferredY) {
                                scrollY = preferredY;
                            } else {
                                scrollY = initialY;
                            }
                            containerCallback.savePanelState(getHeight(), scrollY, true);
                        }
                    }
                }
            };

            final Message createMessage() {
                return handler.obtainMessage(messageWhat);
            }

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // 手指抬起后每10ms检查一次，滚动停下来后记录高度和滚动位置
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(createMessage(), 10);
                }
                // Returns false so the scroll view still handles the touch itself. This listener
                // only watches for the finger lifting.
                return false;
            }
        });
        scrollView.setScrollChangedListener(new SolutionScrollListener() {
            @Override
            public final void onScrollChanged() {
                // Any scroll turns the InputTagUtils caching off. A touch down on the drag bar
                // turns it back on.
                InputTagUtils.setCachingEnabled(false);
            }
        });
        scrollView.forMaterial = true;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public UniUbbScrollView getMaterialScroll() {
        return scrollView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super.onMeasure so the measured heights of the children are current.
        measureIfReady();
    }

    /**
     * Returns true only when layoutMaterial actually ran. It returns false at once while there is
     * no panel.
     */
    public final synchronized boolean measureIfReady() {
        if (materialPanel == null) {
            return false;
        }
        String.format("%d, %d, %d, %d %d", materialId, materialPanel.getMeasuredHeight(), dragContainer.getMeasuredHeight(),
                containerCallback.getContainerHeight(), containerCallback.getPageHeight());
        Logger.debug(this);

        // Lays out again on the first measurement, or when the panel height has changed, but only
        // if the panel, the drag container, the container and the page all report non-zero
        // heights. A zero height means that view has not been sized yet.
        boolean changed = (!panelMeasured ||
                materialHeight != materialPanel.getMeasuredHeight()) &&
                materialPanel != null &&
                materialPanel.getMeasuredHeight() != 0 &&
                dragContainer.getMeasuredHeight() != 0 &&
                containerCallback.getContainerHeight() != 0 &&
                containerCallback.getPageHeight() != 0;

        if (changed) {
            // Passing true twice makes the callback hear about any change and ignores the stored
            // height in favour of the preferred one.
            layoutMaterial(true, true);
        }

        return changed;
    }

    /**
     * @param updateScroll 高度或滚动位置有变化时是否通知回调
     * @param noUserModified 为 true 时不使用回调中保存的高度
     */
    public final void layoutMaterial(boolean updateScroll, boolean noUserModified) {
        // Marked before anything else, so later measure passes lay out again only when the panel
        // height changes.
        panelMeasured = true;
        // The container height comes from the callback.
        int containerHeight = containerCallback.getContainerHeight();
        materialHeight = materialPanel.getMeasuredHeight();
        new StringBuilder("do measure: ").append(containerCallback).append(" containerHeight: ")
                .append(containerHeight).append(" materialHeight: ").append(materialHeight);
        Logger.debug(this);

        // maxHeight becomes min(material, container). For example, material 800 in container 1000
        // lets the user drag up to 800.
        if (materialHeight > containerHeight) {
            setMaxHeight(containerHeight);
        } else {
            setMaxHeight(materialHeight);
        }

        // If the material plus getPageHeight() does not fit in the container, the height is
        // capped at half the container. For example, container 1000, page height 300 and
        // material 800 give 500. Material 600 fits, since 900 is at most 1000, and keeps 600.
        int preferredHeight;
        int minHalfOfContainer = containerHeight / 2;
        if (materialHeight + containerCallback.getPageHeight() > containerHeight) {
            preferredHeight = materialHeight > minHalfOfContainer ? minHalfOfContainer : materialHeight;
        } else {
            preferredHeight = materialHeight;
        }

        // states[0] is the saved height, where 0 means nothing has been saved, and states[1] is
        // the saved scroll offset.
        int[] states = containerCallback.getPanelState();
        int desiredMaterialHeight = states[0];
        final int desiredMaterialScrollY = states[1];

        // The saved height wins only when noUserModified is false and the saved value is non-zero.
        // For example, a saved 400 gives 400, and a saved 0 falls back to the preferred height.
        int initialDesiredHeight = (noUserModified || desiredMaterialHeight == 0) ? preferredHeight : desiredMaterialHeight;

        boolean isUpdateScroll = false;
        // Compares against this wrapper's measured height, not the scroll view's layout height.
        if (initialDesiredHeight != getMeasuredHeight()) {
            // 高度与记录不一致，即有更新。
            savedHeight = preferredHeight;
            setContentHeight(initialDesiredHeight);
            isUpdateScroll = true;
        }
        if (desiredMaterialScrollY != scrollView.getScrollY()) {
            // The scroll is posted, so it runs later on the UI thread rather than inside this
            // layout call.
            post(new Runnable() {
                @Override
                public final void run() {
                    scrollView.scrollTo(0, desiredMaterialScrollY);
                }
            });
            isUpdateScroll = true;
        }

        // The callback hears only when the caller asked and something changed. This path passes
        // false as the last argument, while the touch-driven saves pass true.
        if (updateScroll && isUpdateScroll) {
            containerCallback.savePanelState(initialDesiredHeight, desiredMaterialScrollY, false);
        }
    }

    /**
     * Creates the panel only once and attaches it to the scroll view. From then on measureIfReady
     * can do its work.
     */
    public MaterialPanel getOrCreateMaterialPanel() {
        if (materialPanel == null) {
            materialPanel = new MaterialPanel(getContext());
            scrollView.addView(materialPanel);
            materialPanel.setScrollView(scrollView);
        }
        return materialPanel;
    }

    /**
     * Does nothing while either the audio view or the controller is null. Otherwise it hands over
     * the controller and makes the view_audio container visible.
     */
    public void setMediaPlayerControl(PlaybackController playbackController) {
        //初始化播放器
        if (audioView == null || playbackController == null) {
            return;
        }

        audioView.setMediaPlayControl(playbackController);
        View audioViewContainer = findViewById(R.id.view_audio);
        audioViewContainer.setVisibility(View.VISIBLE);
    }

    public final void pauseAudio() {
        if (audioView != null) {
            audioView.setPlaying(false);
        }
    }

    public final void resumeAudio() {
        if (audioView != null) {
            audioView.setPlaying(true);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    private void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Can only shrink the height. A value of 0 or less becomes 0, which setContentHeight lifts to
     * minHeight. For example, with a current height of 500, asking for 300 applies 300 and asking
     * for 600 changes nothing.
     */
    public final void adjustContentHeight(int newHeight) {
        final ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        if (newHeight <= 0) {
            setContentHeight(0);
        } else if (newHeight < params.height) {
            setContentHeight(newHeight);
        }
    }

    /**
     * The value is clamped to minHeight before it is written to the layout params, the field and
     * both caches. The cached pair is flushed through ThreadPool, and setLayoutParams runs last to
     * apply the new height.
     */
    private void setContentHeight(int contentHeight) {
        final ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        if (contentHeight < minHeight) {
            contentHeight = minHeight;
        }
        params.height = contentHeight;
        this.contentHeight = contentHeight;
        ResourceCache.get(getContext()).materialHeight = contentHeight;
        ContentCache.getCorrectionSelectorPair(getContext(), materialId).contentHeight = contentHeight;
        ThreadPool.getInstance().flush();
        scrollView.setLayoutParams(params);
    }

    /**
     * Returns the requested layout height, not the measured one. The drag arithmetic and the
     * scroll clamping both rely on it.
     */
    final int getViewHeight() {
        return scrollView.getLayoutParams().height;
    }

    // 只在按下拖动条时拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchInDragger(ev)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Handles an event only while a drag is in progress or when the event falls inside the
        // drag bar. Everything else is left to other views.
        if ((dragging || isTouchInDragger(ev))) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    InputTagUtils.setCachingEnabled(true);
                    panelMeasured = true;
                    if (!dragging) {
                        lastTouchY = ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) {
                        final float curTouchY = ev.getY();
                        // touchSlop / 4 uses integer division. For example, a slop of 34 starts
                        // the drag after more than 8 pixels of movement.
                        if (Math.abs(curTouchY - lastTouchY) > touchSlop / 4) {
                            dragging = true;
                            if (getViewHeight() > minHeight + dragThresholdPx) {
                                getViewHeight();
                            }
                            // The reference point is reset when the drag starts, so the slop
                            // distance is not added to the height.
                            lastTouchY = curTouchY;
                        }
                    }
                    if (dragging) {
                        final float curTouchY = ev.getY();
                        final float dy = curTouchY - lastTouchY;
                        lastTouchY = curTouchY;
                        // The new height is the current layout height plus the finger movement,
                        // clamped to the range from minHeight to maxHeight.
                        float val = dy + getViewHeight();
                        if (val < minHeight) {
                            val = minHeight;
                        } else if (val > maxHeight) {
                            val = maxHeight;
                        }
                        // 修正因为四舍五入丢掉的零头
                        int nVal = Math.round(val);
                        // The rounding remainder is carried into lastTouchY. For example, 300.4 is
                        // applied as 300 and lastTouchY drops by 0.4, so the next move's dy is 0.4
                        // larger.
                        lastTouchY = lastTouchY + nVal - val;
                        val = nVal;

                        setContentHeight((int) val);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled drag stops without saving the height or the scroll state.
                    if (dragging) {
                        dragging = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    InputTagUtils.setCachingEnabled(false);
                    // After a real drag, the new height and the scroll offset are saved.
                    if (dragging) {
                        dragging = false;
                        notifyContainerScroll();
                        break;
                    }

                    // A tap without a drag, while the height is within dragThresholdPx of
                    // minHeight or maxHeight, snaps back to savedHeight and saves.
                    if (getViewHeight() <= minHeight + dragThresholdPx) {
                        setContentHeight(savedHeight);
                        notifyContainerScroll();
                        break;
                    }

                    if (getViewHeight() >= maxHeight - dragThresholdPx) {
                        setContentHeight(savedHeight);
                        notifyContainerScroll();
                        break;
                    }

                    // A tap in the middle of the range changes nothing and only shows a hint
                    // toast.
                    ToastUtils.show("拖动试试~");
                    break;
            }
            // Consumes every event of a gesture it handles, so the touch does not pass to views
            // behind.
            return true;
        }
        return false;
    }

    private void notifyContainerScroll() {
        // The save is posted, so it runs later on the UI thread rather than inside the touch
        // event.
        post(new Runnable() {
            @Override
            public final void run() {
                // Saves this wrapper's own height, not the scroll view's layout height.
                containerCallback.savePanelState(getHeight(), computeScrollOffset(), true);
            }

            private int computeScrollOffset() {
                // 把滚动也一并存下来
                int initialY = scrollView.getScrollY();
                int preferredY = Math.max(0, materialPanel.getMeasuredHeight() - getViewHeight());
                final int scrollY;
                if (initialY < 0) {
                    scrollY = 0;
                } else if (initialY > preferredY) {
                    scrollY = preferredY;
                } else {
                    scrollY = initialY;
                }
                return scrollY;
            }
        });
    }

    /**
     * Reused buffer for getLocationOnScreen, so each hit test avoids a new allocation.
     */
    private int[] locationOnScreen = new int[2];

    /**
     * The hit test uses screen coordinates. It extends dragThresholdPx above the bar's top edge,
     * but not below the bar or to either side.
     */
    private boolean isTouchInDragger(MotionEvent ev) {
        draggerView.getLocationOnScreen(locationOnScreen);
        return ev.getRawX() >= locationOnScreen[0] && ev.getRawX() <= locationOnScreen[0] + draggerView.getWidth()
                && ev.getRawY() >= locationOnScreen[1] - dragThresholdPx
                && ev.getRawY() <= locationOnScreen[1] + draggerView.getHeight();
    }

    /**
     * Ignored until the panel exists, because getUbbView reads through materialPanel.
     */
    public final void applyFontSize(int textSize) {
        if (materialPanel != null) {
            getUbbView().applyMode(textSize);
        }
    }

    public UniUbbView getUbbView() {
        return materialPanel.getMaterialView();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(this, R.color.bg_material);
        getThemePlugin().applyBackground(draggerView, R.drawable.selector_dragger_material);
    }

    @Override
    public final void applyMode(int mode) {
        if (materialPanel != null) {
            materialPanel.applyMode(mode);
        }
    }

    @Override
    public void setMediaPanelDelegate(AbstractStore mediaPanelDelegate) {
        this.mediaPanelDelegate = mediaPanelDelegate;
    }
}
