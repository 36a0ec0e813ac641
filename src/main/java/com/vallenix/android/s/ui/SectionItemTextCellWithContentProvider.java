/*
 * Text cell that pulls its content from a `CellContentProvider` when `refreshContent` is called
 * and on every theme application.
 */
package com.vallenix.android.s.ui;

import android.content.Context;

/**
 * Essentially a SectionItemTextCell with CellContentProvider.
 *
 */
public final class SectionItemTextCellWithContentProvider extends SectionItemTextCell {
    private CellContentProvider contentProvider;

    public SectionItemTextCellWithContentProvider(Context context) {
        super(context);
    }

    public final void refreshContent() {
        // Without a provider the last text set through `setContentText` is left as is.
        if (contentProvider != null)
            setContentText(contentProvider.getContent());
    }

    public final void setContentProvider(CellContentProvider contentProvider) {
        this.contentProvider = contentProvider;
    }

    @Override
    public final void applyTheme() {
        // The parent replays the stored content first, then the provider's current value replaces
        // it.
        super.applyTheme();
        refreshContent();
    }
}
