// Stand-in for the EcoGallery library's us.feras.ecogallery.EcoGallery (not served by any registry).
package us.feras.ecogallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import unnamed.EcoGalleryAttrIds;
import unnamed.EcoGalleryStyleable;
import unnamed.FlingRunnable;

/**
 * A horizontal gallery of adapter items, the selected one centred, that scrolls and flings by touch, snaps to an
 * item and reuses the views that leave the screen; the app's FlingRunnable drives its flings.
 */
public class EcoGallery extends EcoGalleryAbsSpinner implements GestureDetector.OnGestureListener {
    private int spacing;
    private int animationDuration = 400;
    private float unselectedAlpha;
    private int gravity;
    private final GestureDetector gestureDetector;
    private int downTouchPosition;
    private final FlingRunnable flingRunnable = new FlingRunnable(this);
    private boolean shouldStopFling;
    private View selectedChild;
    private boolean moving;

    /** Tells the listener, once the gallery is still, that the selection has settled. */
    private final Runnable settledNotifier = new Runnable() {
        @Override
        public void run() {
            if (onItemSelectedListener != null && !moving) {
                onItemSelectedListener.onRecycleAll();
            }
        }
    };

    public EcoGallery(Context context) {
        this(context, null);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        this(context, attrs, EcoGalleryAttrIds.ecoGalleryStyle);
    }

    public EcoGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(false);
        TypedArray a = context.obtainStyledAttributes(attrs, EcoGalleryStyleable.EcoGallery, defStyle, 0);
        gravity = a.getInt(EcoGalleryStyleable.EcoGallery_gravity, gravity);
        animationDuration = a.getInt(EcoGalleryStyleable.EcoGallery_animationDuration, animationDuration);
        spacing = a.getDimensionPixelOffset(EcoGalleryStyleable.EcoGallery_spacing, 0);
        unselectedAlpha = a.getFloat(EcoGalleryStyleable.EcoGallery_unselectedAlpha, 0.5f);
        a.recycle();
        setStaticTransformationsEnabled(true);
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
    }

    /** The fling duration. */
    public static int getAnimationDuration(EcoGallery gallery) {
        return gallery.animationDuration;
    }

    /** Snaps the selected item to the centre. */
    public static void scrollIntoSlots(EcoGallery gallery) {
        gallery.scrollIntoSlots();
    }

    /** Clears the stop request before a fling frame. */
    public static void clearShouldStopFling(EcoGallery gallery) {
        gallery.shouldStopFling = false;
    }

    /** Whether a fill reached an end of the data, which stops the fling. */
    public static boolean shouldStopFling(EcoGallery gallery) {
        return gallery.shouldStopFling;
    }

    public static void setDownTouchPosition(EcoGallery gallery, int downTouchPosition) {
        gallery.downTouchPosition = downTouchPosition;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        t.clear();
        t.setAlpha(child == selectedChild ? 1.0f : unselectedAlpha);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        inLayout = true;
        layout();
        inLayout = false;
    }

    private void layout() {
        if (dataChanged) {
            handleDataChanged();
        }
        if (itemCount == 0) {
            resetList();
            return;
        }
        if (nextSelectedPosition >= 0) {
            setSelectedPositionInt(nextSelectedPosition);
        }
        recycleAllViews();
        detachAllViewsFromParent();
        firstPosition = selectedPosition;
        View sel = makeAndAddView(selectedPosition, 0, 0, true);
        int childrenWidth = getWidth() - spinnerPadding.left - spinnerPadding.right;
        sel.offsetLeftAndRight(spinnerPadding.left + childrenWidth / 2 - sel.getWidth() / 2);
        fillToGalleryRight();
        fillToGalleryLeft();
        invalidate();
        checkSelectionChanged();
        dataChanged = false;
        needSync = false;
        setNextSelectedPositionInt(selectedPosition);
        updateSelectedItemMetadata();
    }

    /** Moves the children by deltaX, within the ends of the data, and fills the gaps. */
    public void trackMotionScroll(int deltaX) {
        if (getChildCount() == 0) {
            return;
        }
        boolean toLeft = deltaX < 0;
        int limitedDeltaX = getLimitedMotionScrollAmount(toLeft, deltaX);
        if (limitedDeltaX != deltaX) {
            flingRunnable.finishFling(false);
            onFinishedMovement();
        }
        offsetChildrenLeftAndRight(limitedDeltaX);
        detachOffScreenChildren(toLeft);
        if (toLeft) {
            fillToGalleryRight();
        } else {
            fillToGalleryLeft();
        }
        setSelectionToCenterChild();
        invalidate();
    }

    private int getLimitedMotionScrollAmount(boolean motionToLeft, int deltaX) {
        View extremeChild = getChildAt((motionToLeft ? itemCount - 1 : 0) - firstPosition);
        if (extremeChild == null) {
            return deltaX;
        }
        int extremeChildCenter = getCenterOfView(extremeChild);
        int galleryCenter = getCenterOfGallery();
        if (motionToLeft ? extremeChildCenter <= galleryCenter : extremeChildCenter >= galleryCenter) {
            return 0;
        }
        int centerDifference = galleryCenter - extremeChildCenter;
        return motionToLeft ? Math.max(centerDifference, deltaX) : Math.min(centerDifference, deltaX);
    }

    private void offsetChildrenLeftAndRight(int offset) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).offsetLeftAndRight(offset);
        }
    }

    private int getCenterOfGallery() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    private static int getCenterOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    private void detachOffScreenChildren(boolean toLeft) {
        int numChildren = getChildCount();
        int start = 0;
        int count = 0;
        if (toLeft) {
            for (int i = 0; i < numChildren; i++) {
                View child = getChildAt(i);
                if (child.getRight() >= getPaddingLeft()) {
                    break;
                }
                count++;
                recycler.addScrapView(child);
            }
        } else {
            int galleryRight = getWidth() - getPaddingRight();
            for (int i = numChildren - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child.getLeft() <= galleryRight) {
                    break;
                }
                start = i;
                count++;
                recycler.addScrapView(child);
            }
        }
        detachViewsFromParent(start, count);
        if (toLeft) {
            firstPosition += count;
        }
    }

    private void scrollIntoSlots() {
        if (getChildCount() == 0 || selectedChild == null) {
            return;
        }
        int scrollAmount = getCenterOfGallery() - getCenterOfView(selectedChild);
        if (scrollAmount != 0) {
            flingRunnable.startFling(scrollAmount);
        } else {
            onFinishedMovement();
        }
    }

    private void onFinishedMovement() {
        moving = false;
        removeCallbacks(settledNotifier);
        post(settledNotifier);
        invalidate();
    }

    @Override
    void fireOnSelected() {
        super.fireOnSelected();
        if (!moving) {
            removeCallbacks(settledNotifier);
            post(settledNotifier);
        }
    }

    private void setSelectionToCenterChild() {
        if (selectedChild == null) {
            return;
        }
        int galleryCenter = getCenterOfGallery();
        if (selectedChild.getLeft() <= galleryCenter && selectedChild.getRight() >= galleryCenter) {
            return;
        }
        int closestEdgeDistance = Integer.MAX_VALUE;
        int newSelectedChildIndex = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getLeft() <= galleryCenter && child.getRight() >= galleryCenter) {
                newSelectedChildIndex = i;
                break;
            }
            int distance = Math.min(Math.abs(child.getLeft() - galleryCenter), Math.abs(child.getRight() - galleryCenter));
            if (distance < closestEdgeDistance) {
                closestEdgeDistance = distance;
                newSelectedChildIndex = i;
            }
        }
        int newPos = firstPosition + newSelectedChildIndex;
        if (newPos != selectedPosition) {
            setSelectedPositionInt(newPos);
            setNextSelectedPositionInt(newPos);
            checkSelectionChanged();
        }
    }

    private void fillToGalleryLeft() {
        View prev = getChildAt(0);
        int curPosition;
        int curRightEdge;
        if (prev != null) {
            curPosition = firstPosition - 1;
            curRightEdge = prev.getLeft() - spacing;
        } else {
            curPosition = 0;
            curRightEdge = getWidth() - getPaddingRight();
            shouldStopFling = true;
        }
        while (curRightEdge > getPaddingLeft() && curPosition >= 0) {
            prev = makeAndAddView(curPosition, curPosition - selectedPosition, curRightEdge, false);
            firstPosition = curPosition;
            curRightEdge = prev.getLeft() - spacing;
            curPosition--;
        }
    }

    private void fillToGalleryRight() {
        int numChildren = getChildCount();
        View prev = getChildAt(numChildren - 1);
        int curPosition;
        int curLeftEdge;
        if (prev != null) {
            curPosition = firstPosition + numChildren;
            curLeftEdge = prev.getRight() + spacing;
        } else {
            firstPosition = curPosition = itemCount - 1;
            curLeftEdge = getPaddingLeft();
            shouldStopFling = true;
        }
        while (curLeftEdge < getWidth() - getPaddingRight() && curPosition < itemCount) {
            prev = makeAndAddView(curPosition, curPosition - selectedPosition, curLeftEdge, true);
            curLeftEdge = prev.getRight() + spacing;
            curPosition++;
        }
    }

    private View makeAndAddView(int position, int offset, int x, boolean fromLeft) {
        View child = adapter.getView(position, recycler.getScrapView(), this);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        addViewInLayout(child, fromLeft ? -1 : 0, lp, true);
        child.setSelected(offset == 0);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, spinnerPadding.top + spinnerPadding.bottom, lp.height);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, spinnerPadding.left + spinnerPadding.right, lp.width);
        child.measure(childWidthSpec, childHeightSpec);
        int childTop = calculateTop(child);
        int width = child.getMeasuredWidth();
        int childLeft = fromLeft ? x : x - width;
        child.layout(childLeft, childTop, childLeft + width, childTop + child.getMeasuredHeight());
        return child;
    }

    private int calculateTop(View child) {
        int myHeight = getMeasuredHeight();
        int childHeight = child.getMeasuredHeight();
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                return spinnerPadding.top + (myHeight - spinnerPadding.bottom - spinnerPadding.top - childHeight) / 2;
            case Gravity.BOTTOM:
                return myHeight - spinnerPadding.bottom - childHeight;
            default:
                return spinnerPadding.top;
        }
    }

    @Override
    void setSelectedPositionInt(int position) {
        super.setSelectedPositionInt(position);
        updateSelectedItemMetadata();
    }

    private void updateSelectedItemMetadata() {
        View oldSelectedChild = selectedChild;
        View child = selectedChild = getChildAt(selectedPosition - firstPosition);
        if (child == null) {
            return;
        }
        child.setSelected(true);
        child.setFocusable(true);
        if (oldSelectedChild != null && oldSelectedChild != child) {
            oldSelectedChild.setSelected(false);
            oldSelectedChild.setFocusable(false);
        }
    }

    private boolean scrollToChild(int childPosition) {
        View child = getChildAt(childPosition);
        if (child == null) {
            return false;
        }
        flingRunnable.startFling(getCenterOfGallery() - getCenterOfView(child));
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (FlingRunnable.getScroller(flingRunnable).isFinished()) {
                scrollIntoSlots();
            }
        }
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        flingRunnable.stopFling();
        FlingRunnable.finishWithoutMove(flingRunnable);
        moving = true;
        downTouchPosition = pointToPosition((int) e.getX(), (int) e.getY());
        return true;
    }

    /**
     * A tap here only scrolls the tapped child to the centre and fires no item-click callback,
     * while EcoGallery, like Android's Gallery, also performs the item click for a tap on the
     * selected item.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return downTouchPosition >= 0 && scrollToChild(downTouchPosition - firstPosition);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        getParent().requestDisallowInterceptTouchEvent(true);
        trackMotionScroll(-1 * (int) distanceX);
        return true;
    }

    /**
     * EcoGallery, like Android's Gallery, hands the fling velocity to a decelerating scroller;
     * this stub turns the velocity into a fixed distance instead.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Travels as far as a quarter second at the fling's speed, then snaps to the nearest item.
        flingRunnable.startFling((int) (velocityX / 4));
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Empty, and the constructor switches long presses off, so no long-click listener is ever
     * called; Android's Gallery, which EcoGallery follows, enables long presses and reports them
     * as long clicks.
     */
    @Override
    public void onLongPress(MotionEvent e) {
    }
}
