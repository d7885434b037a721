/*
 * Immutable image options (a rounded-corner flag and a placeholder resource id) made through
 * Builder. The no-argument constructor gives no corners and placeholder 0. Builder(ImageConfig)
 * copies an existing config as a starting point.
 */
package com.pelverel.airconditioner.widget.imageloader;

public class ImageConfig {
    final boolean corner;
    final int placeholderId;

    public ImageConfig() {
        this(new Builder());
    }

    public ImageConfig(Builder builder) {
        corner = builder.corner;
        placeholderId = builder.placeholderId;

    }


    public static final class Builder {
        boolean corner;
        int placeholderId;


        public Builder() {
            corner = false;
            placeholderId = 0;
        }

        /**
         * The config must not be null; both fields are copied as they stand.
         */
        public Builder(ImageConfig config) {
            corner = config.corner;
            placeholderId = config.placeholderId;

        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }

    }
}
