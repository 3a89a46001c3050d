/*
 * Holds a tab index to select, which is 0 when it is not set.
 */
package com.zalvora.event;

/**
 * description:更新大首页选中的按钮
 */
public class MainSelectIndex {
    public int TabSelectIndex=0;
}
