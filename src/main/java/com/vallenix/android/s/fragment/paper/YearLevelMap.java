/*
 * Insertion-ordered string-to-string map that also holds the fragment passed to its constructor.
 */
package com.vallenix.android.s.fragment.paper;

import java.util.LinkedHashMap;

import unnamed.LevelIndexPapersFragment;

public class YearLevelMap extends LinkedHashMap<String, String>
{

    final LevelIndexPapersFragment fragment;

    public YearLevelMap(LevelIndexPapersFragment fragment)
    {
        this.fragment = fragment;
    }
}
