/*
 * FileProvider subclass adding nothing, giving the image picker its own provider class.
 */
package com.pelverel.imagepicker;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
