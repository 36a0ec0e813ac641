/*
 * A web record for sharing that adds nothing to the page URL and names.
 */
package com.vallenix.android.uni.data.frog;

public class GeneralShareFrogData extends WebFrogData {

    public GeneralShareFrogData(String pageUrl, String... names) {
        super(pageUrl, names);
    }
}
