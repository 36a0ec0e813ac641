/*
 * Accessory holding option strings; getOptions returns the stored array itself, not a copy.
 */
package com.vallenix.android.uni.data.question;

public class RichOptionAccessory extends Accessory {

    private String[] options;

    public String[] getOptions() {
        return options;
    }
}
