/*
 * Endpoint paths for the HTTP API as string constants. Segments in braces, such as {phone}, {id},
 * {cityCode} and {type}, are placeholders a caller must fill before sending. Some paths begin with
 * "/" and some do not, so the final address depends on how the calling code joins each path to a
 * base. The class holds no state and no methods.
 */
package com.zalvora.constants;

/**
 * API 定义
 */
public class ApiUrl {
    /**
     * 登录页面,发送验证码APi
     */
    public static final String SEND_V_CODE = "login/code/{phone}";
    /**
     * 司机登录
     */
    public static final String DRIVER_LOGIN = "login/driver";
    /**
     * 商家登录
     */
    public static final String BUSINESS_LOGIN = "login/business";
    /**
     * 认证结果获取
     */
    public static final String reginfo_VerifyStatus = "reginfo/verify/status";
    /**
     * 文件上传接口
     */
    public static final String COMMON_Upload = "common/upload";
    /**
     * 版本更新
     */
    public static final String COMMON_check_version = "appupgrade/getLatestVersion";
    /**
     * OCR识别
     */
    public static final String COMMON_ocr = "common/ocr";

    /**
     * 获取地区数据
     */
    public static final String GET_REGIONS = "common/regions";
    
    
    /**
     * 获取所有城市数据
     */
    public static final String getAllCity = "/common/city";
    /**
     * 搜索地址
     */
    public static final String searchPoi = "/amap/searchAddress";
    /**
     * Looks up an address from a location, under the same "amap" prefix as searchPoi.
     */
    public static final String searchPoiByLocation = "/amap/geocode/regeo";
    //地址簿接口
    public static final String addressList = "/user/address/list";
    /**
     * Save and update are separate endpoints; update takes no id in the path.
     */
    public static final String addressSave = "/user/address/save";
    public static final String addressUpdate = "/user/address/update";
    /**
     * The {id} segment must be replaced with the entry's id, as must pathDelete's below.
     */
    public static final String addressDelete = "/user/address/delete/{id}";
    //常用路线接口
    public static final String commonlyUsedList = "/user/path/list";
    public static final String pathDelete = "/user/path/delete/{id}";

    //获取项目配置信息
    public static final String configsGet= "common/configs/get";

    //订单相关接口
    public static final String getOrderVehicle = "business/order/vehicle/{cityCode}";

    //获取订单模块冻结金额
    public static final String getOrdermyFrozen = "business/order/myFrozen";

    //获取冻结类型
    public static final String getOrderFrozenType = "business/order/frozenType/{cityCode}";

    //获取订单费用详情
    public static final String getOrderFee = "business/order/orderFee";

    //订单发布
    public static final String orderPublish = "business/order/publish";
    //订单列表
    public static final String orderList = "business/order/orderList";

    /**
     * Takes no placeholder, unlike getPayMode, whose {type} must be filled in.
     */
    public static final String getPayParams = "/pay/params";
    //不同支付方式
    public static final String getPayMode = "/pay/channels/{type}";
    
}
