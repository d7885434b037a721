package com.pelverel.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image: the path of its file. Travels between screens in ArrayList extras.
 */
public class ImageItem implements Serializable {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
