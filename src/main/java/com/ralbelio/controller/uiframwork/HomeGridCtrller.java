package com.ralbelio.controller.uiframwork;

/**
 * 首页九宫格控制器。
 * HomeFragment 只声明了这个类型的字段，并未创建或调用它；首页九宫格由 fragments.HomeGridViewCtrller 完成。
 */
public class HomeGridCtrller {
}
