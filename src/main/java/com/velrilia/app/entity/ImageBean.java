/*
 * Pairs an image string with an arbitrary Object payload; callers must check the payload's runtime
 * type before casting.
 */
package com.velrilia.app.entity;

public class ImageBean {
    private String Image;
    private Object object;

    public String getImage() {
        return Image;
    }

    public Object getObject() {
        return object;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setObject(Object object) {
        this.object = object;
    }

}
