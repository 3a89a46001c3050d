/*
 * Resolves the ConfirmOrderService provider from ARouter by its route path and casts it to that
 * interface.
 */
package com.zalvora.service;

import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceUtils {
    public static ConfirmOrderService getConfirmOrderService(){
        return (ConfirmOrderService) ARouter.getInstance().build("/order/ConfirmOrderServiceImp").navigation();
    }
}
