/*
 * Wraps an image URL; two instances are equal when their url strings are equal, and any argument
 * that is not an ImageModel, including null, compares unequal.
 */
package com.calvorix.travel.model;

public class ImageModel {
    public String url;

    public ImageModel(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageModel)) {
            return false;
        }
        return url.equals(((ImageModel) o).url);
    }
}
