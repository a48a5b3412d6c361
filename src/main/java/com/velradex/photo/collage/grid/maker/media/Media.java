/*
 * Describes one media item by path, title, timestamp and id, and passes it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order. The
 * no-argument constructor plus the setters is the other way to fill it.
 */
package com.velradex.photo.collage.grid.maker.media;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {
    private String path;
    private String title;
    /**
     * Boxed so it can be unset; after a parcel round trip it is never null.
     */
    private Long timestamp;
    private long id;
    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes: path, title, timestamp, id. A null timestamp
     * comes back as 0, not null.
     */
    public Media(Parcel first) {
        this.path = first.readString();
        this.title = first.readString();
        this.timestamp = first.readLong();
        this.id = first.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.title);
        if (timestamp != null) {
            dest.writeLong(timestamp);
        } else {
            // The reader always expects a long here.
            dest.writeLong(0L);
        }
        // id is written last, matching the constructor's final readLong.
        dest.writeLong(this.id);
    }

    public Media() {

    }

    public Long getTimestamp() {
        return timestamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
