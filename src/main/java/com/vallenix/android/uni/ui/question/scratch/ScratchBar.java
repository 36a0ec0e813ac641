package com.vallenix.android.uni.ui.question.scratch;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ScratchActions;
import unnamed.ScreenDimens;

/**
 * The scratch pad's tool bar: clear (start a blank page as one undoable step), undo and redo.
 * The pad reports its stroke counts through updateState, which enables only the buttons that
 * would change something.
 */
public class ScratchBar extends LinearLayout {
    private final TextView clearButton;
    private final TextView undoButton;
    private final TextView redoButton;
    private ScratchActions actions;

    public ScratchBar(Context context) {
        this(context, null);
    }

    public ScratchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        clearButton = addButton(context, "清空");
        undoButton = addButton(context, "撤销");
        redoButton = addButton(context, "重做");
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) {
                    actions.addBlankStroke();
                }
            }
        });
        undoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) {
                    actions.undo();
                }
            }
        });
        redoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) {
                    actions.redo();
                }
            }
        });
        updateState(0, 0, true);
    }

    private TextView addButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        int pad = ScreenDimens.marginNormal;
        button.setPadding(pad, pad / 2, pad, pad / 2);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public static void setScratchActions(ScratchBar bar, ScratchActions actions) {
        bar.actions = actions;
    }

    /**
     * total is the number of strokes kept (undone ones included), active the number shown;
     * lastEmpty tells whether the last shown stroke is a blank page.
     */
    public void updateState(int total, int active, boolean lastEmpty) {
        setButtonEnabled(clearButton, active > 0 && !lastEmpty);
        setButtonEnabled(undoButton, active > 0);
        setButtonEnabled(redoButton, active < total);
    }

    private static void setButtonEnabled(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0f : 0.4f);
    }
}
