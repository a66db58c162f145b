/*
 * Static one-line wrappers around newer platform calls: building WindowInsets, setting shortcut
 * fields, turning off status bar contrast, saving styleable attribute data on a CoordinatorLayout,
 * and moving the two record services into the foreground. Each takes its target object as the
 * first argument and returns nothing or a new builder. Several wrapped methods, such as
 * setStatusBarContrastEnforced, need API 29 or later, so callers must check the SDK level first.
 */
package app.window;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.content.pm.ServiceInfo;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.rendania.module_translate.service.RecordService;
import co.rendania.w4.service.W4RecordService;

public abstract class WindowCompatHelper {
    public static void applyDisplayCutout(WindowInsets.Builder builder, DisplayCutout displayCutout) {
        builder.setDisplayCutout(displayCutout);
    }

    public static void applyLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void applyLongLived(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }

    public static void applyMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void applyTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void disableStatusBarContrast(Window window) {
        // Passing false lets the system drop its contrast scrim behind a transparent status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets windowInsets) {
        // Starts from a copy of the given insets, so only the values set afterwards differ.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void saveStyleableData(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int styleRes) {
        // Passes 0 as the default style attribute and styleRes as the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, styleRes);
    }

    public static void saveStyleableDataReversed(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int styleAttr) {
        // The roles are swapped here: styleAttr becomes the default style attribute and the style
        // resource is 0.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, styleAttr, 0);
    }

    public static void startRecordForeground(RecordService recordService, Notification notification) {
        // Uses notification id 9001 with the media playback foreground type fixed.
        recordService.startForeground(9001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    public static void startW4RecordForeground(W4RecordService w4RecordService, Notification notification, int serviceType) {
        // Uses id 9002, distinct from the other service's 9001, and takes the foreground type from
        // the caller.
        w4RecordService.startForeground(9002, notification, serviceType);
    }
}
