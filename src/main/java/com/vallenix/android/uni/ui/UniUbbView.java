/*
 * Renders question text as a rich-text view and turns touches on it into text selection, taps on
 * stored highlights, error-correction selection and focus on blank inputs. onInterceptTouchEvent
 * records each press point and time and tests whether it hit a selection handle, a highlight or a
 * correction area. The listener installed by initScrollView then acts on the moves and the
 * release, turning coordinates into UbbPosition objects through findPosition and its end-of-line
 * helpers. Selection state lives in selector pairs fetched from ResourceCache and ContentCache,
 * and the view driving them is recorded as the ThreadPool owner along with its scroll view. After
 * a change, onRenderFinished pushes the pairs and areas to the paragraph views and redraws them.
 * After a font change, applyMode waits for the paragraphs to draw and then recomputes the stored
 * positions.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.UbbView.CorrectionArea;
import com.vallenix.android.common.data.UbbView.HighlightArea;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ubb.UbbCorrectionSelectorPair;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbView;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.common.util.CharUtils;
import com.vallenix.android.uni.ui.question.MaterialPanel;
import com.vallenix.android.uni.ui.question.MaterialWrapper;
import com.vallenix.android.uni.ui.question.OptionItem;
import com.vallenix.android.uni.ui.question.PagerFragmentViewPager;
import com.vallenix.android.uni.ui.question.UniUbbScrollView;

import info.app.res.R;

import java.util.List;

import unnamed.Navigator;
import unnamed.BaseApiUrls;
import unnamed.AppController;
import unnamed.BitmapCache;
import unnamed.BlankView;
import unnamed.ClozeView;
import unnamed.CollectionUtils;
import unnamed.ContentCache;
import unnamed.CorrectionCallback;
import unnamed.DensityUtils;
import unnamed.ExerciseDataManager;
import unnamed.ExpandableUbbView;
import unnamed.FontConfig;
import unnamed.ImageElement;
import unnamed.InputTagUtils;
import unnamed.JsonParser;
import unnamed.KeyboardHelper;
import unnamed.LatexElement;
import unnamed.LatexImageLoader;
import unnamed.Line;
import unnamed.LinkElement;
import unnamed.Logger;
import unnamed.NightModeHelper;
import unnamed.Paragraph;
import unnamed.ParagraphView;
import unnamed.ResourceCache;
import unnamed.StringUtils;
import unnamed.TableRegistry;
import unnamed.TextNode;
import unnamed.Themeable;
import unnamed.ThreadPool;
import unnamed.UbbElement;
import unnamed.UbbNode;
import unnamed.UbbPosition;
import unnamed.UniPrefStore;
import unnamed.UrlRouter;
import unnamed.UrlUtils;

/**
 * Implements Themeable, so a theme change recolours the text through refreshBlankViews, and label
 * bitmaps are cached separately for each theme.
 */
public class UniUbbView extends FUbbView implements Themeable {

    /**
     * Together with paperId, this is the key for looking up stored highlight areas; typeId also
     * selects which correction selector pair ContentCache returns.
     */
    private int typeId;
    private long paperId;
    /** The callback of the page this view shows, given to the pair ContentCache makes anew after a clear. */
    public CorrectionCallback correctionCallback;

    /**
     * True while a press that began on a selection or correction handle is being dragged. It is
     * set on each intercepted ACTION_DOWN, cleared on its ACTION_UP, and routes ACTION_MOVE to
     * moveSelection.
     */
    boolean selecting = false;
    /**
     * Set when a press held still for more than 300 ms starts a selection, so the same release
     * does not also dismiss selectors or start a correction; the listener resets it at the end of
     * each ACTION_UP.
     */
    boolean longPressed = false;
    /**
     * Only blocks the hold-still start of a text selection; handle drags and taps keep working.
     */
    boolean longPressForbidden = false;
    /**
     * Reference point of the current gesture, already shifted by horizontalOffset and
     * verticalOffset. It is reset on ACTION_DOWN and, while a handle is dragged, moved to each
     * point that passed the tolerance.
     */
    float downX = 0;
    float downY = 0;

    /**
     * Its touch interception is switched off during a gesture, its scrollY is copied to the
     * handles in onRenderFinished, and it is handed to ThreadPool whenever this view takes
     * ownership.
     */
    ScrollView scrollView;

    /**
     * Results of the hit tests on ACTION_DOWN, or null when nothing was hit: the stored highlight
     * and the live correction area under the press. ACTION_UP reads them to open the highlight
     * selector or to refine a correction.
     */
    HighlightArea selectedHighlightArea;
    CorrectionArea touchedCorrectionArea;
    /**
     * The list last fetched from ExerciseDataManager for paperId and typeId; it is refreshed on
     * presses, renders and font changes.
     */
    HighlightAreas highlightAreas;

    /** The content the last highlight rendered. */
    private String highlightedUbb;

    // 用来记录手指点击位置，小于此范围内的移动都算作是点击
    static final int tapToleranceX = DensityUtils.dpToPx(8);
    static final int tapToleranceY = DensityUtils.dpToPx(8);

    // 由于是复合视图(LinearLayout+TextView)加上有padding， setOnTouchListener在父视图中监听到的坐标也发生了偏移，修正之
    static final int horizontalOffset = DensityUtils.dpToPx(15);
    static final int verticalOffset = DensityUtils.dpToPx(8);

    /**
     * Time of the last ACTION_DOWN in milliseconds. A press counts as long once more than 300 ms
     * have passed; for example, down at 1000 and release at 1350 qualifies.
     */
    long pressTime;

    /**
     * Set on each intercepted press that lands inside a blank input's bounds; the release then
     * only focuses that input.
     */
    boolean touchOnFocusable;

    /**
     * In cloze mode the keyboard is not hidden on intercepted presses, and a plain tap that starts
     * no correction broadcasts a clear of the cloze blank selection before hiding the keyboard.
     */
    public boolean clozeMode = false;

    /**
     * Extra line space of indent styles other than 0, shared by every instance.
     */
    static float extraLineSpace;

    /**
     * Affects only the hold-still start of a selection, in both the move and the release paths.
     */
    public void setForbidLongPress(boolean forbidLongPress) {
        this.longPressForbidden = forbidLongPress;
    }

    /**
     * Each constructor ends with initTextSize, so a view created without a text size gets the
     * configured font size.
     */
    public UniUbbView(Context context) {
        super(context);
        initTextSize();
    }

    public UniUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextSize();
    }

    public UniUbbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTextSize();
    }

    /**
     * Applies the FontConfig size only while no text size is set, with a line space of half the
     * text size: 48 px text gives 24 px. It also refreshes the shared extraLineSpace, but this
     * line space does not include it; setStyle and applyMode add it for indent styles other than
     * 0.
     */
    protected void initTextSize() {
        if (getTextSize() == 0) {
            int textSize = DensityUtils.spToPx(FontConfig.getInstance().size);
            setTextSize(textSize);
            setLineSpace(textSize * 0.5f);
            updateLineSpaceScale(FontConfig.getInstance().size);
        }
    }

    /**
     * This is the configured size in sp, not the pixel text size. Positions cache it, so
     * updatePosition can tell when a font change has made them stale.
     */
    final int getFontSize() {
        return FontConfig.getInstance().size;
    }

    /**
     * Renders with null highlight areas, so no stored highlight is drawn; the ids and
     * highlightedUbb are left as they were.
     */
    public final void setUbbAndClearHighlights(String ubb) {
        setUbb(ubb);
        renderUbb((HighlightAreas) null);
    }

    public final void setPaperUbb(long paperId, int typeId, String ubb) {
        // The ids must be set before highlight, which looks up highlights by paper and
        // type.
        this.paperId = paperId;
        this.typeId = typeId;
        setUbb(ubb);
        highlight();
    }

    /**
     * Re-renders the current content with the stored highlights for paperId and typeId, after
     * clearing the delegate's widths so the render measures again. When the content equals what
     * the previous call rendered, the blank views collected before rendering replace the new ones,
     * so text typed into them survives.
     */
    public final void highlight() {
        if (delegate != null) {
            delegate.clearWidths();
        }
        highlightAreas = ExerciseDataManager.getInstance().getHighlightAreas(paperId, typeId);
        // the same content keeps its blank views, and what is typed in them, in place of the render's new ones
        List<BlankView> typed = getUbb() != null && getUbb().equals(highlightedUbb) ? getBlankList() : null;
        renderUbb(highlightAreas);
        highlightedUbb = getUbb();
        // The swap happens only when the counts match. Each old view then takes the child index
        // and the blankViews slot of the new view at the same position; otherwise the new views
        // stay.
        if (typed != null && blankViews != null && typed.size() == blankViews.size()) {
            for (int i = 0; i < typed.size(); i++) {
                int index = indexOfChild(blankViews.get(i));
                removeViewAt(index);
                addView(typed.get(i), index);
                blankViews.set(i, typed.get(i));
            }
        }
    }

    /**
     * The pair is fetched from ResourceCache by context, so views sharing a context can read and
     * write the same selection state.
     */
    final UbbSelectorPair getSelectorPair() {
        return ResourceCache.get(getContext());
    }

    /**
     * Fetches the correction pair by context and typeId and attaches this view's
     * correctionCallback only when the pair has none, so a callback set earlier is kept. The pair
     * is then fetched again for the return value.
     */
    public UbbCorrectionSelectorPair getCorrectionSelectorPair() {
        UbbCorrectionSelectorPair pair = ContentCache.getCorrectionSelectorPair(getContext(), typeId);
        if (pair.callback == null) {
            pair.callback = correctionCallback;
        }
        return ContentCache.getCorrectionSelectorPair(getContext(), typeId);
    }

    /**
     * Installs the touch handling with touches allowed.
     */
    public void setScrollView(ScrollView scrollView) {
        initScrollView(scrollView, false);
    }

    /**
     * Stores the scroll view and the touch flag, then installs the listener that handles moves and
     * releases after onInterceptTouchEvent has recorded the press. The listener always returns
     * true, so it consumes each event it receives. With touches forbidden it does nothing else.
     */
    public final void initScrollView(ScrollView scrollView, boolean touchForbidden) {
        this.scrollView = scrollView;
        this.forbidTouch = touchForbidden;
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // For the rest of the gesture the scroll view may not take events. The release
                // path and ordinary moves hand them back.
                if (!forbidTouch) {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    // Applies the same shift as onInterceptTouchEvent, so these values compare
                    // directly with downX and downY.
                    float pressX = event.getX() - horizontalOffset;
                    float pressY = event.getY() - verticalOffset;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // A press that began on a blank input only focuses that input; all
                            // selection and correction handling is skipped.
                            if (touchOnFocusable) {
                                focusBlankView(pressX, pressY);
                                break;
                            }
                            // The branches are tried in order and only the first match runs. This
                            // first one handles a still press of more than 300 ms with no selector
                            // showing, which starts a selection at the release point. For example,
                            // down at 1000 ms and up at 1350 ms with 3 px of drift, under the 8 dp
                            // tolerance, qualifies.
                            if (!longPressForbidden && !selecting && !longPressed
                                    && getSelectorPair().state == UbbSelectorPair.SelectState.HIDE
                                    && (System.currentTimeMillis() - pressTime) > 300
                                    && Math.abs(pressX - downX) < tapToleranceX && Math.abs(pressY - downY) < tapToleranceY) {
                                longPressed = true;
                                startSelection(pressX, pressY);
                            } else if (!selecting && !longPressed
                                    && (getSelectorPair().state == UbbSelectorPair.SelectState.HIGH_LIGHT
                                    || getSelectorPair().state == UbbSelectorPair.SelectState.RELEASED)) {
                                // A plain tap while the highlight selector or a released selection
                                // is showing hides both pairs and clears the ThreadPool owner.
                                getSelectorPair().hideAll();
                                ThreadPool.getInstance().setOwner(null);
                            } else if (!selecting && getCorrectionSelectorPair().state != UbbCorrectionSelectorPair.CorrectSelectState.HIDE) {
                                // A tap while a correction selector shows ends it: in EDIT state
                                // the edit is confirmed, and in any other state the selection is
                                // cancelled.
                                switch (getCorrectionSelectorPair().state) {
                                    case EDIT:
                                        getCorrectionSelectorPair().confirmEdit();
                                        break;
                                    default:
                                        getCorrectionSelectorPair().cancelSelection();
                                        break;
                                }
                                ThreadPool.getInstance().setOwner(null);
                            } else if (selecting) {
                                // Releasing a dragged handle: with indent style 1 and an editable
                                // correction pair, the correction pair is set to its current state
                                // again; otherwise the text selector moves to RELEASED.
                                if (indentStyle == 1 && !getCorrectionSelectorPair().readOnly) {
                                    getCorrectionSelectorPair().setState(getCorrectionSelectorPair().state);
                                } else {
                                    getSelectorPair().setState(UbbSelectorPair.SelectState.RELEASED);
                                }
                            } else if (selectedHighlightArea != null && getSelectorPair().state == UbbSelectorPair.SelectState.HIDE) {
                                // Tapping a stored highlight with no selector showing opens the
                                // highlight selector. It is anchored at this view's base point,
                                // told whether the view is outside a MaterialPanel and how tall
                                // the material area is, and handed the highlight. This view then
                                // becomes the ThreadPool owner.
                                Pair<Pair<Integer, Integer>, Boolean> pair = getBaseXYAndIsInQuestionPanel();
                                getSelectorPair().setX(pair.first.first);
                                getSelectorPair().setY(pair.first.second);
                                getSelectorPair().inQuestionPanel = pair.second;
                                getSelectorPair().setContentHeight(getMaterialWrapperHeight());
                                getSelectorPair().setState(UbbSelectorPair.SelectState.HIGH_LIGHT);
                                getSelectorPair().highlightAreas = highlightAreas;
                                getSelectorPair().setHighlight(selectedHighlightArea);
                                ThreadPool.getInstance().setOwner(UniUbbView.this);
                                ThreadPool.getInstance().scrollView = scrollView;
                            } else if (touchedCorrectionArea != null && getCorrectionSelectorPair().state == UbbCorrectionSelectorPair.CorrectSelectState.HIDE) {
                                // Tapping an existing correction: in read-only mode only its
                                // question index is broadcast, and an index of -1 sends nothing.
                                // Otherwise the correction pair enters REFINE with its handles at
                                // the area's two ends, and this view becomes the owner.
                                if (getCorrectionSelectorPair().readOnly) {
                                    int index = touchedCorrectionArea.getQuestionIndex();
                                    if (index != -1) {
                                        Bundle args = new Bundle();
                                        args.putInt("index", index);
                                        ((FbActivity) getContext()).controller.sendBroadcastWithExtras("error.correction.selected", args);
                                    }
                                } else {
                                    Pair<Pair<Integer, Integer>, Boolean> pair = getBaseXYAndIsInQuestionPanel();
                                    // 点击已有纠错的位置
                                    getCorrectionSelectorPair().setX(pair.first.first);
                                    getCorrectionSelectorPair().setY(pair.first.second);
                                    getCorrectionSelectorPair().inQuestionPanel = pair.second;
                                    getCorrectionSelectorPair().setContentHeight(getMaterialWrapperHeight());
                                    getCorrectionSelectorPair().setState(UbbCorrectionSelectorPair.CorrectSelectState.REFINE);
                                    getCorrectionSelectorPair().correctionArea = touchedCorrectionArea;
                                    getCorrectionSelectorPair().upHandle.setPosition(touchedCorrectionArea.getUpUbbPosition());
                                    getCorrectionSelectorPair().downHandle.setPosition(touchedCorrectionArea.getDownUbbPosition());
                                    getCorrectionSelectorPair().selectedIndex = touchedCorrectionArea.getIndex();
                                    getCorrectionSelectorPair().correctionAreas = correctionAreas;
                                    ThreadPool.getInstance().setOwner(UniUbbView.this);
                                    ThreadPool.getInstance().scrollView = scrollView;
                                }
                            } else if (!longPressed && !tryStartCorrection(pressX, pressY) && clozeMode) {//尝试开始纠错操作
                                ((FbActivity) getContext()).controller.sendBroadcastWithExtras("cloze.blank.clear.select", null);
                                // Reached only when the tap hit nothing above and started no
                                // correction. Because the condition short-circuits,
                                // tryStartCorrection is not even called after a long press.
                                KeyboardHelper.hideKeyboard(getContext(), UniUbbView.this);
                            }
                            // Every release ends the gesture: the long-press flag clears, the
                            // scroll view may intercept again, and onRenderFinished repaints the
                            // paragraphs with the pair states set above.
                            longPressed = false;
                            scrollView.requestDisallowInterceptTouchEvent(false);
                            onRenderFinished();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // While a handle is dragged, moves within the tap tolerance of the
                            // last applied point are ignored. Each accepted move becomes the new
                            // reference, so the tolerance is measured step by step, not from the
                            // original press.
                            if (selecting) {
                                if (!(Math.abs(pressX - downX) > tapToleranceX) && !(Math.abs(pressY - downY) > tapToleranceY)) {
                                    break;
                                }
                                moveSelection(pressX, pressY);
                                downX = pressX;
                                downY = pressY;
                                break;
                            }
                            // Without a drag, holding still for more than 300 ms starts a
                            // selection during the move itself, with the point raised by half the
                            // text size: 48 px text lifts it 24 px. The release that follows finds
                            // longPressed set and skips the tap branches.
                            if (!longPressForbidden && !longPressed
                                    && getSelectorPair().state == UbbSelectorPair.SelectState.HIDE
                                    && (System.currentTimeMillis() - pressTime) > 300
                                    && Math.abs(pressX - downX) < tapToleranceX && Math.abs(pressY - downY) < tapToleranceY) {
                                longPressed = true;
                                startSelection(pressX, pressY - halfOf(getTextSize()));
                                break;
                            }
                            // Any other move hands the gesture back so the scroll view can scroll.
                            scrollView.requestDisallowInterceptTouchEvent(false);
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Returns half of value; it lifts the long-press point by half the text size.
     */
    public static float halfOf(float value) {
        return 0.5f * value;
    }

    /**
     * Requests focus on each blank input whose bounds contain the point; bounds use the same
     * shifted coordinates as the press.
     */
    private void focusBlankView(float x, float y) {
        for (BlankView blankView : blankViews) {
            if (blankView.getBound() != null && blankView.getBound().contains(x, y)) {
                blankView.requestFocus();
            }
        }
    }

    /**
     * Starts a selection unless the point maps to nothing or to a locked position. This view
     * becomes the owner and the pair is anchored and set to RELEASED. With no highlight under the
     * press, text lets the node pick the long-pressed span, while another kind of node is taken
     * whole: the down handle gets drag offset 0 and the up handle the node's base offset. Over a
     * highlight, the pair takes that highlight's range instead.
     */
    private void startSelection(float x, float y) {
        UbbPosition cursor = findPosition(x, y);
        if (cursor != null && !cursor.isLocked) {
            ThreadPool.getInstance().setOwner(this);
            ThreadPool.getInstance().scrollView = scrollView;

            Pair<Pair<Integer, Integer>, Boolean> pair = getBaseXYAndIsInQuestionPanel();
            getSelectorPair().setX(pair.first.first);
            getSelectorPair().setY(pair.first.second);
            getSelectorPair().inQuestionPanel = pair.second;
            getSelectorPair().setContentHeight(getMaterialWrapperHeight());
            getSelectorPair().setState(UbbSelectorPair.SelectState.RELEASED);
            getSelectorPair().highlightAreas = highlightAreas;
            if (selectedHighlightArea == null) {
                if (cursor.isText) {
                    ((TextNode) getItemAt(cursor)).dealLongPress(getContext(), cursor);
                } else {    // 选中图片则直接认为选中了两个文字
                    getSelectorPair().setCursor(cursor);
                    getSelectorPair().downHandle.dragOffset = 0;
                    getSelectorPair().upHandle.dragOffset = cursor.baseOffset;
                }
            } else {
                getSelectorPair().setHighlight(selectedHighlightArea);
            }
            onRenderFinished();
        }
    }

    /**
     * Moves the handle chosen on ACTION_DOWN: the up handle in UP_SELECTED, otherwise the down
     * handle. Two candidates are built. cursor comes from findPosition at the touch point.
     * position lies on the handle's own line and is found from x alone, so a drag that strays
     * vertically still gives a point on that line.
     */
    private void moveSelection(float x, float y) {
        UbbPosition cursor = findPosition(x, y);
        if (cursor != null) {
            UbbPosition selected;
            if (getSelectorPair().state == UbbSelectorPair.SelectState.UP_SELECTED) {
                selected = getSelectorPair().upHandle;
            } else {
                selected = getSelectorPair().downHandle;
            }

            // The sum of charCount over the paragraphs before the handle's paragraph, the same
            // base findPosition passes as paragraphCharIndex.
            int paragraphIndex = selected.paragraphIndex;
            int paragraphCharIndex = 0;
            for (int i = 0; i < paragraphIndex; i++) {
                paragraphCharIndex += ((ParagraphView) getPaperChild(i)).getParagraph().charCount;
            }
            float paragraphY = selected.paragraphY;
            int lineIndex = selected.lineIndex;
            float lineY = selected.lineY;
            int segmentIndex = 0;
            Line line = ((ParagraphView) getPaperChild(paragraphIndex)).getParagraph().lines.get(lineIndex);
            float totalLeft = line.getBounds().width;
            float lineHeight = line.getBounds().height;
            List<UbbNode> segments = line.segments;
            // Rebuilds the count at the end of the line's first segment, the way findPosition
            // counts. Start from the handle's index minus its offset in its segment, subtract the
            // earlier segments to reach the line start, then add the first segment. Example:
            // charIndex 25, charOffset 3, segmentIndex 2, segments of 10 and 8 give 22 - 10 - 8 =
            // 4, plus 10 gives 14.
            int segCharIndex = selected.charIndex - selected.charOffset;
            for (int i = 0; i < selected.segmentIndex; i++) {
                segCharIndex -= segments.get(i).getCharCount();
            }
            segCharIndex += segments.get(0).getCharCount();
            float segmentWidth = segments.get(0).getBounds().width;
            // Walks the segments left to right, with segmentWidth as the current segment's right
            // edge measured from the indent, until x falls inside one. Text resolves to a
            // character through locateCharAtX; another kind of node gives character 0 with the
            // offset into it. Past the last segment the line end comes from createPosition,
            // flagged beyond bounds when x exceeds the line width by more than EPSILON.
            float left = x - getIndentBefore();
            UbbPosition position;
            while (true) {
                if (!(left > segmentWidth)) {
                    UbbNode node = segments.get(segmentIndex);
                    int charIndex = segCharIndex - node.getCharCount();
                    float segmentX = getIndentBefore() + segmentWidth - node.getBounds().width;
                    float offset = left - segmentX;
                    if (node instanceof TextNode) {
                        Pair<Integer, Pair<Float, Float>> charAndPos = ((TextNode) node).locateCharAtX(offset);
                        int clickedCharIndex = charAndPos.first;
                        float cursorX = charAndPos.second.first;
                        float cursorHeight = charAndPos.second.second;
                        position = new UbbPosition(0, 0, 0, paragraphIndex, paragraphY, lineIndex, lineY,
                                segmentIndex, segmentX, clickedCharIndex, cursorX, offset - cursorX, cursorHeight,
                                totalLeft, lineHeight, true, false, paragraphCharIndex, charIndex + clickedCharIndex, getFontSize());
                    } else {
                        position = new UbbPosition(0, 0, 0, paragraphIndex, paragraphY, lineIndex, lineY,
                                segmentIndex, segmentX, 0, 0, offset, node.getBounds().width,
                                totalLeft, lineHeight, false, false, paragraphCharIndex, charIndex, getFontSize());
                    }
                    break;
                }
                segmentIndex++;
                if (segmentIndex >= segments.size()) {
                    boolean passBounds = left - line.getBounds().width > UbbPosition.EPSILON;
                    position = createPosition(paragraphIndex, paragraphY, paragraphCharIndex, lineIndex, lineY, segmentIndex - 1,
                            segmentWidth + getIndentBefore() - segments.get(segmentIndex - 1).getBounds().width, passBounds, segCharIndex);
                    break;
                }
                segCharIndex += segments.get(segmentIndex).getCharCount();
                segmentWidth = segments.get(segmentIndex).getBounds().width + segmentWidth;
            }
            // In UP_SELECTED both drag offsets are zeroed. When the up handle lies after the touch
            // position, the down handle is set to it; otherwise the line-bound candidate is tried.
            // DOWN_SELECTED mirrors this, with drag offsets equal to the base offsets, and sets
            // the up handle when a candidate lies after the down handle. If neither candidate is
            // in order, no handle moves.
            if (getSelectorPair().state == UbbSelectorPair.SelectState.UP_SELECTED) {
                cursor.dragOffset = 0;
                position.dragOffset = 0;
                UbbSelectorPair pair = getSelectorPair();
                if (pair.upHandle.isAfter(cursor)) {
                    pair.downHandle.setPosition(cursor);
                } else if (pair.upHandle.isAfter(position)) {
                    pair.downHandle.setPosition(position);
                }
            } else if (getSelectorPair().state == UbbSelectorPair.SelectState.DOWN_SELECTED) {
                cursor.dragOffset = cursor.baseOffset;
                position.dragOffset = position.baseOffset;
                UbbSelectorPair pair = getSelectorPair();
                if (cursor.isAfter(pair.downHandle)) {
                    pair.upHandle.setPosition(cursor);
                } else if (position.isAfter(pair.downHandle)) {
                    pair.upHandle.setPosition(position);
                }
            }
            onRenderFinished();
        }
    }

    /**
     * Starts an error-correction selection at a tap and returns true when it did. It needs an
     * editable correction pair, indent style 1 and a tap on text. The word at the tap must be
     * non-empty and either longer than one character or a single Chinese character or letter, so a
     * lone digit or punctuation mark starts nothing.
     */
    private boolean tryStartCorrection(float x, float y) {
        boolean editSelectStart = false;
        UbbPosition cursor = findPosition(x, y);
        // 以上条件都满足则判定是否开始纠错编辑操作
        if (!getCorrectionSelectorPair().readOnly && cursor != null && cursor.isText && indentStyle == 1) {
            String word = ((TextNode) getItemAt(cursor)).getSelectedWord(cursor.copy(), cursor.copy());
            boolean isAnswerNode = !StringUtils.isEmpty(word) && (word.length() != 1
                    || CharUtils.isChineseChar(word.charAt(0)) || CharUtils.isLetter(word.charAt(0)));
            if (isAnswerNode) {
                editSelectStart = true;
                ThreadPool.getInstance().setOwner(this);
                ThreadPool.getInstance().scrollView = scrollView;
                // The pair is anchored like the text selector, put into CORRECT state, and handed
                // this view's correction areas.
                Pair<Pair<Integer, Integer>, Boolean> pair = getBaseXYAndIsInQuestionPanel();
                getCorrectionSelectorPair().setX(pair.first.first);
                getCorrectionSelectorPair().setY(pair.first.second);
                getCorrectionSelectorPair().inQuestionPanel = pair.second;
                getCorrectionSelectorPair().setContentHeight(getMaterialWrapperHeight());
                getCorrectionSelectorPair().setState(UbbCorrectionSelectorPair.CorrectSelectState.CORRECT);
                getCorrectionSelectorPair().correctionAreas = correctionAreas;
                // selectedIndex counts the units before the tap across the whole view: earlier
                // paragraphs, earlier lines, earlier segments, plus the unit offset inside a text
                // node, less one when positive. Example: earlier paragraphs of 12 and 5 units and
                // a tap 3 units into the first segment of the first line give 20, so selectedIndex
                // is 19.
                int paragraphCharIndex = 0;
                int i;
                for (i = 0; i < cursor.paragraphIndex; i++) {
                    paragraphCharIndex += ((ParagraphView) getPaperChild(i)).getParagraph().unitCount;
                }
                // After the loop i equals cursor.paragraphIndex, so the same variable indexes the
                // tapped paragraph, then the tapped line, then the tapped segment.
                List<Line> lines = ((ParagraphView) getPaperChild(i)).getParagraph().lines;
                for (i = 0; i < cursor.lineIndex; i++) {
                    paragraphCharIndex += lines.get(i).unitCount;
                }
                List<UbbNode> segments = lines.get(i).segments;
                for (i = 0; i < cursor.segmentIndex; i++) {
                    paragraphCharIndex += segments.get(i).getUnitCount();
                }
                UbbNode ubbNode = segments.get(i);
                if (ubbNode instanceof TextNode) {
                    paragraphCharIndex += ((TextNode) ubbNode).getUnitOffset(cursor.charOffset);
                }
                getCorrectionSelectorPair().selectedIndex = paragraphCharIndex > 0 ? paragraphCharIndex - 1 : paragraphCharIndex;
                ((TextNode) getItemAt(cursor)).selectCorrection(getContext(), typeId, cursor);
                onRenderFinished();
            }
        }
        return editSelectStart;
    }

    /**
     * Resolves a position to its node by the paragraph, line and segment indexes it carries.
     */
    private UbbNode getItemAt(UbbPosition pos) {
        return ((ParagraphView) getPaperChild(pos.paragraphIndex)).getParagraph()
                .lines.get(pos.lineIndex).segments.get(pos.segmentIndex);
    }

    /**
     * Runs before the listener for each event. A press in a blank input is always taken, after
     * clearing the InputTagUtils caches, so its release can focus the input. A press in a cloze
     * view is always left to the children. ACTION_DOWN records the time and point and works out
     * what was hit; ACTION_UP clears selecting.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (forbidTouch) {
            return false;
        }
        float pressX = event.getX() - horizontalOffset;
        float pressY = event.getY() - verticalOffset;
        touchOnFocusable = false;
        if (blankViews != null) {
            for (BlankView blankView : blankViews) {
                if (blankView.getBound() != null && blankView.getBound().contains(pressX, pressY)) {
                    touchOnFocusable = true;
                    break;
                }
            }
        }
        if (touchOnFocusable) {
            InputTagUtils.clearCaches();
            return true;
        }

        boolean touchOnCloze = false;
        if (clozeViews != null) {
            for (ClozeView clozeView : clozeViews) {
                if (clozeView.getBound() != null && clozeView.getBound().contains(pressX, pressY)) {
                    touchOnCloze = true;
                    break;
                }
            }
        }
        if (touchOnCloze) {
            return false;
        }

        // Outside cloze mode, every intercepted event that missed the inputs and cloze views hides
        // the keyboard.
        if (!clozeMode) {
            KeyboardHelper.hideKeyboard(getContext(), this);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                final UbbPosition mDown = findPosition(pressX, pressY);
                // A press that maps to no position, such as one on a line without segments, is not
                // intercepted, and the previous hit results stay as they were.
                if (mDown == null) {
                    return false;
                }
                boolean selectedHandle = false;
                // Handles are hit-tested only when this view owns the current selection.
                if (ThreadPool.getInstance().isOwner(UniUbbView.this)) {
                    // 单点选中响应区
                    UbbSelectorPair selectorPair = getSelectorPair();
                    if (selectorPair.state != UbbSelectorPair.SelectState.HIDE
                            && selectorPair.state != UbbSelectorPair.SelectState.HIGH_LIGHT) {
                        if (!mDown.isLocked) {
                            // oa is the distance to the down handle's anchor at its line top, and
                            // ob to the up handle's anchor at its line middle. Each must fall
                            // within sqrt(3) times that handle's line height, about 69.3 px for a
                            // 40 px line. When both fall within, the smaller ratio decides: oa 30
                            // and ob 50 give 0.43 against 0.72, so UP_SELECTED. A lone oa match
                            // also gives UP_SELECTED, and a lone ob match DOWN_SELECTED.
                            float oa = UbbSelectorPair.distanceTo(mDown, selectorPair.downHandle.getAnchorX(),
                                    selectorPair.downHandle.paragraphY + selectorPair.downHandle.lineY);
                            float ob = UbbSelectorPair.distanceTo(mDown, selectorPair.upHandle.getAnchorX(),
                                    selectorPair.upHandle.paragraphY + selectorPair.upHandle.lineY + selectorPair.upHandle.lineHeight / 2f);
                            float ra = (float) Math.sqrt(3) * selectorPair.downHandle.lineHeight;
                            float rb = (float) Math.sqrt(3) * selectorPair.upHandle.lineHeight;
                            if (oa < ra && ob < rb) {
                                selectorPair.setState(oa / ra < ob / rb ? UbbSelectorPair.SelectState.UP_SELECTED
                                        : UbbSelectorPair.SelectState.DOWN_SELECTED);
                                selectedHandle = true;
                            } else if (oa < ra) {
                                selectorPair.setState(UbbSelectorPair.SelectState.UP_SELECTED);
                                selectedHandle = true;
                            } else if (ob < rb) {
                                selectorPair.setState(UbbSelectorPair.SelectState.DOWN_SELECTED);
                                selectedHandle = true;
                            }
                        }
                    }

                    if (!selectedHandle) {
                        // 纠错 选中响应区域
                        UbbCorrectionSelectorPair correctionPair = getCorrectionSelectorPair();
                        if (correctionPair.state != UbbCorrectionSelectorPair.CorrectSelectState.HIDE && !mDown.isLocked) {
                            // 判定是否选中选框
                            float oc = UbbCorrectionSelectorPair.distanceTo(mDown, correctionPair.upHandle.getAnchorX(),
                                    correctionPair.upHandle.paragraphY + correctionPair.upHandle.lineY);
                            float od = UbbCorrectionSelectorPair.distanceTo(mDown, correctionPair.downHandle.getAnchorX(),
                                    correctionPair.downHandle.paragraphY + correctionPair.downHandle.lineY + correctionPair.downHandle.lineHeight / 2f);
                            // Correction handles use a tighter radius of 0.7 times the line
                            // height, 28 px for a 40 px line. A hit on either handle only marks
                            // the press as a handle drag; which handle was hit is not recorded
                            // here.
                            float rc = 0.7f * correctionPair.upHandle.lineHeight;
                            float rd = correctionPair.downHandle.lineHeight * 0.7f;
                            if (oc < rc && od < rd) {
                                selectedHandle = true;
                            } else if (oc < rc) {
                                selectedHandle = true;
                            } else if (od < rd) {
                                selectedHandle = true;
                            }
                        }
                    }
                }
                selecting = selectedHandle;

                // Grabbing a handle clears the text selection and hides the correction selectors
                // before the drag. Any other press is tested against the stored highlights and
                // correction areas.
                if (selecting) {
                    // 如果选中要去掉别的选区
                    getSelectorPair().clearSelection();
                    getCorrectionSelectorPair().hideSelectors();
                } else {
                    // 判定是否选中重点
                    selectedHighlightArea = null;
                    // Highlights are tested only while the pair's highlight lock is off. The list
                    // is fetched again, and the first area whose up end is at or before the press
                    // and whose down end is after it wins, so a press exactly on the down end does
                    // not count.
                    if (!getSelectorPair().highlightLocked) {
                        highlightAreas = ExerciseDataManager.getInstance().getHighlightAreas(paperId, typeId);
                        if (highlightAreas != null) {
                            List<HighlightArea> mHighlightAreaList = highlightAreas.getHighlightAreaList();
                            for (HighlightArea highlightArea : mHighlightAreaList) {
                                if (mDown.isAfter(highlightArea.getUpUbbPosition()) || mDown.isEqualTo(highlightArea.getUpUbbPosition())) {
                                    if (highlightArea.getDownUbbPosition().isAfter(mDown)) {
                                        selectedHighlightArea = highlightArea;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // 判定是否选中已有的纠错
                    touchedCorrectionArea = null;
                    // The first non-null, non-cancelled correction area that contains the press is
                    // kept.
                    if (mDown != null && !CollectionUtils.isEmpty(correctionAreas)) {
                        for (CorrectionArea correctionArea : correctionAreas) {
                            if (correctionArea != null && correctionArea.contain(mDown) && !correctionArea.isCanceled()) {
                                touchedCorrectionArea = correctionArea;
                                break;
                            }
                        }
                    }
                }
                // The press point becomes the reference for the tolerance checks that follow.
                downX = pressX;
                downY = pressY;
                break;
            case MotionEvent.ACTION_UP:
                selecting = false;
                break;
            default:
                break;
        }
        // Intercepts when a handle drag began, when the press hit a highlight or correction area,
        // or when the event comes more than 300 ms after the press within the tap tolerance. On
        // ACTION_DOWN itself the tolerance holds but the time test fails, so a plain press is left
        // to the children.
        return selecting || selectedHighlightArea != null || touchedCorrectionArea != null
                || (System.currentTimeMillis() - pressTime) > 300 && Math.abs(pressX - downX) < tapToleranceX && Math.abs(pressY - downY) < tapToleranceY;
    }

    /**
     * Maps a point to a position by descending through paragraphs, lines and segments. Each
     * paragraph spans its height plus the view's line space: heights 100 and 80 with line space 10
     * give bounds 110 and 200, so y 150 lands in paragraph 1 with paragraphY 110.
     * paragraphCharIndex adds charCount through the found paragraph, then removes that paragraph's
     * count. Below the last paragraph, that paragraph's end position is returned.
     */
    private UbbPosition findPosition(float x, float y) {
        int paragraphCharIndex = ((ParagraphView) getPaperChild(0)).getParagraph().charCount;
        float sumHeight = getLineSpace() + getPaperChild(0).getHeight();
        int i = 0;
        for (; y > sumHeight; sumHeight = getPaperChild(i).getHeight() + sumHeight + getLineSpace()) {
            i++;
            if (i >= getPaperChildCount()) {
                return getEndPosition(i - 1, sumHeight - getPaperChild(i - 1).getHeight() - getLineSpace(),
                        paragraphCharIndex - ((ParagraphView) getPaperChild(i - 1)).getParagraph().charCount);
            }
            paragraphCharIndex += ((ParagraphView) getPaperChild(i)).getParagraph().charCount;
        }

        ParagraphView paragraphView = (ParagraphView) getPaperChild(i);
        paragraphCharIndex -= paragraphView.getParagraph().charCount;
        float paragraphY = sumHeight - paragraphView.getHeight() - getLineSpace();
        // This is y inside the paragraph less one line space: 150 - 110 - 10 = 30 in the example.
        // Lines stack as their height plus the paragraph's own line space, and a point below the
        // last line gives that line's end through getPositionInParagraph.
        float startLinePoint = y - paragraphY - getLineSpace();
        float blockHeight = paragraphView.getLineSpace();
        List<Line> lines = paragraphView.getParagraph().lines;

        if (!CollectionUtils.isEmpty(lines)) {
            int lineCharIndex = lines.get(0).charCount;
            float contentHeight = lines.get(0).getBounds().height + blockHeight;
            int lineIndex = 0;
            for (; startLinePoint > contentHeight; contentHeight = lines.get(lineIndex).getBounds().height + contentHeight + blockHeight) {
                lineIndex++;
                if (lineIndex >= lines.size()) {
                    return getPositionInParagraph(i, paragraphY, paragraphCharIndex, lineIndex - 1, contentHeight - lines.get(lineIndex - 1).getBounds().height);
                }
                lineCharIndex += lines.get(lineIndex).charCount;
            }
            // lineCharIndex becomes the count before this line and then grows with each segment
            // walked, so it ends as the count through the segment under x.
            Line line = lines.get(lineIndex);
            float maxWidth = line.getBounds().width;
            float maxHeight = line.getBounds().height;
            lineCharIndex -= line.charCount;
            float lineY = contentHeight - line.getBounds().height;

            List<UbbNode> segments = line.segments;
            if (CollectionUtils.isEmpty(segments)) {
                return null;
            }
            int nodeIndex = 0;
            float endPoint = segments.get(0).getBounds().width;
            lineCharIndex += segments.get(0).getCharCount();
            // x is measured from the indent. Past the last segment the line end is returned,
            // marked beyond bounds when x exceeds the line width by more than EPSILON.
            float localX = x - getIndentBefore();
            for (; localX > endPoint; endPoint = segments.get(nodeIndex).getBounds().width + endPoint) {
                nodeIndex++;
                if (nodeIndex >= segments.size()) {
                    return createPosition(i, paragraphY, paragraphCharIndex, lineIndex, lineY, nodeIndex - 1, endPoint + getIndentBefore() - segments.get(nodeIndex - 1).getBounds().width,
                            localX - line.getBounds().width > UbbPosition.EPSILON, lineCharIndex);
                }
                lineCharIndex += segments.get(nodeIndex).getCharCount();
            }

            // offset is x from the segment's left edge. Text resolves to a character index and its
            // x, keeping offset - cursorX as the distance into that character; other nodes give
            // character 0 and the whole offset.
            UbbNode node = segments.get(nodeIndex);
            int nodeCharIndex = lineCharIndex - node.getCharCount();
            float segmentX = getIndentBefore() + endPoint - node.getBounds().width;
            float offset = localX - segmentX;
            // 按文字选择
            if (node instanceof TextNode) {
                TextNode textNode = (TextNode) node;
                Pair<Integer, Pair<Float, Float>> charAndPos = textNode.locateCharAtX(offset);
                int charIndex = charAndPos.first;
                float cursorX = charAndPos.second.first;
                float cursorHeight = charAndPos.second.second;
                return new UbbPosition(0, 0, 0, i, paragraphY, lineIndex, lineY,
                        nodeIndex, segmentX, charIndex, cursorX, offset - cursorX, cursorHeight, maxWidth, maxHeight, true, false, paragraphCharIndex, nodeCharIndex + charIndex, getFontSize());
            }
            return new UbbPosition(0, 0, 0, i, paragraphY, lineIndex, lineY,
                    nodeIndex, segmentX, 0, 0, offset, node.getBounds().width, maxWidth, maxHeight, false, false, paragraphCharIndex, nodeCharIndex, getFontSize());
        } else {
            return null;
        }
    }

    /**
     * Builds the position after the last character of a paragraph, for points below all paragraphs
     * or indexes past them. lineY adds the line space before each line, so three 30 px lines with
     * spacing 5 put the last line at 5 + 2 × 35 = 75. The character index is charCount - 1 and the
     * beyond-bounds flag is set; an empty line list gives null.
     */
    private UbbPosition getEndPosition(int paragraphIndex, float paragraphY, int paragraphCharIndex) {
        UbbPosition position;
        ParagraphView paragraphView = (ParagraphView) getPaperChild(paragraphIndex);
        List<Line> lines = paragraphView.getParagraph().lines;
        if (lines.isEmpty()) {
            return null;
        }
        int lineIndex = lines.size() - 1;
        int lineCharIndex = paragraphView.getParagraph().charCount - 1;

        float lineY = paragraphView.getLineSpace();
        for (int i = 0; i < lineIndex; i++) {
            lineY += paragraphView.getLineSpace() + lines.get(i).getBounds().height;
        }

        Line line = lines.get(lineIndex);
        float maxWidth = line.getBounds().width;
        float maxHeight = line.getBounds().height;

        int segmentIndex = line.segments.size() - 1;

        UbbNode node = line.segments.get(segmentIndex);
        float maxX = node.getBounds().width;
        // The last segment is placed at the line width minus its own width and the indent after
        // the line.
        float segmentX = line.getBounds().width - maxX - getIndentAfter();

        if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;
            Pair<Integer, Pair<Float, Float>> charAndPos = textNode.locateCharAtX(maxX);
            int charIndex = charAndPos.first;
            float cursorX = charAndPos.second.first;
            float offset = maxX - cursorX;
            float cursorHeight = charAndPos.second.second;
            position = new UbbPosition(0, 0, 0, paragraphIndex, paragraphY, lineIndex, lineY,
                    segmentIndex, segmentX, charIndex, cursorX, offset, cursorHeight, maxWidth, maxHeight, true, true, paragraphCharIndex, lineCharIndex, getFontSize());
        } else {
            position = new UbbPosition(0, 0, 0, paragraphIndex, paragraphY, lineIndex, lineY,
                    segmentIndex, segmentX, 0, 0, maxX, node.getBounds().width, maxWidth, maxHeight, false, true, paragraphCharIndex, lineCharIndex, getFontSize());
        }
        return position;
    }

    private UbbPosition getPositionInParagraph(int paragraphIndex, float paragraphY, int paragraphCharIndex, int lineIndex, float linePosition) {
        UbbPosition position;
        ParagraphView paragraphView = (ParagraphView) getPaperChild(paragraphIndex);
        float lineY = linePosition;
        List<Line> lines = paragraphView.getParagraph().lines;
        Line line = CollectionUtils.getOrDefault(lines, lineIndex, null);
        if (line == null) {
            return null;
        }

        int segmentIndex = line.segments.size() - 1;
        UbbNode node = CollectionUtils.getOrDefault(line.segments, segmentIndex, null);
        if (node == null) {
            return null;
        }
        float nodeWidth = node.getBounds().width;
        float segmentX = line.getBounds().width - nodeWidth - getIndentAfter();
        float maxWidth = line.getBounds().width;
        float maxHeight = line.getBounds().height;
        int lineCharIndex = 0;
        for (int i = 0; i <= lineIndex; i++) {
            lineCharIndex += lines.get(i).charCount;
        }
        if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;
            Pair<Integer, Pair<Float, Float>> charAndPos = textNode.locateCharAtX(nodeWidth);
            int charIndex = charAndPos.first;
            float cursorX = charAndPos.second.first;
            float offset = nodeWidth - cursorX;
            float cursorHeight = charAndPos.second.second;
            position = new UbbPosition(0, 0, 0, paragraphIndex, paragraphY, lineIndex, lineY,
                    segmentIndex, segmentX, charIndex, cursorX, offset, cursorHeight, maxWidth, maxHeight, true, true, paragraphCharIndex, lineCharIndex - 1, getFontSize());
        } else {
            boolean passed = true;
            position = new UbbPosition(0, 0, 0, paragraphIndex, paragraphY, lineIndex, lineY,
                    segmentIndex, segmentX, 0, 0, nodeWidth, node.getBounds().width, maxWidth, maxHeight, false, passed, paragraphCharIndex, lineCharIndex - 1, getFontSize());
        }
        return position;
    }

    /**
     * @param paragraphIndex  段落索引
     * @param passBounds      是否超出行尾
     */
    final UbbPosition createPosition(int paragraphIndex, float paragraphY, int paragraphCharIndex, int lineIndex, float lineY, int segementIndex,
                                     float segementX, boolean passBounds, int charOffset) {
        // Builds the end-of-segment position for the segment at segementIndex. Text resolves the
        // character at the segment's full width, and other nodes take that width as the offset.
        // charOffset counts characters through this segment, so charOffset - 1 is its last
        // character.
        ParagraphView paragraphView = ((ParagraphView) getPaperChild(paragraphIndex));
        Paragraph para = paragraphView.getParagraph();
        List<Line> lines = para.lines;
        float maxWidth = lines.get(lineIndex).getBounds().width;
        float maxHeight = lines.get(lineIndex).getBounds().height;

        UbbPosition position;
        UbbNode node = lines.get(lineIndex).segments.get(segementIndex);
        float maxX = node.getBounds().width;
        if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;
            Pair<Integer, Pair<Float, Float>> pair = textNode.locateCharAtX(maxX);
            int charIndex = pair.first;
            float offsetInChar = pair.second.first;
            float offset = maxX - offsetInChar;
            float charHeight = pair.second.second;
            position = new UbbPosition(0, 0, 0, paragraphIndex, paragraphY, lineIndex, lineY,
                    segementIndex, segementX, charIndex, offsetInChar, offset, charHeight, maxWidth, maxHeight, true, passBounds, paragraphCharIndex, charOffset - 1, getFontSize());
        } else {
            float offset = node.getBounds().width;
            position = new UbbPosition(0, 0, 0, paragraphIndex, paragraphY, lineIndex, lineY,
                    segementIndex, segementX, 0, 0, offset, node.getBounds().width, maxWidth, maxHeight, false, passBounds, paragraphCharIndex, charOffset - 1, getFontSize());
        }
        return position;
    }

    /**
     * 计算选中绘制句柄的基准点坐标
     */
    final Pair<Pair<Integer, Integer>, Boolean> getBaseXYAndIsInQuestionPanel() {
        // 从此节点找父节点, 看是否能找到MaterialPanel，如果找到则说明此节点正在Material中显示
        int x = getLeft() + DensityUtils.dpToPx(10);
        int y = getTop();
        // The starting point is this view's left plus 10 dp and its top. A direct OptionItem
        // parent removes the 10 dp again and halves y, and an ExpandableUbbView grandparent
        // removes another 10 dp.
        ViewGroup grandparent = (ViewGroup) getParent();
        boolean isInQuestionPanel = true;
        if (grandparent instanceof OptionItem) {
            x -= DensityUtils.dpToPx(10);
            y = y / 2;
        }
        if (grandparent.getParent() instanceof ExpandableUbbView) {
            x -= DensityUtils.dpToPx(10);
        }
        // Climbing the ancestors adds each one's top to y, and its left to x until pager nesting
        // is set. The pager test matches an FbViewPager parent while nesting is unset, or a
        // PagerFragmentViewPager parent at any time. Any MaterialPanel on the way clears the
        // question-panel flag. The climb stops at an ancestor with no parent or a non-ViewGroup
        // parent.
        boolean nestedInPager = false;
        while (grandparent.getParent() != null) {
            if (!nestedInPager) {
                x += grandparent.getLeft();
            }
            y += grandparent.getTop();
            if (grandparent instanceof MaterialPanel) {
                isInQuestionPanel = false;
            }
            if (grandparent.getParent() instanceof ViewGroup) {
                grandparent = (ViewGroup) grandparent.getParent();
                if (!nestedInPager && (grandparent.getParent() instanceof FbViewPager)
                        || grandparent.getParent() instanceof PagerFragmentViewPager) {
                    nestedInPager = true;
                }
            } else {
                break;
            }
        }

        return new Pair<Pair<Integer, Integer>, Boolean>(new Pair<Integer, Integer>(x, y), isInQuestionPanel);
    }

    /**
     * Climbs to the first UniUbbScrollView ancestor and takes a height from around it. It uses the
     * content height of a MaterialWrapper that is the scroll view's parent or that parent's first
     * child. Failing that, when the view just inside the scroll view is a MaterialPanel, it uses
     * the screen height less the status bar and bar_height. Any other case, including having no
     * such ancestor, gives 0.
     */
    final int getMaterialWrapperHeight() {
        ViewGroup parent = (ViewGroup) getParent();
        ViewGroup child = this;
        while (parent != null) {
            ViewGroup grandparent = (ViewGroup) parent.getParent();
            if (parent instanceof UniUbbScrollView) {
                if (grandparent instanceof MaterialWrapper) {
                    return ((MaterialWrapper) grandparent).getContentHeight();
                }
                if (grandparent.getChildAt(0) instanceof MaterialWrapper) {
                    return ((MaterialWrapper) grandparent.getChildAt(0)).getContentHeight();
                }
                if (child instanceof MaterialPanel) {
                    return UniPrefStore.getInstance().getScreenHeight()
                            - UniPrefStore.getInstance().getStatusBarHeight() - getResources().getDimensionPixelOffset(R.dimen.bar_height);
                }
                break;
            }
            child = parent;
            parent = grandparent;
        }
        return 0;
    }

    /**
     * Polls every 500 ms until every paragraph view reports beenDraw, then recomputes positions
     * and repaints. After 2000 ms it proceeds anyway: the calls with 0, 500, 1000 and 1500
     * reschedule, and the call with 2000 refreshes. With touches forbidden it does nothing.
     */
    final void waitForLayout(final int waitedTime) {
        final int DELAY = 500;
        final int DELAY_LIMIT = 2000;
        if (!forbidTouch) {
            boolean layouted = true;
            for (int i = 0; i < getPaperChildCount(); i++) {
                if (!((ParagraphView) getPaperChild(i)).beenDraw) {
                    layouted = false;
                    break;
                }
            }
            if (!layouted) {
                if (waitedTime < DELAY_LIMIT) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waitForLayout(waitedTime + DELAY);
                        }
                    }, DELAY);
                } else {
                    refreshAreas();
                    onRenderFinished();
                }
            } else {
                refreshAreas();
                onRenderFinished();
            }
        }
    }

    /**
     * Brings stored positions in line with the current layout. Highlight ends are recomputed and
     * saved back through the store, and correction area ends are recomputed too. With no owner,
     * the pairs are cleared. When this view is the owner, its handles and the selected highlight's
     * ends are recomputed first and each pair is cleared afterwards.
     */
    private void refreshAreas() {
        //重新算一遍坐标
        highlightAreas = ExerciseDataManager.getInstance().getHighlightAreas(paperId, typeId);

        if (highlightAreas != null) {
            List<HighlightArea> mHighlightAreaList = highlightAreas.getHighlightAreaList();
            for (HighlightArea highlightArea : mHighlightAreaList) {
                updatePosition(highlightArea.getUpUbbPosition());
                updatePosition(highlightArea.getDownUbbPosition());
            }
            ExerciseDataManager.getInstance();
            ExerciseDataManager.getStore().saveHighlightAreas(highlightAreas);
        }
        if (ThreadPool.getInstance().owner == null) {
            ResourceCache.clearSelectorPairs(false);
            ContentCache.clearCorrectionSelectorPairs(false);
        }

        // 如果是滚动的owner需要更新位置
        if (ThreadPool.getInstance().isOwner(this)) {
            updatePosition(getSelectorPair().downHandle);
            updatePosition(getSelectorPair().upHandle);
            if (getSelectorPair().selectedHighlight != null) {
                updatePosition(getSelectorPair().selectedHighlight.getUpUbbPosition());
                updatePosition(getSelectorPair().selectedHighlight.getDownUbbPosition());
            }
            getSelectorPair().highlightAreas = highlightAreas;
            ResourceCache.clearSelectorPairs(false);

            updatePosition(getCorrectionSelectorPair().upHandle);
            updatePosition(getCorrectionSelectorPair().downHandle);
            ContentCache.clearCorrectionSelectorPairs(false);
        }

        if (!CollectionUtils.isEmpty(correctionAreas)) {
            for (CorrectionArea correctionArea : correctionAreas) {
                if (correctionArea != null) {
                    updatePosition(correctionArea.getUpUbbPosition());
                    updatePosition(correctionArea.getDownUbbPosition());
                }
            }
        }
    }

    private void updatePosition(UbbPosition position) {
        // 缓存的字体大小跟当前的不一样就需要更新了
        if (position == null || position.cachedFontSize == getFontSize()) {
            return;
        }
        // atEnd is read before any offset changes. A position already at the current font size is
        // left untouched, so repeated refreshes do not move it.
        boolean atEnd = (position.dragOffset == position.baseOffset);
        position.cachedFontSize = getFontSize();
        // The base point is taken again, since a relayout can move this view.
        Pair<Pair<Integer, Integer>, Boolean> pair = getBaseXYAndIsInQuestionPanel();
        position.baseX = pair.first.first;
        position.baseY = pair.first.second;
        float paragraphY = 0;
        for (int i = 0; i < position.paragraphIndex; i++) {
            paragraphY += getPaperChild(i).getHeight() + getLineSpace();
        }
        position.paragraphY = paragraphY;
        ParagraphView paragraphView = ((ParagraphView) getPaperChild(position.paragraphIndex));
        Paragraph para = paragraphView.getParagraph();
        int charIndex = position.charIndex;
        float lineY = paragraphView.getLineSpace();
        int lineIndex = 0;
        while (lineIndex < para.lines.size() - 1 && (!atEnd && charIndex + (atEnd ? 1 : 0) >= para.lines.get(lineIndex).charCount
                || atEnd && charIndex + (atEnd ? 1 : 0) > para.lines.get(lineIndex).charCount)) {
            charIndex -= para.lines.get(lineIndex).charCount;
            lineY += para.lines.get(lineIndex).getBounds().height + paragraphView.getLineSpace();
            lineIndex++;
        }
        position.lineIndex = lineIndex;
        position.lineY = lineY;
        List<UbbNode> segments = para.lines.get(lineIndex).segments;
        float segX = getIndentBefore();
        int segIndex;
        UbbNode node;
        for (segIndex = 0; segIndex < segments.size() - 1 && (!atEnd && charIndex + (atEnd ? 1 : 0) >= segments.get(segIndex).getCharCount()
                || atEnd && charIndex + (atEnd ? 1 : 0) > segments.get(segIndex).getCharCount()); ) {
            charIndex -= segments.get(segIndex).getCharCount();
            segX += segments.get(segIndex).getBounds().width;
            segIndex++;
        }
        position.segmentIndex = segIndex;
        position.segmentX = segX;

        node = segments.get(segIndex);
        if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;
            position.charOffset = charIndex;
            Pair<Float, Float> point = textNode.getCharPosition(charIndex);
            position.charX = point.first;
            position.baseOffset = point.second;
        } else {
            position.baseOffset = node.getBounds().width;
        }

        // A positive drag offset follows the new base offset, so a handle drawn at the far side of
        // its character stays there; a zero drag offset stays zero.
        if (position.dragOffset > 0) {
            position.dragOffset = position.baseOffset;
        }

        position.lineWidth = para.lines.get(lineIndex).getBounds().width;
        position.lineHeight = para.lines.get(lineIndex).getBounds().height;
    }

    /**
     * Pushes both pairs' state into the paragraph views and redraws them; the owner first resets
     * the selector state. Each call gives both pairs fresh per-paragraph StringBuilders wired into
     * the views and copies the scroll view's scrollY into all four handles. Selection is drawn
     * only when this view is the owner.
     */
    @Override
    public final void onRenderFinished() {
        if (ThreadPool.getInstance().isOwner(this)) {
            getSelectorPair().resetState();
        }
        // A null content layout means no paragraphs exist yet, so there is nothing to wire.
        // Otherwise scrollView must already be set through initScrollView.
        if (contentLayout != null) {
            getSelectorPair().selectedTexts = new StringBuilder[getPaperChildCount()];
            float value = scrollView.getScrollY();
            getSelectorPair().downHandle.scrollY = value;
            getSelectorPair().upHandle.scrollY = value;
            // Text handle spacing is the line space for style 0 and half the text size for style
            // 1; other styles leave it as it was. The correction pair always uses half the text
            // size.
            if (indentStyle == 0) {
                getSelectorPair().handleSpacing = getLineSpace();
            } else if (indentStyle == 1) {
                getSelectorPair().handleSpacing = getTextSize() * 0.5f;
            }

            getCorrectionSelectorPair().selectedTexts = new StringBuilder[getPaperChildCount()];
            float correctionScrollY = scrollView.getScrollY();
            getCorrectionSelectorPair().upHandle.scrollY = correctionScrollY;
            getCorrectionSelectorPair().downHandle.scrollY = correctionScrollY;
            getCorrectionSelectorPair().handleSpacing = getTextSize() * 0.5f;

            boolean showSelect = ThreadPool.getInstance().isOwner(this);
            for (int i = 0; i < getPaperChildCount(); i++) {
                ParagraphView view = ((ParagraphView) getPaperChild(i));
                view.setUbbSelectorPair(getSelectorPair());
                view.setShowSelect(showSelect);
                getSelectorPair().selectedTexts[i] = new StringBuilder();
                view.setSelectedStringBuilder(getSelectorPair().selectedTexts[i]);
                view.setUbbCorrectionSelectorPair(getCorrectionSelectorPair());
                getCorrectionSelectorPair().selectedTexts[i] = new StringBuilder();
                view.setCorrectionSelectedStringBuilder(getCorrectionSelectorPair().selectedTexts[i]);
                // Fetched again for each paragraph, so the field and every view get the store's
                // current list.
                highlightAreas = ExerciseDataManager.getInstance().getHighlightAreas(paperId, typeId);
                view.setHighlightAreas(highlightAreas);
                view.setCorrectionAreas(correctionAreas);
                view.invalidate();
            }
        }
    }

    /**
     * Absolute URLs pass through unchanged. Relative ones go through BaseApiUrls.getImageUrl, with
     * width and height=0 appended when a width is known: width 300 gives ...?width=300&height=0.
     */
    @Override
    protected final String translateText(String rawText, int width) {
        String fullUrl = rawText;
        if (!UrlUtils.isAbsoluteUrl(rawText)) {
            if (width > 0) {
                fullUrl = String.format("%s?width=%d&height=%d", BaseApiUrls.getImageUrl(rawText), width, 0);
            } else {
                fullUrl = BaseApiUrls.getImageUrl(rawText);
            }
        }
        return fullUrl;
    }

    /**
     * Builds the LaTeX image URL: the latex source and LatexImageLoader.baseUrl are URL-encoded as
     * UTF-8 into the latex and color parameters, and fontSize is added as given.
     */
    @Override
    protected final String getAudioUrl(String latex, int fontSize) {
        return String.format("%s?latex=%s&fontSize=%d&color=%s",
                BaseApiUrls.getLatexUrl(), UrlUtils.encode(latex, "UTF-8"), fontSize, UrlUtils.encode(LatexImageLoader.baseUrl, "UTF-8"));
    }

    /**
     * Only paragraphs flagged needsRefresh are redrawn. postInvalidate queues the redraw on the UI
     * thread, so this can be called from other threads.
     */
    public final void invalidatePaperLabels() {
        for (int i = 0; i < getPaperChildCount(); i++) {
            ParagraphView view = ((ParagraphView) getPaperChild(i));
            if (view.needsRefresh) {
                view.postInvalidate();
            }
        }
    }

    /**
     * Returns the bitmap for a question label: the labelResId drawable with the label text drawn
     * inside its padding. Bitmaps are cached in memory under a key made of the encoded label, the
     * resource id and the theme, so each theme builds its own.
     */
    @Override
    protected final Bitmap loadImage(String label, int labelResId) {
        String theme = getThemePlugin().getTheme().toString();
        final String key = String.format("uni://label?label=%s&resId=%d&theme=%s", UrlUtils.encode(label, "UTF-8"),
                labelResId, theme);
        Bitmap labelBitmap = BitmapCache.getInstance().getCachedBitmap(key);
        if (labelBitmap == null) {
            int background = NightModeHelper.getColor(getContext(), labelResId);
            new StringBuilder("label cache miss, label=").append(label).append(", background=").append(background);
            Logger.log("ubb");

            int textSize = (int) getContext().getResources().getDimension(R.dimen.text_normal);
            int color;
            // The optional-question label takes its own theme colour, and any other label uses the
            // indicator colour.
            if (label.equals(getContext().getResources().getString(R.string.optional_question))) {
                color = NightModeHelper.getColor(getContext(), R.color.text_optional_question);
            } else {
                color = getContext().getResources().getColor(R.color.text_question_indicator);
            }

            Drawable drawable = getContext().getResources().getDrawable(labelResId);
            Paint textPaint = new Paint();
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(color);
            textPaint.setTextSize(textSize);

            Rect drawablePadding = new Rect();
            Rect textBound = new Rect();
            drawable.getPadding(drawablePadding);
            textPaint.getTextBounds(label, 0, label.length(), textBound);
            new StringBuilder("drawablePadding: ").append(JsonParser.toJson(drawablePadding)).append(", textBound: ").append(JsonParser.toJson(textBound));
            Logger.log("create");

            int hInset = 0;
            int vInset = 0;

            // The bitmap fits the text bounds plus the drawable's padding: padding of 8 left and
            // right and 4 top and bottom around 40 × 20 text gives 56 × 28. An empty label uses
            // the drawable's intrinsic size instead.
            int width = drawablePadding.left + drawablePadding.right + textBound.width() + hInset + hInset;
            int height = drawablePadding.top + drawablePadding.bottom + textBound.height() + vInset + vInset;
            if (StringUtils.isEmpty(label)) {
                width = drawable.getIntrinsicWidth();
            }
            if (StringUtils.isEmpty(label)) {
                height = drawable.getIntrinsicHeight();
            }
            labelBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(labelBitmap);

            int l = 0 + hInset;
            int t = 0 + vInset;
            int r = width + hInset;
            int b = height + vInset;

            drawable.setBounds(l, t, r, b);
            drawable.draw(canvas);
            // Drawing at y 0 after this translation puts the text's top edge at the top padding,
            // since getTextBounds reports a negative top for glyphs above the baseline.
            canvas.translate(l + drawablePadding.left - textBound.left,
                    t + drawablePadding.top - textBound.top);
            canvas.drawText(label, 0, 0, textPaint);

            // Only the memory cache is filled, so a rebuilt label is drawn again after the entry
            // is dropped.
            BitmapCache.getInstance().putMemory(key, labelBitmap);
        }
        return labelBitmap;
    }

    /**
     * Images and formulas open in the image viewer with the theme's cover colour. Images use their
     * full URL with both flags true, and formulas are rendered at the current text size with both
     * flags false. A link equal to the download URL opens through AppController; any other link
     * goes to UrlRouter with the URL as both arguments.
     */
    @Override
    protected final void onElementClicked(UbbElement ubbElement) {
        if (ubbElement instanceof ImageElement) {
            String imageUrl = ((ImageElement) ubbElement).data.url;
            if (!UrlUtils.isAbsoluteUrl(imageUrl)) {
                imageUrl = BaseApiUrls.getImageUrl(imageUrl);
            }
            Navigator.showImage(AppController.getInstance().currentActivity, imageUrl,
                    NightModeHelper.getColor(getContext(), R.color.image_cover), true, true);
        } else if (ubbElement instanceof LatexElement) {
            String latex = ((LatexElement) ubbElement).data.url;
            String latexImageUrl = getAudioUrl(latex, (int) getTextSize());
            Navigator.showImage(AppController.getInstance().currentActivity, latexImageUrl,
                    NightModeHelper.getColor(getContext(), R.color.image_cover), false, false);
        } else if (ubbElement instanceof LinkElement) {
            final String url = ((LinkElement) ubbElement).url;
            if (BaseApiUrls.getGaozhongDownloadUrl().equals(url)) {
                AppController.getInstance().openUrl(url);
            } else {
                UrlRouter.openLink(url, url);
            }
        }
    }

    /**
     * After the base class refresh, the text nodes are recoloured in each paragraph whose context
     * has theming enabled, and then every paragraph and the content layout are redrawn.
     */
    @Override
    public final void refreshBlankViews() {
        super.refreshBlankViews();
        if (contentLayout != null) {
            for (int i = 0; i < getPaperChildCount(); i++) {
                ParagraphView view = ((ParagraphView) getPaperChild(i));
                Paragraph paragraph = view.paragraph;
                if (paragraph.context != null && NightModeHelper.isThemeEnabled(paragraph.context)) {
                    for (Line line : paragraph.lines) {
                        for (UbbNode node : line.segments) {
                            if (node instanceof TextNode) {
                                ((TextNode) node).applyColor(paragraph.context);
                            }
                        }
                    }
                }

                view.invalidate();
            }
            contentLayout.invalidate();
        }
    }

    @Override
    public final boolean isThemeEnabled() {
        return NightModeHelper.isThemeEnabled(getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    /**
     * Applies a new font size. Each paragraph gets the text size and line space, a top margin
     * equal to the line space except the first, and is marked not drawn, so waitForLayout(0) waits
     * for the redraw before recomputing positions. Example: size 16 at 3 px per dp gives 48 px
     * text, extraLineSpace 56 and, for style 1, line space 24 + 56 = 80.
     */
    @Override
    public final void applyMode(int size) {
        if (contentLayout != null) {
            int textSize = DensityUtils.spToPx(size);
            // This must run before adjustLineSpace, so the line space uses the extra space for the
            // new size.
            updateLineSpaceScale(size);
            float lineSpace = adjustLineSpace(0.5f * textSize);
            setTextSize(textSize);
            setLineSpace(lineSpace);
            for (int i = 0; i < getPaperChildCount(); i++) {
                ParagraphView view = ((ParagraphView) getPaperChild(i));
                view.setTextSize(textSize);
                view.setLineSpace(lineSpace);
                view.requestLayout();
                view.setBeenDraw(false);

                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
                if (i > 0) {
                    ll.setMargins(0, (int) lineSpace, 0, 0);
                }
                view.setLayoutParams(ll);
                view.invalidate();
            }
            waitForLayout(0);
        }
    }

    /**
     * Colours follow the theme again: the text and the inputs are redrawn.
     */
    public void onThemeChanged() {
        refreshBlankViews();
    }

    /**
     * Counts the paragraph views in contentLayout; callers cast each child to ParagraphView.
     */
    public int getPaperChildCount() {
        return contentLayout.getChildCount();
    }

    public final View getPaperChild(int index) {
        return contentLayout.getChildAt(index);
    }

    /**
     * Changes the indent style and recomputes the line space from the current text size: 48 px
     * text gives 24 px for style 0, or 24 plus extraLineSpace for any other style.
     */
    public void setStyle(int style) {
        this.indentStyle = style;
        setLineSpace(adjustLineSpace(getTextSize() * 0.5f));
    }

    /**
     * Multiplies the font size, converted from dp to pixels, by 1.1666666: 16 at 3 px per dp gives
     * 48 × 1.1666666 = 56. The value is static, so the size applied last by any view is used by
     * all views.
     */
    private static void updateLineSpaceScale(int fontSize) {
        extraLineSpace = DensityUtils.dpToPx((float) fontSize) * 1.1666666f;
    }

    /**
     * Style 0 keeps the given line space, and every other style adds extraLineSpace.
     */
    private float adjustLineSpace(float lineSpace) {
        return (indentStyle == 0 ? 0f : extraLineSpace) + lineSpace;
    }

    /**
     * Places correction areas that have an index but no positions yet. For each area that is not
     * cancelled, charIndex is checked against the paragraph count, and the units of paragraphs 0
     * through charIndex are summed. Only an area whose index falls below that sum is placed, by
     * walking unit counts to a position and taking the word there as its two ends. Paragraphs are
     * redrawn when any area changed.
     */
    @Override
    protected final void onBlankClicked(int charIndex) {
        if (!CollectionUtils.isEmpty(correctionAreas)) {
            boolean changed = false;
            for (CorrectionArea correctionArea : correctionAreas) {
                if (correctionArea != null && correctionArea.getOperation() != CorrectionArea.CorrectOperation.CANCEL.getValue()) {
                    int charIndex2 = correctionArea.getIndex();
                    boolean isCorrectIndex = false;

                    if (charIndex >= 0 && charIndex < getPaperChildCount()) {
                        int currentCharCount = 0;
                        for (int i = 0; i <= charIndex; i++) {
                            currentCharCount += ((ParagraphView) getPaperChild(i)).getParagraph().unitCount;
                        }
                        isCorrectIndex = charIndex2 < currentCharCount;
                    }
                    if (isCorrectIndex && correctionArea.getUpUbbPosition() == null && correctionArea.getDownUbbPosition() == null) {
                        UbbPosition position = null;
                        int areaIndex = correctionArea.getIndex();

                        if (areaIndex >= 0) {
                            int indexCountInCurrentParagraph = areaIndex + 1;
                            float paragraphY = 0;
                            int paragraphCharIndex = 0;
                            int paragraphIndex = 0;
                            ParagraphView view = (ParagraphView) getPaperChild(0);
                            int countInCurrentParagraph = view.getParagraph().unitCount;
                            search:
                            while (true) {
                                if (indexCountInCurrentParagraph <= countInCurrentParagraph) {
                                    float lineSpace = view.getLineSpace();
                                    List<Line> lines = view.getParagraph().lines;
                                    // An empty line or segment list leaves position null, so this
                                    // area stays unplaced.
                                    if (CollectionUtils.isEmpty(lines)) {
                                        break;
                                    }
                                    int lineIndex = 0;
                                    // Skipped lines and segments add their charCount, not their
                                    // unitCount, so this tracks characters for the position while
                                    // the search itself runs on units.
                                    int currentUnitCharCount = 0;
                                    Line line = lines.get(0);
                                    int lineCharCount = line.unitCount;
                                    float lineY = lineSpace;
                                    for (; indexCountInCurrentParagraph > lineCharCount; lineCharCount = line.unitCount) {
                                        indexCountInCurrentParagraph -= lineCharCount;
                                        currentUnitCharCount += line.charCount;
                                        lineY += line.getBounds().height + lineSpace;
                                        lineIndex++;
                                        if (lineIndex >= lines.size()) {
                                            lineIndex--;
                                            position = getPositionInParagraph(paragraphIndex, paragraphY, paragraphCharIndex, lineIndex, lineY);
                                            break search;
                                        }
                                        line = lines.get(lineIndex);
                                    }

                                    float currentX = line.getBounds().width;
                                    float currentHeight = line.getBounds().height;
                                    List<UbbNode> segments = line.segments;
                                    if (CollectionUtils.isEmpty(segments)) {
                                        break;
                                    }
                                    int segmentIndex = 0;
                                    UbbNode segment = segments.get(0);
                                    int segmentCharCount = segment.getUnitCount();
                                    float segmentX = 0;
                                    for (; indexCountInCurrentParagraph > segmentCharCount; segmentCharCount = segment.getUnitCount()) {
                                        indexCountInCurrentParagraph -= segment.getUnitCount();
                                        currentUnitCharCount += segment.getCharCount();
                                        segmentX += segment.getBounds().width;
                                        segmentIndex++;
                                        if (segmentIndex >= segments.size()) {
                                            position = createPosition(paragraphIndex, paragraphY, paragraphCharIndex, lineIndex, lineY, segmentIndex - 1,
                                                    segmentX + getIndentBefore(), false, currentUnitCharCount);
                                            break search;
                                        }
                                        segment = segments.get(segmentIndex);
                                    }
                                    float segmentLeft = getIndentBefore() + segmentX;
                                    if (segment instanceof TextNode) {
                                        int localCharIndex;
                                        // Inside a text segment, the first local character whose
                                        // unit offset reaches the remaining count is chosen, and
                                        // getCharPosition gives its x and height.
                                        for (localCharIndex = 0; ((TextNode) segment).getUnitOffset(localCharIndex) < indexCountInCurrentParagraph; localCharIndex++) {
                                        }
                                        Pair<Float, Float> pair = ((TextNode) segment).getCharPosition(localCharIndex);
                                        float charX = pair.first;
                                        float charHeight = pair.second;
                                        position = new UbbPosition(0, 0, 0, paragraphIndex, paragraphY, lineIndex, lineY,
                                                segmentIndex, segmentLeft, localCharIndex, charX, 0 - charX, charHeight, currentX, currentHeight, true,
                                                false, paragraphCharIndex, currentUnitCharCount + localCharIndex, getFontSize());
                                        break;
                                    }
                                    position = new UbbPosition(0, 0, 0, paragraphIndex, paragraphY, lineIndex, lineY,
                                            segmentIndex, segmentLeft, 0, 0, 0, segment.getBounds().width, currentX, currentHeight, false, false,
                                            paragraphCharIndex, currentUnitCharCount, getFontSize());
                                    break;
                                }
                                indexCountInCurrentParagraph -= countInCurrentParagraph;
                                paragraphY += getPaperChild(paragraphIndex).getHeight() + getLineSpace();
                                paragraphCharIndex += view.getParagraph().charCount;
                                paragraphIndex++;
                                if (paragraphIndex >= getPaperChildCount()) {
                                    position = getEndPosition(paragraphIndex - 1, paragraphY, paragraphCharIndex);
                                    break;
                                }
                                view = (ParagraphView) getPaperChild(paragraphIndex);
                                countInCurrentParagraph = view.getParagraph().unitCount;
                            }
                        }

                        // Only a text node places the area: the position and a copy of it are
                        // passed to getSelectedWord and then stored as the area's up and down
                        // ends.
                        if (position != null) {
                            UbbNode node = getItemAt(position);
                            if (node != null && node instanceof TextNode) {
                                UbbPosition otherEnd = position.copy();
                                ((TextNode) node).getSelectedWord(position, otherEnd);
                                correctionArea.setUpUbbPosition(position);
                                correctionArea.setDownUbbPosition(otherEnd);
                                changed = true;
                            }
                        }
                    }
                }
            }
            if (changed) {
                onRenderFinished();
            }
        }
    }
}
