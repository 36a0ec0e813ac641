/*
 * An accessory with no fields of its own, keeping only the inherited type code.
 */
package com.vallenix.android.uni.data.question;

public class Accessory$UnknownTypeAccessory extends Accessory {
}
