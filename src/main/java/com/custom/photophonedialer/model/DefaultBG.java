package com.custom.photophonedialer.model;

/**
 * A background in DefaultBGActivity's grid: its drawable.
 */
public class DefaultBG {
    private final int image;

    public DefaultBG(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
