/*
 * Text field that hides the text-selection action menu on Honeycomb and later, disables long-click
 * and reports suggestions as disabled.
 */
package com.vallenix.android.s.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.BuildUtils;
import unnamed.NoMenuActionCallback;

public class NoMenuEditText extends EditText {
    public NoMenuEditText(Context context) {
        this(context, null);
    }

    public NoMenuEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The custom selection callback is only installed when the platform is not pre-Honeycomb.
        if (!BuildUtils.isPreHoneycomb())
            setCustomSelectionActionModeCallback(new NoMenuActionCallback(this, (byte) 0));
        setLongClickable(false);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }
}
