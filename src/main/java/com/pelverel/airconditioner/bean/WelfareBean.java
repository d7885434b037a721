/*
 * Pairs an id with a welfare label, which provideText returns as the item's text in a wheel
 * picker.
 */
package com.pelverel.airconditioner.bean;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

public class WelfareBean implements Serializable, TextProvider {
    public String id;
    public String welfare;

    @Override
    public String provideText() {
        return welfare;
    }
}
