/*
 * A school entry adding nothing to the fields BaseSection provides.
 */
package com.vallenix.android.s.data.misc;

public class School extends BaseSection {
}
