// Stand-in for AndroidAutoSize (not served / cannot run here): sets the density so the screen width is the design width in dp; cancelAdapt puts the system density back.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.application == null || config.designWidthInDp <= 0) {
            return;
        }
        // Width only; the library can instead adapt to the design height, through its
        // isBaseOnWidth setting.
        float density = resources.getDisplayMetrics().widthPixels / (float) config.designWidthInDp;
        float scaled = config.isExcludeFontScale() ? density : density * config.initScaledDensity / config.initDensity;
        apply(resources, density, (int) (density * 160), scaled);
    }

    public static void cancelAdapt(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.application == null) {
            return;
        }
        apply(resources, config.initDensity, config.initDensityDpi, config.initScaledDensity);
    }

    private static void apply(Resources resources, float density, int densityDpi, float scaledDensity) {
        for (Resources res : new Resources[]{resources, AutoSizeConfig.getInstance().application.getResources()}) {
            DisplayMetrics dm = res.getDisplayMetrics();
            dm.density = density;
            dm.densityDpi = densityDpi;
            dm.scaledDensity = scaledDensity;
        }
    }
}
