/*
 * Adapter handed to every paragraph view, exposing the owning FUbbView's settings, its blank and
 * cloze views and its subclass callbacks through UbbDelegate, mostly by direct forwarding. Its own
 * state is the per-line indent widths, filled by setIndentWidth, read cumulatively by
 * getAvailableWidth and emptied by clearWidths.
 */
package com.vallenix.android.common.ubb.view;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import com.vallenix.android.common.ubb.view.FUbbView.DisplayMode;

import unnamed.BlankView;
import unnamed.ClozeView;
import unnamed.ImageSpec;
import unnamed.UbbDelegate;
import unnamed.UbbElement;

final class FUbbViewDelegate implements UbbDelegate
{
    final FUbbView ubbView;
    /**
     * Keyed by line index; a line that was never set reads as 0.
     */
    private SparseIntArray indentWidths = new SparseIntArray();

    FUbbViewDelegate(FUbbView view)
    {
        this.ubbView = view;
    }

    @Override
    public final void setIndentWidth(int line, int width)
    {
        indentWidths.put(line, width);
    }

    @Override
    public final int getAvailableWidth(int line)
    {
        int available = this.ubbView.maxLines;
        for (int i = 0; i < line; ++i)
        {
            available -= indentWidths.get(i, 0);
        }
        return available;
    }

    @Override
    public final String translateText(String content, int index)
    {
        return this.ubbView.translateText(content, index);
    }

    @Override
    public final String getAudioUrl(String content, int index)
    {
        return this.ubbView.getAudioUrl(content, index);
    }

    @Override
    public final Bitmap loadBitmap(ImageSpec spec)
    {
        Bitmap bitmap = this.ubbView.loadImage(spec.uri, spec.maxWidth);
        return bitmap;
    }

    @Override
    public final BlankView getBlankView(int index)
    {
        // Null before the first layout, or when index is past the number of blanks the parser
        // counted.
        if (this.ubbView.blankViews != null && index < this.ubbView.blankViews.size())
        {
            return this.ubbView.blankViews.get(index);
        }
        else
        {
            return null;
        }
    }

    @Override
    public final ClozeView getClozeView(int index)
    {
        if (this.ubbView.clozeViews != null && index < this.ubbView.clozeViews.size())
        {
            return this.ubbView.clozeViews.get(index);
        }
        else
        {
            return null;
        }
    }

    @Override
    public final int getLineOffset(int line)
    {
        int offset = 0;
        for (int i = 0; i < line; ++i)
        {
            offset += this.ubbView.getLineSpace() + this.ubbView.contentLayout.getChildAt(i).getHeight();
        }
        return offset;
    }

    @Override
    public final void onElementClicked(UbbElement data)
    {
        this.ubbView.onElementClicked(data);
    }

    @Override
    public final void onBlankClicked(int index)
    {
        this.ubbView.onBlankClicked(index);
    }

    @Override
    public final float getIndentBefore()
    {
        return this.ubbView.getIndentBefore();
    }

    @Override
    public final float getIndentAfter()
    {
        return this.ubbView.getIndentAfter();
    }

    @Override
    public final DisplayMode getDisplayMode()
    {
        return this.ubbView.displayMode;
    }

    @Override
    public final boolean isElementClickable()
    {
        return this.ubbView.elementClickable;
    }

    @Override
    public final boolean isForbidTouch() {
        return this.ubbView.forbidTouch;
    }

    @Override
    public final boolean isAutoMode()
    {
        // True until setDisplayMode has been called on the view.
        return this.ubbView.initialDisplay;
    }

    @Override
    public final void clearWidths()
    {
        indentWidths.clear();
    }
}
