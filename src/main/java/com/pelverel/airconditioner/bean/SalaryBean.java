/*
 * Pairs an id with a salary label, which provideText returns as the item's text in a wheel picker.
 */
package com.pelverel.airconditioner.bean;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

public class SalaryBean implements Serializable, TextProvider {
    public String id;
    public String salary;

    @Override
    public String provideText() {
        return salary;
    }
}
