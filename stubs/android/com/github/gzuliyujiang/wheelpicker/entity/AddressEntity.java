// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker.entity;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

/** A division of China: its GB/T 2260 code and its name. */
public class AddressEntity implements TextProvider {
    private final String code;
    private final String name;

    public AddressEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String provideText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
