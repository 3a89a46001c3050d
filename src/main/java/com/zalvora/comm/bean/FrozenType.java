/*
 * Request entry giving a fridge type id and how many fridges of that type.
 */
package com.zalvora.comm.bean;

/**
 * Description:
 * 表示冰箱的类型detail:(frozenTypeId:冰箱的id，num:有多少冰箱)
 */

public class FrozenType {
    public String frozenTypeId;
    public int num;
}
