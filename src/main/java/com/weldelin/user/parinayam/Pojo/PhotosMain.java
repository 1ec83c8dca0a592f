/*
 * Wrapper whose field photos holds a list of Photosub records.
 */
package com.weldelin.user.parinayam.Pojo;

import java.util.List;

public class PhotosMain {
    private List<Photosub> photos;

    public List<Photosub> getPhotos() {
        return photos;
    }
}
