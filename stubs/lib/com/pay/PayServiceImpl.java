// Stand-in for the pay module's PayService (WeChat / Alipay SDKs, not available here): a billing stand-in that never pays, so every payment ends unpaid.
package com.pay;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvora.bean.PrePayBean;
import com.zalvora.constants.ARoutePath;
import com.zalvora.service.PayService;

@Route(path = ARoutePath.pay.PayServiceImpl)
public class PayServiceImpl implements PayService {
    private PayResultListener listener;

    @Override
    public void init(Context context) {
    }

    @Override
    public void readyPay(Activity activity, String orderId, PayResultListener payResultListener) {
        listener = payResultListener;
    }

    @Override
    public void startPay(PrePayBean bean) {
        payResult(ResultCodeError, "支付未完成：未接入支付渠道 " + bean.channelId);
    }

    @Override
    public void payResult(int code, String msg) {
        PayResultListener l = listener;
        finish();
        if (l == null) {
            return;
        }
        if (code == ResultCodeSuccess) {
            l.success(msg);
        } else {
            l.fail(msg);
        }
    }

    @Override
    public void finish() {
        listener = null;
    }
}
