package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.uni.data.question.Accessory;

/**
 * A translation of a text, with word glosses (words[i] translates to transWords[i]).
 */
public class TranslationAccessory extends Accessory {

    private String translation;
    private String[] words;
    private String[] transWords;

    public String getTranslation() {
        return translation;
    }

    public String[] getWords() {
        return words;
    }

    public String[] getTransWords() {
        return transWords;
    }
}
