/*
 * An answer with no fields of its own. The inherited isDone returns false, so it never counts as
 * done.
 */
package com.vallenix.android.uni.data.question;

public class Answer$UnknownTypeAnswer extends Answer {
}
