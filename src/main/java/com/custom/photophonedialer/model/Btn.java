package com.custom.photophonedialer.model;

/**
 * A key style in ButtonActivity's grid: the drawable that previews it.
 */
public class Btn {
    private final int image;

    public Btn(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
