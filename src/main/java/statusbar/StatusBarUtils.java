/*
 * Sets status and navigation bar appearance along a route chosen by ROM type. The type is detected
 * once, from a system property and the build display string, and cached in a static field. It then
 * decides whether dark status bar icons are requested through a vendor window flag found by
 * reflection or through standard system UI visibility flags. The standard route is taken when the
 * ROM version is new enough or when reflection fails. setStatusBarColors clears translucency,
 * applies the icon mode, then sets both bar colors.
 */
package statusbar;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.regex.Pattern;

public abstract class StatusBarUtils {
    public static final String[] samsungBrands = {"samsung"};
    // Detected ROM: 1 = MIUI, 2 = Flyme, 3 = other
    public static Integer cachedRomType;

    /**
     * Returns the leading digits after "Flyme" in Build.DISPLAY. Returns 0 when DISPLAY is empty,
     * lacks "Flyme", or no digit follows. Example: "Flyme OS 8.1" becomes "8.1", then "8", so 8;
     * "Flyme 10.0" gives 10.
     */
    public static int getFlymeVersion() {
        int version = 0;
        String display = Build.DISPLAY;
        if (TextUtils.isEmpty(display) || !display.contains("Flyme")) {
            return 0;
        }
        String digits = display.replaceAll("Flyme", "").replaceAll("OS", "").replaceAll(" ", "").replaceFirst("^(\\d*).*", "$1");
        if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(digits).matches()) {
            version = Integer.parseInt(digits);
        }
        return version;
    }

    /**
     * Runs getprop for the version-code property and returns its first output line. The result is
     * null if nothing is printed or the command cannot start. The finally block destroys the
     * process and closes the reader again, which is harmless after the first close.
     */
    public static String getMiuiVersionCode() {
        BufferedReader reader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.code");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String versionCode = reader.readLine();
            reader.close();
            return versionCode;
        } catch (IOException unused) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every darkIcons value is its light counterpart plus SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. All
     * exceptions are swallowed.
     */
    public static void setDarkStatusBarFallback(AppCompatActivity appCompatActivity, boolean reserveStatusBar, boolean reserveNavigationBar, boolean translucent, boolean darkIcons) {
        try {
            // When translucent, the layout flags depend on which bars are reserved. Both reserved
            // keeps content below the status bar, while the two other handled cases add
            // LAYOUT_FULLSCREEN so content draws under it. Status reserved without navigation
            // matches no branch and leaves the flags unchanged.
            if (translucent) {
                Window window = appCompatActivity.getWindow();
                if (reserveStatusBar && reserveNavigationBar) {
                    if (darkIcons) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                } else if (!reserveStatusBar && !reserveNavigationBar) {
                    if (darkIcons) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else if (!reserveStatusBar && reserveNavigationBar) {
                    if (darkIcons) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            } else {
                // Not translucent: the call replaces all visibility flags, so 0 also clears any
                // earlier layout flags.
                View decorView = appCompatActivity.getWindow().getDecorView();
                if (darkIcons) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(0);
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Applies the same layout flags as the light translucent branch of the fallback without
     * touching icon color. The status-reserved-only case sets nothing.
     */
    public static void setLightStatusBarFlags(AppCompatActivity appCompatActivity, boolean reserveStatusBar, boolean reserveNavigationBar) {
        if (reserveStatusBar && reserveNavigationBar) {
            appCompatActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!reserveStatusBar && !reserveNavigationBar) {
            appCompatActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (!reserveStatusBar && reserveNavigationBar) {
            appCompatActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void setStatusBarColors(AppCompatActivity appCompatActivity, int statusBarColor, int navigationBarColor, boolean darkIcons) {
        try {
            Window window = appCompatActivity.getWindow();
            // requestFeature throws once content is set; the catch then skips every later step,
            // including both colors.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Translucent flags are cleared first so the colors can show. A status color of 0 is
            // treated as translucent, letting content draw beneath the bar, with both reserve
            // flags false.
            setStatusBarDarkMode(appCompatActivity, false, false, statusBarColor == 0, darkIcons);
            // Needed for setStatusBarColor and setNavigationBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarDarkMode(AppCompatActivity appCompatActivity, boolean reserveStatusBar, boolean reserveNavigationBar, boolean translucent, boolean darkIcons) {
        int romType;
        // Detection runs only on the first call, and later calls reuse cachedRomType. A property
        // value of 4 or more gives type 1; otherwise a display version of 4 or more gives 2;
        // anything else gives 3. Example: property "12" gives 1; no property and display version 8
        // gives 2.
        Integer cached = cachedRomType;
        if (cached != null) {
            romType = cached.intValue();
        } else {
            String miuiVersionCode = getMiuiVersionCode();
            boolean isMiui = false;
            if (!TextUtils.isEmpty(miuiVersionCode)) {
                try {
                    isMiui = Integer.parseInt(miuiVersionCode) >= 4;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isMiui) {
                cachedRomType = 1;
                romType = 1;
            } else if (getFlymeVersion() >= 4) {
                cachedRomType = 2;
                romType = 2;
            } else {
                cachedRomType = 3;
                romType = 3;
            }
        }
        if (romType != 1) {
            if (romType != 2) {
                if (romType == 3) {
                    setDarkStatusBarFallback(appCompatActivity, reserveStatusBar, reserveNavigationBar, translucent, darkIcons);
                }
            } else {
                // Type 2 sets the layout flags, then toggles the vendor dark-icon bit in a hidden
                // LayoutParams field through reflection. The bit is set for dark icons and cleared
                // otherwise, and other bits are kept. Version 7 or later also applies the standard
                // flags, and any reflection failure falls back to them alone.
                setLightStatusBarFlags(appCompatActivity, reserveStatusBar, reserveNavigationBar);
                try {
                    Window window = appCompatActivity.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    Field darkIconFlagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkIconFlagField.setAccessible(true);
                    meizuFlagsField.setAccessible(true);
                    // A null target is accepted because the flag is read as a static field.
                    int darkIconFlag = darkIconFlagField.getInt(null);
                    int meizuFlags = meizuFlagsField.getInt(attributes);
                    meizuFlagsField.setInt(attributes, darkIcons ? darkIconFlag | meizuFlags : ~darkIconFlag & meizuFlags);
                    // The changed attributes take effect only once they are written back to the
                    // window.
                    window.setAttributes(attributes);
                    if (getFlymeVersion() >= 7) {
                        setDarkStatusBarFallback(appCompatActivity, reserveStatusBar, reserveNavigationBar, translucent, darkIcons);
                    }
                } catch (Exception unused) {
                    setDarkStatusBarFallback(appCompatActivity, reserveStatusBar, reserveNavigationBar, translucent, darkIcons);
                }
            }
        } else {
            // Type 1 reads the property again, since only the type is cached. Version 7 or more
            // uses the standard flags; older versions call setExtraFlags through reflection.
            String miuiVersionCode = getMiuiVersionCode();
            int miuiVersion = 0;
            if (!TextUtils.isEmpty(miuiVersionCode)) {
                try {
                    miuiVersion = Integer.parseInt(miuiVersionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (miuiVersion >= 7) {
                setDarkStatusBarFallback(appCompatActivity, reserveStatusBar, reserveNavigationBar, translucent, darkIcons);
            } else {
                setLightStatusBarFlags(appCompatActivity, reserveStatusBar, reserveNavigationBar);
                Class<?> windowClass = appCompatActivity.getWindow().getClass();
                try {
                    Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                    // The mask is the dark-mode flag alone, so passing the flag sets dark mode and
                    // passing 0 clears only that bit.
                    windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE).invoke(appCompatActivity.getWindow(), Integer.valueOf(darkIcons ? darkModeFlag : 0), Integer.valueOf(darkModeFlag));
                } catch (Exception unused) {
                    setDarkStatusBarFallback(appCompatActivity, reserveStatusBar, reserveNavigationBar, translucent, darkIcons);
                }
            }
        }
    }
}
