/*
 * Holds a width and height fixed at construction; nothing checks the range, so zero or negative
 * values are kept as given.
 */
package com.b.a.image.scale;

/**
 * 图片的宽和高（像素）。
 */
public final class ImageSize {

    private final int width;

    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
