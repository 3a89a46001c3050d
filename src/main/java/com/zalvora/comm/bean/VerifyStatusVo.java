/*
 * Server-reported verification status string with its submission, review, rejection and success
 * times.
 */
package com.zalvora.comm.bean;

/**
 * Description:听过的驾驶证，身份证态
 * */

public class VerifyStatusVo {

    public String submitTime;
    public String verifyTime;
    public String rejectTime;//已驳回时间
    public String successTime;//审核成功时间
    public String status;//认证状态
}
