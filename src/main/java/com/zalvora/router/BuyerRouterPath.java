package com.zalvora.router;

/**
 * 货主端页面路由（本应用未包含这些页面，路由找不到时不跳转）
 */
public class BuyerRouterPath {
    /** 商户入驻登录 */
    public static final String SAHNGHUJIRUZHULOGIN = "/buyer/ShangHuRuZhuLoginActivity";
    /** 用户中心认证 */
    public static final String USERCENTERRENZHENG = "/buyer/UserCenterRenZhengActivity";
}
