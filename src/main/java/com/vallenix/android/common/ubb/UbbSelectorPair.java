package com.vallenix.android.common.ubb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.vallenix.android.common.data.UbbView.HighlightArea;
import com.vallenix.android.common.data.UbbView.HighlightAreas;

import unnamed.HighlightCallback;
import unnamed.ThreadPool;
import unnamed.UbbPosition;

/**
 * The text selection of one screen: two handles, the selected text of each paragraph and the
 * highlights it edits. The down handle is the start of the selection and the up handle its end;
 * startPosition/startSelector and endPosition/endSelector are the same two objects.
 */
public class UbbSelectorPair {

    public enum SelectState {
        HIDE, RELEASED, UP_SELECTED, DOWN_SELECTED, HIGH_LIGHT
    }

    /**
     * Highlight colours as stored with a highlight; getRealColor gives the translucent colour drawn.
     */
    public enum HighlightColor {
        BLUE(0, 0x553399FF);

        private final int value;
        private final int color;

        HighlightColor(int value, int color) {
            this.value = value;
            this.color = color;
        }

        public int value() {
            return value;
        }

        /**
         * An unknown stored value is drawn in blue.
         */
        public static int getRealColor(int value) {
            for (HighlightColor c : values()) {
                if (c.value == value) {
                    return c.color;
                }
            }
            return BLUE.color;
        }
    }

    final Context context;
    public SelectState state = SelectState.HIDE;
    public final UbbPosition downHandle = new UbbPosition();
    public final UbbPosition upHandle = new UbbPosition();
    public final UbbPosition startPosition = downHandle;
    public final UbbPosition endPosition = upHandle;
    public final UbbPosition startSelector = downHandle;
    public final UbbPosition endSelector = upHandle;
    public boolean readOnly;
    public boolean locked;
    public boolean highlightLocked;
    public boolean inQuestionPanel;
    public boolean active = true;
    public boolean enabled = true;
    public boolean paused;
    public float handleSpacing;
    public int materialHeight;
    public HighlightAreas highlightAreas;
    public HighlightArea selectedHighlight;
    public StringBuilder[] selectedTexts;
    public HighlightCallback highlightCallback;
    /**
     * Height of the material area the selection is in, for placing its menu.
     */
    public int contentHeight;

    public UbbSelectorPair(Context context) {
        this.context = context;
    }

    private PopupMenu menu;

    /**
     * A released selection and a tapped highlight show their menu at the owning view, once the
     * view has set the pair up.
     */
    public void setState(final SelectState state) {
        this.state = state;
        dismissMenu();
        if ((state == SelectState.RELEASED || state == SelectState.HIGH_LIGHT) && highlightCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showMenu(state);
                }
            });
        }
    }

    /**
     * Highlighting a selection gives its text and the highlights with it to the screen's
     * onHighlightText; removing a highlight gives the rest to onHighlightAreas.
     */
    private void showMenu(final SelectState shown) {
        View owner = ThreadPool.getInstance().owner;
        if (state != shown || owner == null || owner.getContext() != context) {
            return;
        }
        dismissMenu();
        menu = new PopupMenu(context, owner);
        menu.getMenu().add(shown == SelectState.RELEASED ? "高亮" : "取消高亮");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                HighlightCallback callback = highlightCallback;
                if (shown == SelectState.RELEASED) {
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; selectedTexts != null && i < selectedTexts.length; i++) {
                        if (selectedTexts[i] != null) {
                            text.append(selectedTexts[i]);
                        }
                    }
                    if (highlightAreas != null) {
                        highlightAreas.getHighlightAreaList().add(new HighlightArea(startSelector.copy(), endSelector.copy(), HighlightColor.BLUE.value()));
                    }
                    HighlightAreas areas = highlightAreas;
                    hideAll();
                    callback.onHighlightText(text.toString(), areas);
                } else if (highlightAreas != null && selectedHighlight != null) {
                    highlightAreas.getHighlightAreaList().remove(selectedHighlight);
                    highlightAreas.getHighlightAreaList().addAll(selectedHighlight.minus(UbbSelectorPair.this));
                    HighlightAreas areas = highlightAreas;
                    hideAll();
                    callback.onHighlightAreas(areas);
                }
                return true;
            }
        });
        menu.show();
    }

    private void dismissMenu() {
        if (menu != null) {
            menu.dismiss();
            menu = null;
        }
    }

    public void setX(int x) {
        downHandle.baseX = x;
        upHandle.baseX = x;
    }

    public void setY(int y) {
        downHandle.baseY = y;
        upHandle.baseY = y;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    /**
     * Selects an existing highlight: the handles take its ends.
     */
    public void setHighlight(HighlightArea area) {
        selectedHighlight = area;
        downHandle.setPosition(area.getUpUbbPosition());
        upHandle.setPosition(area.getDownUbbPosition());
    }

    /**
     * Both handles on one element: from its leading edge to its trailing edge.
     */
    public void setCursor(UbbPosition cursor) {
        selectedHighlight = null;
        downHandle.setPosition(cursor);
        upHandle.setPosition(cursor);
    }

    /**
     * Both handles on the given char, before a text node widens them to a word.
     */
    public void reset(UbbPosition position) {
        setCursor(position);
    }

    /**
     * Keeps the start handle before the end handle: when a drag has crossed them, they change places
     * and the grabbed handle with them.
     */
    public void resetState() {
        if (downHandle.isAfter(upHandle)) {
            UbbPosition start = upHandle.copy();
            upHandle.setPosition(downHandle);
            downHandle.setPosition(start);
            if (state == SelectState.UP_SELECTED) {
                state = SelectState.DOWN_SELECTED;
            } else if (state == SelectState.DOWN_SELECTED) {
                state = SelectState.UP_SELECTED;
            }
        }
    }

    /**
     * Drops the selected highlight while a handle is dragged.
     */
    public void clearSelection() {
        selectedHighlight = null;
    }

    public void hideAll() {
        state = SelectState.HIDE;
        selectedHighlight = null;
        dismissMenu();
    }

    public void clear() {
        hideAll();
        highlightAreas = null;
        selectedTexts = null;
    }

    /**
     * Distance from the middle of the position's line, at its x inside the view, to the point.
     */
    public static float distanceTo(UbbPosition position, float x, float y) {
        float dx = position.getAnchorX() - x;
        float dy = position.paragraphY + position.lineY + position.lineHeight / 2f - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

}
