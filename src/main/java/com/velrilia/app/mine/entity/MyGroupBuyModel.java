package com.velrilia.app.mine.entity;

import java.io.Serializable;

//自己的拼团实体
public class MyGroupBuyModel implements Serializable {
}
