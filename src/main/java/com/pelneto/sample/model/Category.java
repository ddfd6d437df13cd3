/*
 * Carries one group of words with its position, learn value, word count, picture and a long-click
 * flag, and lets Android move it through a Parcel. The Parcel constructor and writeToParcel mirror
 * each other: id, name, position, learn, count, image, then isLongClick as one byte. That order
 * must stay in step on both sides. toString gives just the name.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group of words: one row of catelog, with the count of its words.
 */
public class Category implements Parcelable {
    public int id;
    public String name;
    public int position;
    public int learn;
    public int count;
    public String image;
    public boolean isLongClick;

    public Category() {
    }

    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        position = in.readInt();
        learn = in.readInt();
        count = in.readInt();
        image = in.readString();
        // A written 1 reads back as true and 0 as false; any other nonzero byte would also read as
        // true.
        isLongClick = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(position);
        dest.writeInt(learn);
        dest.writeInt(count);
        dest.writeString(image);
        dest.writeByte((byte) (isLongClick ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns name unchanged, so a Category with no name set prints as null.
     */
    @Override
    public String toString() {
        return name;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
