/*
 * Declares a final class with no declared members, so it holds nothing.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

public final class UserDatasProto {
}
