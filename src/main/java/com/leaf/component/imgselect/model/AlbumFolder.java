/*
 * Holds one media-store bucket: its id, display name, cover image and the images gathered into it,
 * with equality and hashing based on the id alone.
 */
package com.leaf.component.imgselect.model;

import java.util.ArrayList;
import java.util.List;

public class AlbumFolder {

    public long id;
    public String name;
    public Image cover;
    public List<Image> images;

    public AlbumFolder(long id, String name, Image cover) {
        this.id = id;
        this.name = name;
        this.cover = cover;

        // Starts empty; images are appended as rows of this bucket are read.
        this.images = new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AlbumFolder folder = (AlbumFolder) o;

        return id == folder.id;

    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
