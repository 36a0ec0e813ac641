/*
 * Holds an error-correction selection and drives its popup. Callers place the handles and set
 * correctionArea, selectedTexts and correctionAreas, then call setState, which posts showPopup to
 * the main thread. showPopup checks that the state is still current and builds a popup whose
 * buttons lead to startEdit, or, for deletion, to close. startEdit enters EDIT; confirmEdit saves
 * the typed word on an editor action or when the user dismisses the popup. close hides everything
 * and reports onModeChanged(true).
 */
package com.vallenix.android.common.ubb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallenix.android.common.data.UbbView.CorrectionArea;
import com.vallenix.android.common.data.UbbView.CorrectionArea.CorrectOperation;
import com.vallenix.android.common.data.UbbView.CorrectionArea.CorrectState;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.CorrectionCallback;
import unnamed.KeyboardHelper;
import unnamed.ThreadPool;
import unnamed.UbbPosition;

/**
 * The error-correction selection of one material: a word picked in the text (CORRECT), the edit
 * of a picked area (EDIT) or an existing area being changed (REFINE). The up handle is the start
 * and the down handle the end; startPosition and endPosition are the same two objects.
 */
public class UbbCorrectionSelectorPair {

    /**
     * HIDE shows nothing; each of the other three posts a popup and picks which of its containers
     * are visible.
     */
    public enum CorrectSelectState {
        HIDE, CORRECT, EDIT, REFINE
    }

    private final Context context;
    public CorrectSelectState state = CorrectSelectState.HIDE;
    public final UbbPosition upHandle = new UbbPosition();
    public final UbbPosition downHandle = new UbbPosition();
    public final UbbPosition startPosition = upHandle;
    public final UbbPosition endPosition = downHandle;
    /**
     * Always the up handle: being final, it never follows whichever handle is dragged.
     */
    public final UbbPosition activeSelector = upHandle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean readOnly;
    public boolean disabled;
    public boolean nightMode;
    public boolean active = true;
    public boolean enabled = true;
    public boolean inQuestionPanel;
    public float handleSpacing;
    /**
     * Stays -1 until the view sets it, and reload resets it; startEdit gives it to each new area
     * as its index.
     */
    public int selectedIndex = -1;
    public int contentHeight;
    public CorrectionArea correctionArea;
    public CorrectionArea selectedArea;
    /**
     * Slots may hold null or canceled areas, which startEdit fills before appending.
     */
    public List<CorrectionArea> correctionAreas;
    public StringBuilder[] selectedTexts;
    public CorrectionCallback callback;

    public UbbCorrectionSelectorPair(Context context) {
        this.context = context;
    }

    public boolean belongsTo(Context context) {
        return this.context == context;
    }

    /**
     * The one popup shown; the dismiss listener compares against it to ignore windows already
     * replaced.
     */
    private PopupWindow popup;
    private EditText targetInput;

    /**
     * A picked word and a tapped area show their popup at the owning view, once the view has set
     * the pair up; an edit shows the input for the new word.
     */
    public void setState(final CorrectSelectState state) {
        this.state = state;
        // REFINE and EDIT work on the current area, so selectedArea follows it at once, not only
        // after the posted popup runs.
        if (state == CorrectSelectState.REFINE || state == CorrectSelectState.EDIT) {
            selectedArea = correctionArea;
        }
        // Any old popup goes first, so each state change leaves at most one window.
        dismissPopup();
        if (state != CorrectSelectState.HIDE) {
            // Posting defers the popup past the current call. Because showPopup re-checks state
            // when it runs, a quick second setState cancels the first popup.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showPopup(state);
                }
            });
        }
    }

    /**
     * A picked word offers modify and insert before; a tapped area also offers deleting its
     * modification. The popup stands above the word, or below it when there is no room above.
     */
    private void showPopup(final CorrectSelectState shown) {
        View owner = ThreadPool.getInstance().owner;
        // Gives up when the state has moved on, when read-only, or when the current owner view is
        // not in this pair's context.
        if (state != shown || readOnly || owner == null || owner.getContext() != context) {
            return;
        }
        // A fresh word has no area yet, so CORRECT clears selectedArea; EDIT and REFINE point it
        // at correctionArea.
        selectedArea = shown == CorrectSelectState.CORRECT ? null : correctionArea;
        dismissPopup();
        View view = LayoutInflater.from(context).inflate(R.layout.view_ubbcorrectionselector_popup, null);
        boolean edit = shown == CorrectSelectState.EDIT;
        // CORRECT shows only correct_container, REFINE adds refine_container, and EDIT shows only
        // edit_container.
        view.findViewById(R.id.correct_container).setVisibility(edit ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.edit_container).setVisibility(edit ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.refine_container).setVisibility(shown == CorrectSelectState.REFINE ? View.VISIBLE : View.GONE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete sets the area's operation to CANCEL and closes without entering EDIT.
                // Modify and insert both go to startEdit and differ only in the operation.
                if (v.getId() == R.id.btn_delete_modification) {
                    correctionArea.setOperation(CorrectOperation.CANCEL.getValue());
                    close();
                } else {
                    startEdit(v.getId() == R.id.btn_modify ? CorrectOperation.REPLACE : CorrectOperation.INSERT);
                }
            }
        };
        view.findViewById(R.id.btn_modify).setOnClickListener(listener);
        view.findViewById(R.id.btn_insert_before).setOnClickListener(listener);
        view.findViewById(R.id.btn_delete_modification).setOnClickListener(listener);
        targetInput = (EditText) view.findViewById(R.id.edit_label);
        // Only an edit with an area fills the input. The hint names its operation, and the text
        // starts as the area's current target.
        if (edit && correctionArea != null) {
            targetInput.setHint(correctionArea.getOperation() == CorrectOperation.INSERT.getValue() ? "Insert before" : "Modify");
            targetInput.setText(correctionArea.getTarget());
            targetInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Any editor action confirms, not only Done; returning true consumes it.
                    confirmEdit();
                    return true;
                }
            });
        }
        // This first measure gives the popup's height to choose a side.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The popup goes below when there is less room above it than its height. For example, a
        // selection at y 80 with a 120 px popup goes below.
        boolean below = upHandle.getSelectionY() < view.getMeasuredHeight();
        view.findViewById(R.id.img_ubbselector_popup_arrow_above).setVisibility(below ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.image_ubbselector_arrow_down).setVisibility(below ? View.GONE : View.VISIBLE);
        // Measures again with only the chosen arrow visible; placement uses this size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Focusable only for EDIT, so the input can take the keyboard.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, edit);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // Leaving the popup of an edit keeps the edit; leaving a choice leaves it to the view's tap.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // dismissPopup clears popup before dismissing, so only a dismissal by the user (an
                // outside tap) reaches here and confirms an edit.
                if (popup == window) {
                    popup = null;
                    if (state == CorrectSelectState.EDIT) {
                        confirmEdit();
                    }
                }
            }
        });
        popup = window;
        // Centres the popup over the span between the handles. With up at 100, down at 300 and a
        // width of 80, x = 100 + (200 - 80) / 2 = 160; a negative x is clamped to 0.
        int x = (int) (upHandle.getSelectionX() + (downHandle.getSelectionX() - upHandle.getSelectionX() - view.getMeasuredWidth()) / 2);
        // Below, the popup starts lineHeight under the up handle's selection y; above, it ends
        // exactly at that y.
        int y = (int) (below ? upHandle.getSelectionY() + upHandle.lineHeight : upHandle.getSelectionY() - view.getMeasuredHeight());
        window.showAtLocation(owner, Gravity.NO_GRAVITY, Math.max(0, x), y);
        if (edit) {
            KeyboardHelper.showKeyboard(targetInput);
        }
    }

    private void dismissPopup() {
        PopupWindow window = popup;
        // Cleared before dismiss so the listener sees popup != window and skips confirmEdit.
        popup = null;
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * Starts editing the picked word or the tapped area with the operation chosen. A new word
     * becomes an area when the callback allows it; it takes the first free slot of the list,
     * whose slot i answers the material's i-th question.
     */
    private void startEdit(CorrectOperation operation) {
        // A tapped area is reused; only a freshly picked word, which has no area, builds a new
        // one.
        CorrectionArea area = correctionArea;
        if (area == null) {
            area = new CorrectionArea();
            area.setIndex(selectedIndex);
            area.setOperation(operation.getValue());
            StringBuilder source = new StringBuilder();
            // Joins the selected text of each paragraph, skipping null entries, into the area's
            // source.
            for (int i = 0; selectedTexts != null && i < selectedTexts.length; i++) {
                if (selectedTexts[i] != null) {
                    source.append(selectedTexts[i]);
                }
            }
            area.setSource(source.toString());
            area.setUpUbbPosition(upHandle.copy());
            area.setDownUbbPosition(downHandle.copy());
            // A callback that refuses drops the whole selection and adds no area; with no
            // callback, every word is accepted.
            if (callback != null && !callback.onAreaSelected(correctionAreas, area)) {
                cancelSelection();
                return;
            }
            if (correctionAreas != null) {
                int slot = 0;
                // Stops at the first null or canceled slot. With slots [A, null, B], the new area
                // takes index 1; when no slot is free, it is appended.
                while (slot < correctionAreas.size() && correctionAreas.get(slot) != null && !correctionAreas.get(slot).isCanceled()) {
                    slot++;
                }
                if (slot < correctionAreas.size()) {
                    correctionAreas.set(slot, area);
                } else {
                    correctionAreas.add(area);
                }
            }
        }
        // Set again so a reused area takes the newly chosen operation.
        area.setOperation(operation.getValue());
        correctionArea = area;
        // setState(EDIT) also points selectedArea at this area and posts the edit popup.
        setState(CorrectSelectState.EDIT);
        if (callback != null) {
            // onModeChanged(false) on entering EDIT is matched by onModeChanged(true) in close.
            callback.onModeChanged(false);
        }
    }

    private void close() {
        hideSelectors();
        if (callback != null) {
            callback.onModeChanged(true);
        }
    }

    public void setX(int x) {
        // Both handles share one base offset, so the view moves them together.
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
     * Closes an edit with the word typed: an emptied modification deletes the word, an empty
     * insertion is dropped. The callback then saves the answers.
     */
    public void confirmEdit() {
        CorrectionArea area = correctionArea;
        // Outside an edit there is nothing to save; the selection is only hidden.
        if (state != CorrectSelectState.EDIT || area == null) {
            hideSelectors();
            return;
        }
        // Trimmed, so input of only whitespace counts as empty; with no input view the target is
        // empty.
        String target = targetInput == null ? "" : targetInput.getText().toString().trim();
        area.setTarget(target);
        if (target.isEmpty()) {
            // With an empty target, a REPLACE becomes DELETE and any other operation, such as
            // INSERT, becomes CANCEL.
            area.setOperation((area.getOperation() == CorrectOperation.REPLACE.getValue() ? CorrectOperation.DELETE : CorrectOperation.CANCEL).getValue());
        }
        close();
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
        dismissPopup();
    }

    /**
     * Applies a change of the enabled flag to the shown selection.
     */
    public void refresh() {
        // Disabling hides the selection; enabling again shows nothing until a new setState.
        if (!enabled) {
            hideSelectors();
        }
    }

    public void reload() {
        hideSelectors();
        // Also drops the index, so later new areas do not take a stale one.
        selectedIndex = -1;
    }

    public int getColorForState(CorrectState state) {
        // A null state is drawn as UNKNOWN, which takes the default colour, a different one in
        // night mode.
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
        // Delegates, so both selector pairs measure distance the same way.
        return UbbSelectorPair.distanceTo(position, x, y);
    }
}
