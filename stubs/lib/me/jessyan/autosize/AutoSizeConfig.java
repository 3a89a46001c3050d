// Stand-in for AndroidAutoSize (not served / cannot run here): design size from the manifest meta-data and the system density values.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSizeConfig {
    private static final AutoSizeConfig instance = new AutoSizeConfig();
    Application application;
    int designWidthInDp;
    int designHeightInDp;
    float initDensity;
    int initDensityDpi;
    float initScaledDensity;
    private boolean excludeFontScale;

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    void init(Application app) {
        application = app;
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        initDensity = dm.density;
        initDensityDpi = dm.densityDpi;
        initScaledDensity = dm.scaledDensity;
        try {
            Bundle meta = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Missing meta-data leaves both sizes 0 and adaptation off; the library's init instead
            // fails its check that they be above zero.
            if (meta != null) {
                designWidthInDp = meta.getInt("design_width_in_dp");
                designHeightInDp = meta.getInt("design_height_in_dp");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public void setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
    }
}
