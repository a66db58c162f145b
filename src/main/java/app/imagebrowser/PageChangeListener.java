/*
 * Keeps the image browser's current index and page counters in step with the pager. On each
 * selection it stores the index in k and writes a position label to g. When an indicator p is set,
 * it also writes a second label to the indicator's text view.
 */
package app.imagebrowser;

import app.bluetooth.monitor.TypedDelegate;

import app.imagebrowser.listener.PageIndicator;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.MNImageBrowserActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final MNImageBrowserActivity activity;

    public PageChangeListener(MNImageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int i) {
        MNImageBrowserActivity mNImageBrowserActivity = this.activity;
        mNImageBrowserActivity.k = i;
        int size = mNImageBrowserActivity.j.size();
        StringBuilder stringBuilder = new StringBuilder();
        // The label is one-based: selecting index 2 of 5 images gives 3/5.
        stringBuilder.append(mNImageBrowserActivity.k + 1);
        stringBuilder.append("/");
        stringBuilder.append(size);
        mNImageBrowserActivity.g.setText(stringBuilder.toString());
        PageIndicator pageIndicator = mNImageBrowserActivity.p;
        if (pageIndicator != null) {
            TextView textView = (TextView) ((TypedDelegate) pageIndicator).delegate;
            if (textView != null) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(i + 1);
                stringBuilder.append("/");
                Reference reference = MNImageBrowserActivity.t;
                // The total comes from the activity held by the weak reference t, or is 0 when
                // that reference or its target is gone; i is reused to hold it.
                i = (reference == null || reference.get() == null) ? new ArrayList().size() : ((MNImageBrowserActivity) MNImageBrowserActivity.t.get()).j.size();
                stringBuilder.append(i);
                textView.setText(stringBuilder.toString());
            }
        }
    }
}
