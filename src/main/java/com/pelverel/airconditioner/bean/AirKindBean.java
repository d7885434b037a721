/*
 * Holds an id and a name. As a TextProvider, it gives a wheel picker the name as the item's text.
 */
package com.pelverel.airconditioner.bean;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

public class AirKindBean implements Serializable, TextProvider {
    public String id;
    public String name;

    @Override
    public String provideText() {
        return name;
    }
}
