/*
 * Carries one subject and its item count through a Parcel so the list survives recreation.
 * writeToParcel writes the subject as a JSON string and then the count. CREATOR reads them back in
 * that same order into a wrapper made with the byte constructor. The static getters read the
 * package-private fields; getSubject is how the click listener finds the tapped subject.
 */
package com.vallenix.android.s.markedquestion;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.s.data.Subject;

import unnamed.JsonParser;

/**
 * A subject of the notebook list with its item count; -1 until the count is known. It is kept
 * across recreation, the subject as JSON.
 */
public final class MarkedQuestionSubjectListActivity$SubjectWrapper implements Parcelable {
    Subject subject;
    int count = -1;

    /**
     * The byte argument is ignored and only gives CREATOR a constructor to call. The subject stays
     * null and the count stays at -1 until both are set.
     */
    MarkedQuestionSubjectListActivity$SubjectWrapper(byte unused) {
    }

    public static Subject getSubject(MarkedQuestionSubjectListActivity$SubjectWrapper wrapper) {
        return wrapper.subject;
    }

    public static int getCount(MarkedQuestionSubjectListActivity$SubjectWrapper wrapper) {
        return wrapper.count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads the string first and the int second, so this write order must not
        // change or the parcel is misread.
        dest.writeString(subject.writeJson());
        dest.writeInt(count);
    }

    public static final Creator<MarkedQuestionSubjectListActivity$SubjectWrapper> CREATOR =
            new Creator<MarkedQuestionSubjectListActivity$SubjectWrapper>() {
                @Override
                public MarkedQuestionSubjectListActivity$SubjectWrapper createFromParcel(Parcel source) {
                    MarkedQuestionSubjectListActivity$SubjectWrapper wrapper = new MarkedQuestionSubjectListActivity$SubjectWrapper((byte) 0);
                    wrapper.subject = JsonParser.fromJson(source.readString(), Subject.class);
                    wrapper.count = source.readInt();
                    return wrapper;
                }

                @Override
                public MarkedQuestionSubjectListActivity$SubjectWrapper[] newArray(int size) {
                    return new MarkedQuestionSubjectListActivity$SubjectWrapper[size];
                }
            };
}
