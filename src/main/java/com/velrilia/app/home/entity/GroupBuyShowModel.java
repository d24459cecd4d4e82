package com.velrilia.app.home.entity;

import java.io.Serializable;

/**
 * 拼团商品展示组件model
 *
 */

public class GroupBuyShowModel implements Serializable {
}
