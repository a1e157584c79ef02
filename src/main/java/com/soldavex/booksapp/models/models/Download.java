/*
 * Carries three ints of download state inside a broadcast through a hand-written Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order (progress, current size, total
 * size), because a Parcel stores no field names.
 */
package com.soldavex.booksapp.models.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of a running download, sent with each "message_progress" broadcast: the progress in
 * percent and the downloaded and total sizes in whole MB.
 */
public class Download implements Parcelable {
    private final int progress;
    private final int currentFileSize;
    private final int totalFileSize;

    public Download(int progress, int currentFileSize, int totalFileSize) {
        this.progress = progress;
        this.currentFileSize = currentFileSize;
        this.totalFileSize = totalFileSize;
    }

    protected Download(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt());
    }

    public int getProgress() {
        return progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(currentFileSize);
        dest.writeInt(totalFileSize);
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a Download from a parcelled
     * extra, such as the one in a broadcast intent.
     */
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
