/*
 * A city paired with an array of schools, readable only; either is null if never set.
 */
package com.vallenix.android.s.data.misc;

import com.vallenix.android.common.data.BaseData;

public class GpsSchools extends BaseData {
    private City city;
    private School[] schools;

    public City getCity() {
        return city;
    }

    public School[] getSchools() {
        return schools;
    }
}
