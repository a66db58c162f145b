/*
 * Runs a full-screen, portrait camera screen built on JCameraView, with separate handlers wired
 * for errors, capture results and the left and right buttons. onPause and onResume pause and
 * resume the view and stop and start an accelerometer listener kept on the shared
 * OrientationManager singleton. That singleton's sensor manager, icons, camera id and display
 * rotation are shared state that both lifecycle methods read and write. On resume the singleton
 * also gets the view's two icons and a fresh angle between the display and the camera sensor.
 */
package com.github.dormetix.chat.otherui;

import app.log.MultiCallbackHolder;
import camera.OrientationManager;
import app.bluetooth.monitor.TaskAdapter;
import app.bluetooth.monitor.TypedDelegate;
import log.CameraLog;
import app.media3.MediaHelper;
import app.chat.ui.Observer2;
import util.CameraHelper;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.echat.cameralibrary.JCameraView;
import com.github.dormetix.chat.R;

public class CameraActivity extends AppCompatActivity {
    public static final int MODE_DEFAULT = 0;
    public JCameraView cameraView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 1 is SCREEN_ORIENTATION_PORTRAIT. This keeps the display rotation used in onResume at
        // its portrait value on most devices.
        setRequestedOrientation(1);
        setContentView(R.layout.layout_camera_echat);
        JCameraView jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        this.cameraView = jCameraView;
        jCameraView.setSavePathHandle(new MediaHelper(this, 12));
        this.cameraView.setFeatures(259);
        this.cameraView.setTip("轻触拍照，长按摄像");
        this.cameraView.setErrorLisenter(new TaskAdapter(this, 14));
        this.cameraView.setJCameraLisenter(new TypedDelegate(this, 16));
        this.cameraView.setLeftClickListener(new MultiCallbackHolder(this));
        this.cameraView.setRightClickListener(new Observer2(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause the camera view and stop listening for orientation changes.
        JCameraView cameraView = this.cameraView;
        CameraLog.log("JCameraView onPause");
        cameraView.d();
        cameraView.b(1);
        // Orientation handling is switched off before the listener is removed, so updates no
        // longer act while the camera is paused.
        OrientationManager.getInstance().enabled = false;
        OrientationManager manager = OrientationManager.getInstance();
        // The SensorManager is looked up on first use and cached on the singleton, so onPause and
        // onResume after that reuse the same instance.
        if (manager.sensorManager == null) {
            manager.sensorManager = (SensorManager) cameraView.e.getSystemService("sensor");
        }
        // This unregisters exactly the listener that onResume registers, so no sensor callbacks
        // arrive while paused.
        manager.sensorManager.unregisterListener(manager.sensorListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resume the camera view and start listening for orientation changes.
        JCameraView cameraView = this.cameraView;
        CameraLog.log("JCameraView onResume");
        cameraView.b(4);
        OrientationManager manager = OrientationManager.getInstance();
        if (manager.sensorManager == null) {
            manager.sensorManager = (SensorManager) cameraView.e.getSystemService("sensor");
        }
        SensorManager sensorManager = manager.sensorManager;
        // Sensor type 1 is the accelerometer, and rate 3 is SENSOR_DELAY_NORMAL.
        sensorManager.registerListener(manager.sensorListener, sensorManager.getDefaultSensor(1), 3);
        OrientationManager current = OrientationManager.getInstance();
        ImageView primary = cameraView.h;
        ImageView secondary = cameraView.i;
        current.primaryIcon = primary;
        current.secondaryIcon = secondary;
        // The rotation is only recomputed when the view supplies an icon. Otherwise the earlier
        // displayRotation value stays.
        if (primary != null) {
            CameraHelper.getInstance();
            Context context = primary.getContext();
            int cameraId = current.cameraId;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int rotation = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRotation();
            int degrees = 0;
            // Display rotation codes 1, 2 and 3 map to 90, 180 and 270 degrees, and anything else
            // stays 0. In the formula below, a front camera (facing 1) at orientation 270 with 90
            // degrees gives (270+90)%360=0, then (360-0)%360=0. A back camera at orientation 90
            // with 90 degrees gives (90-90+360)%360=0, and the +360 keeps the value non-negative.
            switch (rotation) {
                case 1:
                    degrees = 90;
                    break;
                case 2:
                    degrees = 180;
                    break;
                case 3:
                    degrees = 270;
                    break;
                default:
                    break;
            }
            // Angle between the display rotation and the camera sensor orientation.
            current.displayRotation = info.facing == 1
                    ? (360 - (info.orientation + degrees) % 360) % 360
                    : (info.orientation - degrees + 360) % 360;
        }
        cameraView.a.a(cameraView.f.getHolder(), cameraView.o);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // 5894 combines the immersive-sticky, fullscreen, hide-navigation and layout-stable flags.
        // It is reapplied every time the screen becomes visible, because the system can clear
        // these flags while the activity is in the background.
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }
}
