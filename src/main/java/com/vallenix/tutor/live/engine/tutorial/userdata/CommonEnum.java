/*
 * Declares CommonEnum as a final class with no fields, methods or constructors of its own.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

public final class CommonEnum {
}
