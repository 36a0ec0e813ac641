/*
 * Empty final class; the message constructors accept it as an argument but never read it.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

public final class UserDatasProtoHolder {
}
