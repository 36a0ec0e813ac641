/*
 * A web record that also carries a schema string next to the page URL.
 */
package com.vallenix.android.uni.data.frog;

public class WebFrogDataWithSchema extends WebFrogData {

    private String schema;

    public WebFrogDataWithSchema(String pageUrl, String schema, String... names) {
        super(pageUrl, names);
        this.schema = schema;
    }
}
