/*
 * Declares an ARouter provider that handles a QR code URL within a given Context.
 */
package com.zalvora.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface QRCodeService extends IProvider {
    void dealQRCode(Context context, String url);
}
