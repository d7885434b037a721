/*
 * Pairs an id with a classification name, which provideText returns as the item's text in a wheel
 * picker.
 */
package com.pelverel.airconditioner.bean;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

public class MerchantKindBean implements Serializable, TextProvider {
    public String id;
    public String classification;

    @Override
    public String provideText() {
        return classification;
    }
}
