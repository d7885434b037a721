/*
 * Holds a category id and name, plus a clickState flag that starts as false.
 */
package com.pelverel.airconditioner.bean;

import java.io.Serializable;

public class InfoCategoryBean implements Serializable {
    public String id;
    public String name;

    public boolean clickState = false;
}
