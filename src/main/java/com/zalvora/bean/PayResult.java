/*
 * Carries a payment's raw result string and an isSuccess flag that stays false until something
 * sets it.
 */
package com.zalvora.bean;

/**
 * 支付结果
 */
public class PayResult {
    public String result;
    public boolean isSuccess;

    public PayResult(String result) {
        this.result = result;
    }
}
