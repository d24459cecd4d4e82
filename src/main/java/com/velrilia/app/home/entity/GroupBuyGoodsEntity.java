package com.velrilia.app.home.entity;

import java.io.Serializable;

/**
 * 熔铸商品页entity
 *
 */

public class GroupBuyGoodsEntity implements Serializable {
}
