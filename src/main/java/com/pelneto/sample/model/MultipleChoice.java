/*
 * Wraps one page's list of Topic words so the page can pass through a Parcel. The list is written
 * as a typed list and rebuilt with Topic.CREATOR, which parcels each word by itself.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the matching game: the words to match on it.
 */
public class MultipleChoice implements Parcelable {
    public List<Topic> topicList;

    public MultipleChoice() {
    }

    protected MultipleChoice(Parcel in) {
        // Returns a new list built from the parcelled words, or null when a null list was written.
        topicList = in.createTypedArrayList(Topic.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null check keeps a null list as null; copying a null list into a new ArrayList would
        // throw.
        dest.writeTypedList(topicList == null ? null : new ArrayList<>(topicList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultipleChoice> CREATOR = new Creator<MultipleChoice>() {
        @Override
        public MultipleChoice createFromParcel(Parcel in) {
            return new MultipleChoice(in);
        }

        @Override
        public MultipleChoice[] newArray(int size) {
            return new MultipleChoice[size];
        }
    };
}
