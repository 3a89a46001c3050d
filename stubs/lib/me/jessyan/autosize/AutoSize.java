// Stand-in for AndroidAutoSize (not served / cannot run here): reads design_width_in_dp / design_height_in_dp once.
package me.jessyan.autosize;

import android.app.Application;

public final class AutoSize {
    public static void checkAndInit(Application application) {
        if (AutoSizeConfig.getInstance().application != application) {
            AutoSizeConfig.getInstance().init(application);
        }
    }
}
