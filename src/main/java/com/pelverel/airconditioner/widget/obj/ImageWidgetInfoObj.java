/*
 * Serializable holder of a position (x, y) and a size (width, height), all floats.
 */
package com.pelverel.airconditioner.widget.obj;

import java.io.Serializable;

public class ImageWidgetInfoObj implements Serializable {
    public float x;
    public float y;
    public float width;
    public float height;
    public ImageWidgetInfoObj() {
    }
}
