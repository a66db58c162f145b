/*
 * Static helpers for Android device checks, app foreground control and small XML, map and string
 * utilities; the class is abstract and has only static members, so it is never instantiated.
 * getFlymeVersion is the only method that calls another: it cuts the display string down to its
 * leading digits and then hands them to parseVersion.
 */
package app.device.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.dom4j.Attribute;
import org.dom4j.Element;

public abstract class DeviceUtils
{
    public static Integer cachedVersion;

    /**
     * Missing attribute or data gives false; Boolean data is used as is, and any other data counts
     * only if its text equals "true" ignoring case, so "TRUE" gives true and "1" gives false.
     */
    public static boolean isFixed(Element element)
    {
        boolean fixed = false;
        Attribute fixedAttr = element.attribute("fixed");
        if (fixedAttr != null) {
            Object attrData = fixedAttr.getData();
            if (attrData != null) {
                fixed = attrData instanceof Boolean ? ((Boolean) attrData).booleanValue() : "true".equalsIgnoreCase(attrData.toString());
            }
        }
        return fixed;
    }

    /**
     * The loggability check uses the prefixed tag, so String.format, and any format exception from
     * a bad pattern, runs only when DEBUG is enabled for that tag.
     */
    public static void logDebug(String tag, String message, Object arg)
    {
        String tagFull = "TRuntime.".concat(tag);
        if (Log.isLoggable(tagFull, Log.DEBUG)) {
            // the formatted text is not written anywhere
            String.format(message, arg);
        }
    }

    public static int getFlymeVersion()
    {
        String flymeVersionString = Build.DISPLAY;
        if (TextUtils.isEmpty(flymeVersionString)) {
            return 0;
        }
        if (!flymeVersionString.contains("Flyme")) {
            return 0;
        }

        flymeVersionString = flymeVersionString.replaceAll("Flyme", "");
        flymeVersionString = flymeVersionString.replaceAll("OS", "");
        flymeVersionString = flymeVersionString.replaceAll(" ", "");
        // Only the leading digits after stripping are kept, so the result is the major version
        // number.
        flymeVersionString = flymeVersionString.replaceFirst("^(\\d*).*", "$1");
        // The pattern allows a sign, but on the leading digits only a digit run can match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        if (pattern.matcher(flymeVersionString).matches()) {
            // A digit run too long for an int makes parseVersion return 0 rather than throw.
            return parseVersion(flymeVersionString);
        }
        return 0;
    }

    /**
     * Wraps the "window" binder from the hidden ServiceManager with
     * IWindowManager.Stub.asInterface, all by reflection; any failure gives null, so callers must
     * check for null.
     */
    public static Object getWindowManager()
    {
        Object iWindowManager = null;
        try {
            Method getService = Class.forName("android.os.ServiceManager").getDeclaredMethod("getService",
                    new Class[] { String.class });

            Object windowBinder = getService.invoke(null, new Object[] { "window" });
            Method asInterface = Class.forName("android.view.IWindowManager$Stub").getMethod("asInterface",
                    new Class[] { IBinder.class });
            iWindowManager = asInterface.invoke(null, new Object[] { windowBinder });
        }
        catch (Exception ignored) {
            iWindowManager = null;
        }
        return iWindowManager;
    }

    /**
     * Returns the first output line of getprop, or null if the command cannot run or reading
     * fails; finally destroys the process on every path.
     */
    public static String getMiuiVersionCode() {
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop ro.miui.ui.version.code");
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String version = input.readLine();
            input.close();
            return version;
        } catch (IOException ex)
        {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (p != null) {
                p.destroy();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * A process counts only if its name equals the package name exactly, so a process named with a
     * suffix such as ":remote" never matches; a null list gives false.
     */
    public static boolean isAppForeground(Context context)
    {
        ActivityManager am = (ActivityManager)context.getSystemService("activity");

        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if ((appProcess.processName.equals(packageName)) && (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first of at most 20 running tasks whose base activity is in this package is moved
     * to front, then the given activity is started with a MAIN/LAUNCHER intent. If no task
     * matches, nothing happens, and every Throwable is swallowed.
     */
    public static void bringAppToFront(Context context, Class activity)
    {
        try
        {
            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(20);

            for (ActivityManager.RunningTaskInfo rti : list) {
                if (rti.baseActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(rti.id, ActivityManager.MOVE_TASK_WITH_HOME);

                    Intent intent = new Intent(context, activity);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setAction("android.intent.action.MAIN");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                    break;
                }
            }
        } catch (Throwable ignore) {};
    }

    /**
     * Because Properties is a Hashtable, a null key or value throws NullPointerException;
     * non-String entries are copied unchanged.
     */
    public static Properties toProperties(HashMap params)
    {
        Properties properties = new Properties();
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            properties.put(entry.getKey(), entry.getValue());
        }

        return properties;
    }

    /**
     * input1 must equal input2 in length or be one longer, else IllegalArgumentException; ("abc",
     * "de") gives "adbec".
     */
    public static String interleave(String input1, String input2)
    {
        int lengthDiff = input1.length() - input2.length();
        if ((lengthDiff < 0) || (lengthDiff > 1)) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder output = new StringBuilder(input1.length() + input2.length());

        for (int index = 0; index < input1.length(); index++) {
            output.append(input1.charAt(index));
            if (input2.length() > index) {
                output.append(input2.charAt(index));
            }
        }
        return output.toString();
    }

    /**
     * "12.5" gives 12 and "7" gives 7, but "1.2.3" leaves "1.2", which fails to parse and gives 0;
     * null also gives 0.
     */
    public static int parseVersion(String versionString) {
        int versionCode = 0;
        try {
            if (versionString != null) {
                versionString = versionString.toString().trim();
                if (versionString.contains(".")) {
                    versionCode = Integer.parseInt(versionString.substring(0, versionString.lastIndexOf(".")));
                } else {
                    versionCode = Integer.parseInt(versionString);
                }
            }
        } catch (Exception ignored) {}
        return versionCode;
    }
}
