package com.velrilia.app.entity;

/**
 * Constant names are matched exactly, so renaming one changes its name() and valueOf() lookups.
 */
public enum ComponentType {

  /** 定位搜索 */
  positionsearch,

  /** 顶部导航 */
  topnavigation,

  /** 首页轮播 */
  banner,

  /** 单图代替 */
  dantu,

  /** 表格控件 */
  grid,

  /** 限时抢购 */
  timekill,

  /** 限时抢购详情 */
  timekillview,

  /** 列表1 */
  listType1,

  /** 列表2 */
  listType2,

  /** 加载更多 */
  upmore,
}
