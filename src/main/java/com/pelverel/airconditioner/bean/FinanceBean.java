/*
 * Pairs an id with a financing status, which provideText returns as the item's text in a wheel
 * picker.
 */
package com.pelverel.airconditioner.bean;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

public class FinanceBean implements Serializable, TextProvider {
    public String id;
    public String status;

    @Override
    public String provideText() {
        return status;
    }
}
