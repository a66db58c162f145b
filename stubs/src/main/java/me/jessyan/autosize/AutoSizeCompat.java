/*
 * Stand-in for AndroidAutoSize's AutoSizeCompat (see AutoSizeConfig): sets a Resources' density
 * so that the design width (or height) in dp fills the screen, or gives it back the system's.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isStopped()) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        boolean onWidth = config.isBaseOnWidth();
        // The design size is read from the manifest on every call here, while AndroidAutoSize
        // reads it once at init and caches it.
        int design = AutoSizeConfig.designSizeInDp(Utils.getApp(), onWidth ? "design_width_in_dp" : "design_height_in_dp");
        if (design <= 0) {
            return;
        }
        float density = (onWidth ? system.widthPixels : system.heightPixels) * 1f / design;
        float fontScale = config.isExcludeFontScale() ? 1f : system.scaledDensity / system.density;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }

    public static void cancelAdapt(Resources resources) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = system.density;
        metrics.densityDpi = system.densityDpi;
        metrics.scaledDensity = system.scaledDensity;
    }
}
