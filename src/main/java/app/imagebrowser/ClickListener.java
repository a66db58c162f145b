/*
 * Click handler for image browser pages that reports each click to the analytics helper and then
 * calls l() on the adapter's activity. The one-argument constructor sets mode 0 for the page root,
 * the four-argument one sets mode 1 for the photo view, and both modes end in the same call.
 */
package app.imagebrowser;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import android.view.View;

import com.maning.imagebrowserlibrary.MNImageBrowserActivity;
import com.maning.imagebrowserlibrary.view.photoview.PhotoView;

import java.lang.ref.WeakReference;

public final class ClickListener implements View.OnClickListener {

    public final ImagePagerAdapter adapter;
    public final int mode;

    public ClickListener(ImagePagerAdapter adapter) {
        this.mode = 0;
        this.adapter = adapter;
    }

    public ClickListener(ImagePagerAdapter adapter, PhotoView photoView, int position, String source) {
        this.mode = 1;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ImagePagerAdapter imagePagerAdapter = adapter;
        int mode = this.mode;
        // Tracking runs before the switch, so the click is recorded in either mode.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (mode) {
            case 0:
                WeakReference reference = MNImageBrowserActivity.t;
                MNImageBrowserActivity mNImageBrowserActivity = imagePagerAdapter.activity;
                mNImageBrowserActivity.l();
                return;
            default:
                imagePagerAdapter.activity.getClass();
                imagePagerAdapter.activity.l();
                return;
        }
    }
}
