/*
 * Serializable holder of an image URL and its width and height as floats.
 */
package com.pelverel.airconditioner.widget.obj;

import java.io.Serializable;

public class ImageInfoObj implements Serializable {
    public String imageUrl;
    public float imageWidth;
    public float imageHeight;
    public ImageInfoObj() {
    }
}
