/*
 * Holds one gallery item (id, type, name, author, content, sound and two flags) so Android can
 * pass it between components through a Parcel. writeToParcel writes the fields in a fixed order:
 * id, type, name, author, content, then favourite and isSelected as single bytes, then sound. The
 * Parcel constructor reads them back in that same order through the seven-argument constructor and
 * then reads sound. Any field that is added or moved must change on both sides together, or every
 * later value lands in the wrong field.
 */
package com.pelneto.sample.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lesson, a comic, a chapter page or a quote image, as the service and the local tables give it.
 */
public class Topic implements Parcelable {
    public int id;
    public String name;
    public boolean favourite;
    public String type;
    public String author;
    public String content;
    public String sound;
    public boolean isSelected;

    public Topic() {
    }

    public Topic(int id, String type, String name, String author, String content, boolean favourite,
                 boolean isSelected) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.author = author;
        this.content = content;
        this.favourite = favourite;
        this.isSelected = isSelected;
    }

    protected Topic(Parcel in) {
        // Java evaluates arguments left to right, so these reads follow the write order exactly;
        // each boolean comes back as true for any nonzero byte.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readByte() != 0,
                in.readByte() != 0);
        // sound is not a constructor argument, so it has to be read here, last, to match the last
        // write.
        sound = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(content);
        dest.writeByte((byte) (favourite ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(sound);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this public static field named CREATOR when it rebuilds a Topic or an array
     * of them.
     */
    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
