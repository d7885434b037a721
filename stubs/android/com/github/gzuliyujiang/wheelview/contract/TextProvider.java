// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelview.contract;

/** An item that gives its own wheel text. */
public interface TextProvider {
    String provideText();
}
