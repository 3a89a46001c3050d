/*
 * Posts push messages as system notifications and cancels them, with both paths sharing one
 * NotificationManager that is fetched on first use. sendNotification skips empty messages, makes
 * sure the high-importance channel exists on Android O and later, builds a big-text notification,
 * records the message with its id in an in-memory list, and then posts it. getPushSDKName
 * separately turns a push-provider code into a short provider name.
 */
package com.talvalix.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.talvalix.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationUtil {

    public static final String CHANNEL_ID = "XXXX";
    /**
     * Only ever appended to in this class, so entries stay for the life of the process.
     */
    private static List<PushMessageBean> notifyList;
    /**
     * Set by whichever of cleanAllNotification or sendNotification runs first;
     * registerNotificationChannel depends on it already being set.
     */
    private static NotificationManager mNotificationManager;

    /**
     * 取消通知栏通知
     * 全部
     */
    public static synchronized void cleanAllNotification(Context context) {
        try {
            if (mNotificationManager == null)
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendNotification(Context context, PushMessageBean bean) {
        try {
            if (TextUtils.isEmpty(bean.message)) return;
            // The int cast keeps only the low 32 bits of the time, so two calls within the same
            // millisecond get the same id and the second notification replaces the first.
            int notifyId = (int) System.currentTimeMillis();
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Must come after the manager lookup above, because the channel check reads
            // mNotificationManager; on O and later, a notification posted to a missing channel is
            // not shown.
            registerNotificationChannel();
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .setContentText(bean.message)
                    .setSmallIcon(R.mipmap.lib_ic_launcher)
                    .setVibrate(new long[]{1000})
                    .setColor(context.getResources().getColor(R.color.mainColor))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(bean.message));
            // A title is set only below Android N, so on N and later the notification carries just
            // the text.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
            }
            // The id is stored in the bean and the bean is saved before posting, so a saved entry
            // exists even if notify then fails.
            bean.notifyId = notifyId;
            saveNotification(bean);//保存
            mNotificationManager.notify(notifyId, mBuilder.build());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存通知栏消息
     * */
    public static void saveNotification(PushMessageBean bean){
        try {
            if(notifyList==null){
                notifyList=new ArrayList<>();
            }
            notifyList.add(bean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //判断是哪家的推送SDK
    public static String getPushSDKName(byte whichPushSDK){
        String pushSDKName;
        switch (whichPushSDK){
            case 0:
                pushSDKName="jpush";
                break;
            case 1:
                pushSDKName="xiaomi";
                break;
            case 2:
                pushSDKName="huawei";
                break;
            case 3:
                pushSDKName="meizu";
                break;
            case 4:
                pushSDKName="oppo";
                break;
            case 5:
                pushSDKName="vivo";
                break;
            case 6:
                pushSDKName="asus";
                break;
            case 8:
                pushSDKName="fcm";
                break;
            default:
                pushSDKName="jpush";
                break;
        }
        return pushSDKName;
    }

    /**
     * Creates the channel only when the manager returns none for CHANNEL_ID, so repeated sends do
     * not recreate it, and the channel's name is the id itself.
     */
    private static void registerNotificationChannel(){
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel(CHANNEL_ID);
                if (notificationChannel == null) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    mNotificationManager.createNotificationChannel(channel);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
