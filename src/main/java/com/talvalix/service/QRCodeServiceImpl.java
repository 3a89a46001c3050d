package com.talvalix.service;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvora.router.JumpUtils;
import com.zalvora.router.MappingPath;
import com.zalvora.service.QRCodeService;

/**
 * Routes scanned QR results to the web page or to the plain result screen.
 */
@Route(path = "/app/QRCodeServiceImpl")
public class QRCodeServiceImpl implements QRCodeService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void dealQRCode(Context context, String resultQrcode) {
        if(TextUtils.isEmpty(resultQrcode)){
            return;
        }
        // The prefix check is case-insensitive. "http" also matches "https" and any other text
        // that starts with those four letters. In-app links open their page by route.
        if(resultQrcode.toLowerCase().startsWith(MappingPath.SCHEME)){
            JumpUtils.startActivity(context,resultQrcode,null);
        }else if(resultQrcode.toLowerCase().startsWith("http")){
            JumpUtils.toWebActivity(context,resultQrcode);
        }else{
            // Anything else, such as plain text, is passed under the key "URL" for display.
            ARouter.getInstance().build("/zxing/ShowResultActivity")
                    .withString("URL",resultQrcode)
                    .navigation();
        }
    }
}
