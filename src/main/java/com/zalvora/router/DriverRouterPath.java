package com.zalvora.router;

/**
 * 司机端页面路由（本应用未包含这些页面，路由找不到时不跳转）
 */
public class DriverRouterPath {
    /** 接单工具 */
    public static final String RECEIVINGORDERTOOLSACTIVITY = "/driver/ReceivingOrderToolsActivity";
}
