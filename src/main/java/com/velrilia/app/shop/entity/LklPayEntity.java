/*
 * Holds five Strings, h5JumpUrl, merchantId, orderId, token and tradeNo, each passed in and out
 * unchanged by its accessors.
 */
package com.velrilia.app.shop.entity;

/**
 * It does not implement Serializable, so ObjectOutputStream rejects an instance with
 * NotSerializableException.
 */
public class LklPayEntity
{
    /**
     * All fields start null and setters accept null, so callers check before use.
     */
    private String h5JumpUrl;
    private String merchantId;
    private String orderId;
    private String token;
    private String tradeNo;

    public String getH5JumpUrl()
    {
        return this.h5JumpUrl;
    }

    public String getMerchantId()
    {
        return this.merchantId;
    }

    public String getOrderId()
    {
        return this.orderId;
    }

    public String getToken()
    {
        return this.token;
    }

    public String getTradeNo()
    {
        return this.tradeNo;
    }

    public void setH5JumpUrl(String h5JumpUrl)
    {
        this.h5JumpUrl = h5JumpUrl;
    }

    public void setMerchantId(String merchantId)
    {
        this.merchantId = merchantId;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setTradeNo(String tradeNo)
    {
        this.tradeNo = tradeNo;
    }
}
