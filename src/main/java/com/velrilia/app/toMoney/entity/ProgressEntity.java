/*
 * Plain holder for four int settings named size, color, line_size and image, with no serialization
 * names, checks or derived values; each reads 0 until its setter runs.
 */
package com.velrilia.app.toMoney.entity;

public class ProgressEntity {

    private int size;
    private int color;
    private int line_size;
    private int image;

    public int getColor() {
        return color;
    }

    public int getImage() {
        return image;
    }

    public int getLine_size() {
        return line_size;
    }

    public int getSize() {
        return size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setLine_size(int line_size) {
        this.line_size = line_size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
