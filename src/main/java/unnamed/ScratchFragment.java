/*
 * Gives a question a freehand scratchpad: one finger draws smoothed strokes on a canvas five
 * screens wide and tall inside a two-way scroll view, two fingers scroll, and a toolbar adds blank
 * strokes, undoes and redoes. Strokes live in three parallel lists (paths, point lists, bounds)
 * indexed alike, and strokeCount splits them into active strokes and undone ones kept for redo.
 * onActivityCreated reads saved strokes from the exercise store, then a layout listener builds the
 * canvas once the scroll view is measured and rebuilds those strokes. The back handler writes
 * points, scroll offset and strokeCount back to the store.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.slidingmenu.lib.SlidingMenu;
import com.vallenix.android.uni.data.exercise.ExerciseQuestionData;
import com.vallenix.android.uni.data.exercise.ScratchPath;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.uni.ui.question.scratch.BothwayScrollView;
import com.vallenix.android.uni.ui.question.scratch.ScratchBar;

import info.exam.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ScratchFragment extends FbFragment {
    /**
     * Shared sentinel compared by identity (==); a stroke slot holding it is a blank stroke, which
     * hides every stroke before it when drawn.
     */
    public static final Path emptyPath = new Path();
    /**
     * Shared by every blank stroke and compared by identity in the back handler, so adding points
     * to it would change all blank strokes at once.
     */
    public static final List<float[]> emptyPoints = new LinkedList<>();
    @ViewId(R.id.bar_scratch)
    ScratchBar scratchBar;
    @ViewId(R.id.scroll_scratch)
    BothwayScrollView scrollView;
    LinearLayout contentLayout;
    ScratchCanvasView canvasView;
    /**
     * The global layout listener is never removed and fires on every layout pass, so this flag
     * limits the canvas setup to the first pass.
     */
    boolean firstLayout = true;
    /**
     * Minimum movement in pixels on either axis before a move event adds a point to the stroke.
     */
    int touchSlop;
    /**
     * Number of pointers down on the content layout: 1 draws, 2 hands moves to the scroll view.
     */
    int touchCount = 0;
    /**
     * While true, the next visibility pass measures against the scroll target instead of the
     * current scroll offset, then clears it.
     */
    boolean pendingScroll = true;
    /**
     * Holds ((scrollX, scrollY), (saved paths, next stroke count)) from the store, or null when
     * the question has no saved data.
     */
    Pair<Pair<Integer, Integer>, Pair<ScratchPath[], Integer>> savedState;
    public ScratchHost host;
    Paint paint;
    /**
     * Same index in paths, pointLists and bounds is the same stroke; all three stay null until the
     * first layout pass creates them.
     */
    List<Path> paths;
    List<List<float[]>> pointLists;
    Path currentPath;
    List<float[]> currentPoints;
    int strokeCount;
    /**
     * Each entry is {left, top, right, bottom} of a stroke, or an empty array for a blank stroke.
     */
    List<float[]> bounds;
    /**
     * Last raw touch point; the quadratic curve uses it as its control point on the next move.
     */
    float lastX;
    float lastY;
    /**
     * Running bounds of the in-progress stroke, copied into bounds when the stroke is committed.
     */
    float minX;
    float minY;
    float maxX;
    float maxY;

    ScratchActions scratchListener = new ScratchActions() {
        @Override
        public final void addBlankStroke() {
            // With undone strokes present (strokeCount below the list size), the blank stroke
            // overwrites slot strokeCount and the lists are cut there, dropping the redo entries:
            // size 5 and strokeCount 3 leave 4 entries with strokeCount 4.
            if(strokeCount < paths.size()) {
                paths.set(strokeCount, emptyPath);
                pointLists.set(strokeCount, emptyPoints);
                bounds.set(strokeCount, new float[0]);
                ++strokeCount;
                // subList returns a view backed by the previous list, so later adds and sets go
                // through the view into that list.
                paths = paths.subList(0, strokeCount);
                pointLists = pointLists.subList(0, strokeCount);
                bounds = bounds.subList(0, strokeCount);
            } else if(strokeCount == paths.size()) {
                paths.add(emptyPath);
                pointLists.add(emptyPoints);
                bounds.add(new float[0]);
                ++strokeCount;
            } else {
                paths.add(emptyPath);
                pointLists.add(emptyPoints);
                bounds.add(new float[0]);
                strokeCount = paths.size();
            }

            canvasView.invalidate();
            // Arguments are total stored strokes, active strokes, and whether the last active
            // stroke is blank.
            scratchBar.updateState(paths.size(), strokeCount, isLastStrokeEmpty());
        }

        @Override
        public final void undo() {
            // Undo only lowers the count; the stroke stays in the lists so redo can bring it back.
            if(strokeCount > 0) {
                --strokeCount;
                scratchBar.updateState(paths.size(), strokeCount, isLastStrokeEmpty());
                canvasView.invalidate();
            }
        }

        @Override
        public final void redo() {
            if(strokeCount < paths.size()) {
                ++strokeCount;
                scratchBar.updateState(paths.size(), strokeCount, isLastStrokeEmpty());
                canvasView.invalidate();
            }
        }
    };

    InvalidateListener invalidateListener = new InvalidateListener() {
        @Override
        public final void onInvalidate() {
            // Passed to the scroll view below so it can request a canvas redraw, which also
            // recomputes the visibility flags.
            canvasView.invalidate();
        }
    };

    ScratchDrawState drawStateProvider = new ScratchDrawState() {
        @Override
        public final Paint getPaint() {
            return paint;
        }

        @Override
        public final List<Path> getPaths() {
            return paths;
        }

        @Override
        public final Path getCurrentPath() {
            return currentPath;
        }

        @Override
        public final int getStrokeCount() {
            return strokeCount;
        }

        @Override
        public final List<Boolean> getVisibleFlags() {
            // Built fresh on every draw, with one flag per stored path.
            List visibleFlags = new LinkedList();
            float visibleLeft = (float)scrollView.getScrollX();
            float visibleTop = (float)scrollView.getScrollY();
            if(pendingScroll) {
                pendingScroll = false;
                if(savedState != null) {
                    visibleLeft = (float)savedState.first.first.intValue();
                    visibleTop = (float)savedState.first.second.intValue();
                } else {
                    // Without saved data the first pass assumes offset (width, height), the spot
                    // the posted scrollToOffset call moves to, so the first draw culls against the
                    // region the user will see.
                    visibleLeft = (float)scrollView.getMeasuredWidth();
                    visibleTop = (float)scrollView.getMeasuredHeight();
                }
            }

            float visibleRight = visibleLeft + (float)scrollView.getMeasuredWidth();
            float visibleBottom = visibleTop + (float)scrollView.getMeasuredHeight();

            for(int i = 0; i < paths.size(); ++i) {
                if(i < bounds.size() && bounds.get(i).length >= 4) {
                    float left = bounds.get(i)[0];
                    float top = bounds.get(i)[1];
                    float right = bounds.get(i)[2];
                    float bottom = bounds.get(i)[3];
                    // Overlap test with touching edges counted as visible: visible x 100..400 and
                    // stroke x 380..500 give 400 - 380 = 20, so visible; stroke x 450..500 gives
                    // 400 - 450 = -50, so hidden.
                    float visibleWidth = Math.min(visibleRight, right) - Math.max(visibleLeft, left);
                    float visibleHeight = Math.min(visibleBottom, bottom) - Math.max(visibleTop, top);
                    visibleFlags.add(Boolean.valueOf(visibleWidth >= 0.0F && visibleHeight >= 0.0F));
                } else {
                    // Blank strokes have no four-value bounds and are always flagged visible.
                    visibleFlags.add(Boolean.valueOf(true));
                }
            }

            return visibleFlags;
        }
    };

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.question_fragment_scratch, container, false);
    }

    /**
     * Needs host to be set before this runs; without it only the back handler is registered, and
     * that handler then returns false.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(host != null) {
            long questionId = host.getQuestionId();
            int index = host.getIndex();
            ExerciseQuestionData data = ExerciseDataManager.getInstance().getStore().getQuestionData(questionId, index);
            savedState = data != null?new Pair(new Pair(data.getScratchScrollX(), data.getScratchScrollY()), new Pair(data.getPaths(), data.getNextStroke())):null;
            ViewTreeObserver vto = scrollView.getViewTreeObserver();
            // The canvas size depends on the scroll view's measured size, which is only known
            // after layout, so all setup waits for this callback.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    if(firstLayout) {
                        firstLayout = false;
                        final int screenWidth = scrollView.getMeasuredWidth();
                        final int screenHeight = scrollView.getMeasuredHeight();
                        contentLayout = new LinearLayout(getActivity());
                        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        canvasView = new ScratchCanvasView(getActivity());
                        // Canvas is five times the visible area in each direction, so a 720 x 1280
                        // scroll view gives a 3600 x 6400 canvas.
                        LinearLayout.LayoutParams canvasParams = new LinearLayout.LayoutParams(screenWidth * 5, screenHeight * 5);
                        canvasView.setLayoutParams(canvasParams);
                        contentLayout.addView(canvasView);
                        scrollView.addView(contentLayout, scrollParams);
                        // With nothing saved, or a saved stroke array that is empty, the view
                        // starts one screen right and one screen down; the 300 ms delay lets the
                        // new content be laid out first.
                        if(savedState == null || savedState.second != null && savedState.second.first != null && savedState.second.first.length == 0) {
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    scrollView.scrollToOffset(screenWidth, screenHeight);
                                }
                            }, 300L);
                        }

                        contentLayout.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public final boolean onTouch(View v, MotionEvent event) {
                                boolean result = false;
                                float ex = event.getX();
                                float ey = event.getY();
                                // Stops the scroll view from taking single-finger drags as
                                // scrolls; the two-finger branch below hands control back to it.
                                scrollView.requestDisallowInterceptTouchEvent(true);
                                switch(event.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_DOWN:
                                    touchCount = 1;
                                    // Each new touch starts a fresh stroke at the touch point.
                                    startStroke(ex, ey);
                                    canvasView.invalidate();
                                    break;
                                case MotionEvent.ACTION_UP:
                                    // A stroke is finished only when a single finger lifts; the
                                    // closing line goes to the last accepted move point, not to
                                    // the lift position.
                                    if(touchCount == 1) {
                                        if(currentPath != null && currentPoints != null) {
                                            currentPath.lineTo(lastX, lastY);
                                            currentPoints.add(new float[]{lastX, lastY});
                                            // A tap with no accepted move has only its down point
                                            // plus that closing point, 2 in all, so it is dropped;
                                            // one move past the slop gives 3 points and the stroke
                                            // is kept.
                                            if(currentPoints.size() < 3) {
                                                clearCurrentStroke();
                                            } else {
                                                // Same three cases as addBlankStroke: committing
                                                // after undo overwrites slot strokeCount and drops
                                                // the redo entries.
                                                if(strokeCount < paths.size()) {
                                                    paths.set(strokeCount, currentPath);
                                                    pointLists.set(strokeCount, currentPoints);
                                                    bounds.set(strokeCount, new float[]{minX, minY, maxX, maxY});
                                                    ++strokeCount;
                                                    paths = paths.subList(0, strokeCount);
                                                    pointLists = pointLists.subList(0, strokeCount);
                                                    bounds = bounds.subList(0, strokeCount);
                                                } else if(strokeCount == paths.size()) {
                                                    paths.add(currentPath);
                                                    pointLists.add(currentPoints);
                                                    bounds.add(new float[]{minX, minY, maxX, maxY});
                                                    ++strokeCount;
                                                } else {
                                                    paths.add(currentPath);
                                                    pointLists.add(currentPoints);
                                                    bounds.add(new float[]{minX, minY, maxX, maxY});
                                                    strokeCount = paths.size();
                                                }

                                                scratchBar.updateState(paths.size(), strokeCount, isLastStrokeEmpty());
                                                // The committed stroke is held by the lists, so
                                                // nulling the current references leaves it intact.
                                                clearCurrentStroke();
                                            }
                                        }

                                        canvasView.invalidate();
                                    }

                                    --touchCount;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if(touchCount == 1) {
                                        float dx = Math.abs(ex - lastX);
                                        float dy = Math.abs(ey - lastY);
                                        // Small moves are ignored until the finger has moved
                                        // touchSlop pixels on an axis, which keeps jitter out of
                                        // the stroke.
                                        if(dx >= touchSlop || dy >= touchSlop) {
                                            if(currentPath != null && !CollectionUtils.isEmpty(currentPoints)) {
                                                // Smooths the line by curving through the midpoint:
                                                // last (10, 10) and touch (20, 14) draw a curve with
                                                // control (10, 10) ending at (15, 12), and (15, 12)
                                                // is stored as the point.
                                                currentPath.quadTo(lastX, lastY, (lastX + ex) / 2.0F, (lastY + ey) / 2.0F);
                                                currentPoints.add(new float[]{(lastX + ex) / 2.0F, (lastY + ey) / 2.0F});
                                                lastX = ex;
                                                lastY = ey;
                                                // lastX and lastY already hold the new touch here,
                                                // so these midpoints equal ex and ey and the bounds
                                                // grow to the raw touch point.
                                                minX = Math.min(minX, (lastX + ex) / 2.0F);
                                                minY = Math.min(minY, (lastY + ey) / 2.0F);
                                                maxX = Math.max(maxX, (lastX + ex) / 2.0F);
                                                maxY = Math.max(maxY, (lastY + ey) / 2.0F);
                                            } else {
                                                // After a second finger cleared the stroke and then
                                                // lifted, the next move past the slop starts a new
                                                // stroke from this point.
                                                startStroke(ex, ey);
                                            }
                                        }

                                        canvasView.invalidate();
                                    } else if(touchCount == 2) {
                                        // Two fingers scroll the canvas instead of drawing
                                        scrollView.requestDisallowInterceptTouchEvent(false);
                                        return result;
                                    }
                                    break;
                                case MotionEvent.ACTION_POINTER_DOWN:
                                    // A second finger abandons the unfinished stroke so the scroll
                                    // gesture leaves no mark.
                                    clearCurrentStroke();
                                    ++touchCount;
                                    break;
                                case MotionEvent.ACTION_POINTER_UP:
                                    --touchCount;
                                }

                                // Returning true consumes the event, so the rest of the gesture
                                // keeps coming to this listener.
                                return true;
                            }
                        });
                        // Setting a click listener makes the fragment's root view clickable; the
                        // handler itself does nothing.
                        getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                            }
                        });
                        // The stroke lists are created only here, so the back handler sees null
                        // point lists until the first layout pass.
                        paths = new ArrayList<>();
                        pointLists = new LinkedList<>();
                        bounds = new LinkedList<>();
                        ScratchActions scratchActions = scratchListener;
                        ScratchBar.setScratchActions(scratchBar, scratchActions);
                        InvalidateListener invalidateListener = ScratchFragment.this.invalidateListener;
                        BothwayScrollView.setInvalidateListener(scrollView, invalidateListener);
                        ScratchDrawState drawState = drawStateProvider;
                        canvasView.drawState = drawState;
                        ThemePlugin.getInstance().applyBackground(contentLayout, R.color.bg_scratch);
                        // Rebuilds stored strokes in saved order, filling the three lists the same
                        // way drawing does.
                        if(savedState != null && savedState.second != null && !ArrayUtils.isEmpty(savedState.second.first)) {
                            for(ScratchPath pathData : savedState.second.first) {
                                Path path = new Path();
                                List points = new LinkedList();
                                float left = -1.0F;
                                float top = -1.0F;
                                float right = -1.0F;
                                float bottom = -1.0F;
                                // Null x values mark a blank stroke saved by the back handler, so
                                // the shared sentinels are restored for it.
                                if(pathData.getXs() == null) {
                                    path = ScratchFragment.emptyPath;
                                    points = ScratchFragment.emptyPoints;
                                } else {
                                    float[] xs = pathData.getXs();
                                    float[] ys = pathData.getYs();
                                    // A stroke whose x and y arrays differ in length is skipped
                                    // and not added to any list.
                                    if(xs.length != ys.length) {
                                        continue;
                                    }

                                    // The first point starts the path, middle points curve through
                                    // midpoints of neighbours, and the last point closes with a
                                    // straight line; a one-point stroke gets bounds equal to that
                                    // point.
                                    for(int i = 0; i < xs.length; ++i) {
                                        if(i == 0) {
                                            path.moveTo(xs[i], ys[i]);
                                            right = xs[i];
                                            bottom = ys[i];
                                            top = bottom;
                                            left = right;
                                        } else {
                                            if(i == xs.length - 1) {
                                                path.lineTo(xs[i], ys[i]);
                                            } else {
                                                path.quadTo(xs[i - 1], ys[i - 1], (xs[i - 1] + xs[i]) / 2.0F, (ys[i - 1] + ys[i]) / 2.0F);
                                            }

                                            left = Math.min(left, xs[i]);
                                            top = Math.min(top, ys[i]);
                                            right = Math.max(right, xs[i]);
                                            bottom = Math.max(bottom, ys[i]);
                                        }

                                        points.add(new float[]{xs[i], ys[i]});
                                    }
                                }

                                paths.add(path);
                                pointLists.add(points);
                                bounds.add(new float[]{left, top, right, bottom});
                                ++strokeCount;
                            }

                            // The per-stroke increments are replaced by the saved count, so
                            // strokes that were undone when saved stay stored but inactive and can
                            // still be redone.
                            strokeCount = savedState.second.second.intValue();
                            final int scrollX = savedState.first.first.intValue();
                            final int scrollY = savedState.first.second.intValue();
                            // Makes the first visibility pass use the saved offset, which the
                            // delayed scrollTo then applies.
                            pendingScroll = true;
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    scrollView.scrollTo(scrollX, scrollY);
                                }
                            }, 300L);
                        }

                        // Runs in every first-layout case so the toolbar reflects the restored or
                        // empty state.
                        scratchBar.updateState(paths.size(), strokeCount, isLastStrokeEmpty());
                    }
                }
            });
            ViewConfiguration configuration = ViewConfiguration.get(getActivity());
            // Integer division by 4: a paging slop of 30 px gives a drawing slop of 7 px.
            touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration) / 4;
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(NightModeHelper.getColor(getActivity(), R.color.text_040));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Round caps and joins with a 4 px width; the colour comes from the night-mode helper
            // so it follows the theme.
            paint.setStrokeWidth(4.0F);
        }

        // On back, saves every stored stroke, including undone ones past strokeCount, with the
        // scroll offset and strokeCount, and returns the host's canSubmit answer.
        controller.addListener(new BackHandler() {
            @Override
            public final boolean handleBack() {
                // Before the first layout pass there are no strokes, so nothing is saved.
                if(host == null || pointLists == null) {
                    return host != null && host.canSubmit();
                }

                List pathDataList = new LinkedList();
                Iterator pointListIterator = pointLists.iterator();

                while(pointListIterator.hasNext()) {
                    List points = (List)pointListIterator.next();
                    ScratchPath path = new ScratchPath();
                    List xs = new LinkedList();
                    List ys = new LinkedList();
                    // Blank strokes are saved with no coordinates set on the ScratchPath, in the
                    // same order as the lists, so restore can match them back to slots.
                    if(points == ScratchFragment.emptyPoints) {
                        path = new ScratchPath();
                    } else {
                        Iterator pointIterator = points.iterator();

                        while(pointIterator.hasNext()) {
                            float[] point = (float[])pointIterator.next();
                            xs.add(Float.valueOf(point[0]));
                            ys.add(Float.valueOf(point[1]));
                        }

                        path.setXs(xs);
                        path.setYs(ys);
                    }

                    pathDataList.add(path);
                }

                long questionId = host.getQuestionId();
                int index = host.getIndex();
                boolean canSubmit = false;
                int scrollX = scrollView.getScrollX();
                int scrollY = scrollView.getScrollY();
                ScratchPath[] pathArray = (ScratchPath[])pathDataList.toArray(new ScratchPath[0]);
                int nextStroke = strokeCount;
                ExerciseQuestionData data = ExerciseDataManager.getInstance().getStore().getQuestionData(questionId, index);
                if(data == null) {
                    data = new ExerciseQuestionData(questionId, index);
                }

                boolean needSave;
                // The write is skipped only when there are no strokes now and none stored before;
                // clearing strokes on a question that had saved ones still overwrites them.
                if(pathArray.length == 0 && ArrayUtils.isEmpty(data.getPaths())) {
                    needSave = false;
                } else {
                    data.setPaths(pathArray);
                    data.setScratchScrollX(scrollX);
                    data.setScratchScrollY(scrollY);
                    data.setNextStroke(nextStroke);
                    ExerciseDataManager.getInstance().getStore().saveQuestionData(questionId, index, data);
                    needSave = true;
                }

                if(needSave) {
                    // The host is told only after an actual store write.
                    host.notifyPathsChanged();
                }

                if(host != null) {
                    canSubmit = host.canSubmit();
                }

                return canSubmit;
            }
        });
    }

    /**
     * host must be assigned before attach for onScratchAttach to be called.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(host != null) {
            host.onScratchAttach();
        }

        // The sliding menu's above-touch mode is NONE while attached and back to FULLSCREEN in
        // onDetach.
        if(getActivity() instanceof SlidingMenuActivity) {
            SlidingMenuActivity menuActivity = (SlidingMenuActivity)getActivity();
            if(menuActivity.isSlidingMenuEnabled()) {
                menuActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(getActivity() instanceof SlidingMenuActivity) {
            SlidingMenuActivity menuActivity = (SlidingMenuActivity)getActivity();
            if(menuActivity.isSlidingMenuEnabled()) {
                menuActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
            }
        }

    }

    /**
     * Resets the in-progress path, its points, the last point and the running bounds to the touch
     * point; used on touch down and on a move with no current stroke.
     */
    private void startStroke(float ex, float ey) {
        currentPath = new Path();
        currentPoints = new LinkedList<>();
        currentPath.moveTo(ex, ey);
        currentPoints.add(new float[]{ex, ey});
        lastX = ex;
        lastY = ey;
        minX = ex;
        maxX = ex;
        minY = ey;
        maxY = ey;
    }

    /**
     * Looks at the last active stroke, not the last stored one, by identity with the sentinel;
     * false when no stroke is active.
     */
    final boolean isLastStrokeEmpty() {
        return strokeCount != 0 && paths.get(strokeCount - 1) == emptyPath;
    }

    /**
     * Only the in-progress stroke is dropped; committed strokes are untouched.
     */
    final void clearCurrentStroke() {
        currentPath = null;
        currentPoints = null;
    }
}
