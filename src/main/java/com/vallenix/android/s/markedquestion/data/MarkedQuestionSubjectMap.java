package com.vallenix.android.s.markedquestion.data;

import java.util.HashMap;

/**
 * The item counts of the notebook, by subject id.
 */
public class MarkedQuestionSubjectMap extends HashMap<Integer, MarkedQuestionItemCount> {
}
