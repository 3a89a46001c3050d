// Stand-in for MobLink (not served / cannot run here): only records the latest intent handed over.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

public class MobLink {
    private static Intent lastIntent;

    public static void updateNewIntent(Intent intent, Activity activity) {
        lastIntent = intent;
    }
}
