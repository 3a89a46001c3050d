/*
 * Resets the launcher badge through JPush using the application context and, when asked, also
 * cancels every shown notification through NotificationUtil, printing any exception instead of
 * rethrowing it.
 */
package com.talvalix.push;

import cn.jpush.android.api.JPushInterface;

import com.talvalix.DriverApplication;

public class BadgeNumberUtils {

    /**
     * 清除角标(isClearNotification 是否一起删除通知，true为删除)
     * */
    public static void clearNumber(boolean isClearNotification){
        try{
            JPushInterface.setBadgeNumber(DriverApplication.getInstance(), -1);
            if(isClearNotification){
                NotificationUtil.cleanAllNotification(DriverApplication.getInstance());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
