/*
 * Holds img_url, the only field of a QR code background entry.
 */
package com.velrilia.app.mine.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class QRCodeBackgroundModel implements java.io.Serializable {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
