package com.vallenix.android.common.ubb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.vallenix.android.common.data.UbbView.CorrectionArea;
import com.vallenix.android.common.data.UbbView.CorrectionArea.CorrectState;

import java.util.List;

import unnamed.CorrectionCallback;
import unnamed.UbbPosition;

/**
 * The error-correction selection of one material: a word picked in the text (CORRECT), the edit
 * of a picked area (EDIT) or an existing area being changed (REFINE). The up handle is the start
 * and the down handle the end; startPosition and endPosition are the same two objects.
 */
public class UbbCorrectionSelectorPair {

    public enum CorrectSelectState {
        HIDE, CORRECT, EDIT, REFINE
    }

    private final Context context;
    public CorrectSelectState state = CorrectSelectState.HIDE;
    public final UbbPosition upHandle = new UbbPosition();
    public final UbbPosition downHandle = new UbbPosition();
    public final UbbPosition startPosition = upHandle;
    public final UbbPosition endPosition = downHandle;
    public final UbbPosition activeSelector = upHandle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean readOnly;
    public boolean disabled;
    public boolean nightMode;
    public boolean active = true;
    public boolean enabled = true;
    public boolean inQuestionPanel;
    public float handleSpacing;
    public int selectedIndex = -1;
    public int contentHeight;
    public CorrectionArea correctionArea;
    public CorrectionArea selectedArea;
    public List<CorrectionArea> correctionAreas;
    public StringBuilder[] selectedTexts;
    public CorrectionCallback callback;

    public UbbCorrectionSelectorPair(Context context) {
        this.context = context;
    }

    public boolean belongsTo(Context context) {
        return this.context == context;
    }

    public void setState(CorrectSelectState state) {
        this.state = state;
        if (state == CorrectSelectState.REFINE || state == CorrectSelectState.EDIT) {
            selectedArea = correctionArea;
        }
    }

    public void setX(int x) {
        upHandle.baseX = x;
        downHandle.baseX = x;
    }

    public void setY(int y) {
        upHandle.baseY = y;
        downHandle.baseY = y;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    /**
     * Keeps a picked area: a new word becomes an area at selectedIndex when the callback allows it,
     * and the pair goes to EDIT on it. An edit being confirmed closes the pair.
     */
    public void confirmEdit() {
        if (state == CorrectSelectState.EDIT) {
            hideSelectors();
            if (callback != null) {
                callback.onModeChanged(false);
            }
            return;
        }
        CorrectionArea area = correctionArea;
        if (area == null) {
            area = new CorrectionArea();
            area.setIndex(selectedIndex);
            area.setOperation(CorrectionArea.CorrectOperation.REPLACE.getValue());
        }
        area.setUpUbbPosition(upHandle.copy());
        area.setDownUbbPosition(downHandle.copy());
        if (callback != null && !callback.onAreaSelected(correctionAreas, area)) {
            cancelSelection();
            return;
        }
        if (correctionAreas != null && !correctionAreas.contains(area)) {
            correctionAreas.add(area);
        }
        correctionArea = area;
        setState(CorrectSelectState.EDIT);
    }

    public void commitEdit() {
        confirmEdit();
    }

    public void cancelSelection() {
        hideSelectors();
    }

    public void hideSelectors() {
        state = CorrectSelectState.HIDE;
        correctionArea = null;
        selectedArea = null;
    }

    /**
     * Applies a change of the enabled flag to the shown selection.
     */
    public void refresh() {
        if (!enabled) {
            hideSelectors();
        }
    }

    public void reload() {
        hideSelectors();
        selectedIndex = -1;
    }

    public int getColorForState(CorrectState state) {
        switch (state == null ? CorrectState.UNKNOWN : state) {
            case RIGHT:
                return Color.rgb(0x2E, 0xB8, 0x5C);
            case WRONG:
                return Color.rgb(0xF2, 0x4B, 0x4B);
            case NOTFIND:
            case NOTANSWER:
                return Color.rgb(0xF5, 0xA6, 0x23);
            case DISABLED:
                return Color.GRAY;
            default:
                return nightMode ? Color.rgb(0x3A, 0x7B, 0xC8) : Color.rgb(0x33, 0x99, 0xFF);
        }
    }

    public static float distanceTo(UbbPosition position, float x, float y) {
        return UbbSelectorPair.distanceTo(position, x, y);
    }
}
