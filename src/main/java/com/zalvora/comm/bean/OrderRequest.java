/*
 * Paging request for orders by type, with limit defaulting to five per page.
 */
package com.zalvora.comm.bean;

/**
 * Description:订单获取请求数据
 */
public class OrderRequest {
    public String type;
    public int page;
    public int limit=5;

}
