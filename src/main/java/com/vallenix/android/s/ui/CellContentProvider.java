package com.vallenix.android.s.ui;

/**
 * Supplies the content text of a SectionItemTextCellWithContentProvider each time it refreshes.
 */
public interface CellContentProvider {
    String getContent();
}
