/*
 * Keeps request parameters as name-value pairs in the order they were added. Each primitive value
 * is stored as its String.valueOf text.
 */
package unnamed;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * A request form: named parameters in the order they were added.
 */
public abstract class AbstractCallback implements RequestForm {

    private final List<NameValuePair> params = new ArrayList<NameValuePair>();

    @Override
    public List<NameValuePair> listParams() {
        // Returns the live list, not a copy, so changes a caller makes to it alter the form.
        return params;
    }

    public void addParam(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }

    /**
     * Each overload adds a new pair, so a repeated name is kept twice rather than replaced. For
     * example, addParam("n", 2.5) stores the text "2.5".
     */
    public void addParam(String name, int value) {
        addParam(name, String.valueOf(value));
    }

    public void addParam(String name, long value) {
        addParam(name, String.valueOf(value));
    }

    public void addParam(String name, double value) {
        addParam(name, String.valueOf(value));
    }

    public void addParam(String name, boolean value) {
        addParam(name, String.valueOf(value));
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
