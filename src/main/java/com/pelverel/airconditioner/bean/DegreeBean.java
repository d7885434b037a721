/*
 * Pairs an id with an education label, which provideText returns as the item's text in a wheel
 * picker.
 */
package com.pelverel.airconditioner.bean;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

public class DegreeBean implements Serializable, TextProvider {
    public String id;
    public String education;

    @Override
    public String provideText() {
        return education;
    }
}
