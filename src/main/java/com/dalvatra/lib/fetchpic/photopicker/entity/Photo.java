package com.dalvatra.lib.fetchpic.photopicker.entity;

import java.io.Serializable;

/**
 * One image of the device's media store: its id and file path.
 */
public class Photo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    /**
     * Two photos are the same image when their paths are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo photo = (Photo) o;
        return path != null ? path.equals(photo.path) : photo.path == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
