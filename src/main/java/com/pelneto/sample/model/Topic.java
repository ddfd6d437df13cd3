/*
 * Holds one vocabulary word with its meanings, spelling, examples, image, group and category ids,
 * and a fetched page in data. getCorrectMean chooses which meaning to show. Parcelling writes the
 * thirteen constructor fields in constructor-parameter order and then data. The Parcel constructor
 * reads those thirteen values in the same order and then data, so the constructor, writeToParcel
 * and the read order must change together.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A word of the vocabulary: one row of MyWord.
 */
public class Topic implements Parcelable {
    public int id;
    public String name;
    public String mean;
    public String your_mean;
    public String spell;
    public int group;
    public String example1;
    public String mean_exmaple1;
    public String example2;
    public String mean_example2;
    public boolean favourite;
    public String image;
    public int category;
    /**
     * A page fetched for the word.
     */
    public String data;

    public Topic() {
    }

    public Topic(int id, String name, String mean, String your_mean, String spell, int group, String example1,
                 String mean_exmaple1, String example2, String mean_example2, boolean favourite, String image,
                 int category) {
        this.id = id;
        this.name = name;
        this.mean = mean;
        this.your_mean = your_mean;
        this.spell = spell;
        this.group = group;
        this.example1 = example1;
        this.mean_exmaple1 = mean_exmaple1;
        this.example2 = example2;
        this.mean_example2 = mean_example2;
        this.favourite = favourite;
        this.image = image;
        this.category = category;
    }

    /**
     * The learner's own meaning when there is one, else the stored meaning.
     */
    public String getCorrectMean() {
        // If your_mean is null, or is only spaces after trim (for example "   "), mean is
        // returned. Otherwise your_mean is returned as is, so "dog" gives "dog". mean itself may
        // also be null.
        return your_mean != null && !your_mean.trim().isEmpty() ? your_mean : mean;
    }

    protected Topic(Parcel in) {
        // The reads run left to right in write order: id, name, mean, your_mean, spell, group,
        // example1, mean_exmaple1, example2, mean_example2, favourite as a byte, image, category.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readByte() != 0,
                in.readString(), in.readInt());
        // data is not a constructor argument, so it is read last to match its place as the last
        // write.
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mean);
        dest.writeString(your_mean);
        dest.writeString(spell);
        dest.writeInt(group);
        dest.writeString(example1);
        dest.writeString(mean_exmaple1);
        dest.writeString(example2);
        dest.writeString(mean_example2);
        // favourite travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (favourite ? 1 : 0));
        dest.writeString(image);
        dest.writeInt(category);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
