/*
 * Focus listener for a RichInputCell: it switches the cell to its focused or normal style and then
 * forwards the focus state to the cell's focus callback, if one is set.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.uni.ui.input.RichInputCell;

public final class RichInputFocusListener implements View.OnFocusChangeListener
{

    final RichInputCell cell;

    public RichInputFocusListener(RichInputCell richInputCell)
    {
        cell = richInputCell;
    }

    public final void onFocusChange(View view, boolean hasFocus)
    {
        // The style is swapped before the callback runs, so the callback sees the cell already
        // restyled.
        if(hasFocus)
            RichInputCell.applyFocusStyle(cell, RichInputCell.getFocusedStyle());
        else
            RichInputCell.applyFocusStyle(cell, RichInputCell.getNormalStyle());
        // A missing callback only skips notification; the style change has already happened.
        if(RichInputCell.getFocusCallback(cell) != null)
            RichInputCell.getFocusCallback(cell).onChanged(hasFocus);
    }
}
