/*
 * A province entry carrying its array of cities, null when none set.
 */
package com.vallenix.android.s.data.misc;

public class Province extends BaseSection {
    private City[] cities;

    public City[] getCities() {
        return cities;
    }
}
