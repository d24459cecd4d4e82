package com.velrilia.app.mine.entity;

import java.io.Serializable;

//拼团的头像
public class GroupBuyAvatarModel implements Serializable {
}
