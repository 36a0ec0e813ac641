package com.vallenix.android.s.api.misc;

import unnamed.AbstractCallback;
import unnamed.BaseApiUrls;
import unnamed.BodyRequest;

/**
 * Sends the user's score (0 to 10) for how likely they are to recommend the app.
 */
public abstract class SubmitNpsApi extends BodyRequest {

    private static final class Form extends AbstractCallback {

        Form(int score) {
            addParam("score", score);
        }
    }

    public SubmitNpsApi(int score) {
        super(BaseApiUrls.getNpsUrl(), new Form(score));
    }

    @Override
    protected final String getApiName() {
        return "SubmitNpsApi";
    }
}
