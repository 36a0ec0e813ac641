/*
 * A city entry with no fields of its own beyond what BaseSection provides.
 */
package com.vallenix.android.s.data.misc;

public class City extends BaseSection {
}
