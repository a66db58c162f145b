/*
 * Pager adapter that builds one page per source string in the activity's list j. instantiateItem
 * inflates the page layout, wires the click and long-click listeners, shows an optional progress
 * layout and starts a Glide bitmap load into the photo view. destroyItem and isViewFromObject
 * treat the page view itself as the page key. setPrimaryItem records the page currently in front.
 */
package app.imagebrowser;

import J0.m_2;
import J0.t_2;

import S0.f;

import app.permission.PermissionHelper;

import app.player.ImageLoadHider;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.j_2;
import com.maning.imagebrowserlibrary.MNImageBrowserActivity;
import com.maning.imagebrowserlibrary.R;
import com.maning.imagebrowserlibrary.view.photoview.PhotoView;

public final class ImagePagerAdapter extends PagerAdapter {
    /**
     * Last page passed to setPrimaryItem; null until the pager first reports one.
     */
    public View currentView;
    public final MNImageBrowserActivity activity;
    public final LayoutInflater inflater;

    public ImagePagerAdapter(MNImageBrowserActivity mNImageBrowserActivity) {
        this.activity = mNImageBrowserActivity;
        this.inflater = LayoutInflater.from(mNImageBrowserActivity.b);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Page count follows the size of list j, so an empty list yields no pages.
        return this.activity.j.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false; the page is attached explicitly at the end of this
        // method.
        View page = this.inflater.inflate(R.layout.mn_image_browser_item_show_image, container, false);
        PhotoView photoView = (PhotoView) page.findViewById(R.id.imageView);
        RelativeLayout browserRoot = (RelativeLayout) page.findViewById(R.id.rl_browser_root);
        RelativeLayout progressContainer = (RelativeLayout) page.findViewById(R.id.progress_view);
        MNImageBrowserActivity mNImageBrowserActivity = this.activity;
        String source = (String) mNImageBrowserActivity.j.get(position);
        // Root taps use mode 0 and photo taps use mode 1 of ClickListener; both listeners share
        // this adapter.
        browserRoot.setOnClickListener(new ClickListener(this));
        photoView.setOnClickListener(new ClickListener(this, photoView, position, source));
        photoView.setOnLongClickListener(new LongClickListener(this, photoView, position, source));
        // s is a layout resource id; zero means no custom progress view, so the container is
        // hidden.
        int progressLayout = mNImageBrowserActivity.s;
        if (progressLayout != 0) {
            View progressView = this.inflater.inflate(progressLayout, null);
            if (progressView != null) {
                // Clears whatever the item layout put in the container before adding the custom
                // view.
                progressContainer.removeAllViews();
                progressContainer.addView(progressView);
                progressContainer.setVisibility(View.VISIBLE);
            } else {
                progressContainer.setVisibility(View.GONE);
            }
        } else {
            progressContainer.setVisibility(View.GONE);
        }
        PermissionHelper permissionHelper = mNImageBrowserActivity.n;
        MNImageBrowserActivity context = mNImageBrowserActivity.b;
        permissionHelper.getClass();
        // Loads source as a Bitmap into the photo view, with the default placeholder until it
        // arrives. The progress container goes to ImageLoadHider.
        com.bumptech.glide.b_2.d(context).j(Bitmap.class).b(j_2.k).C(source).b(((f) new f().m(m_2.b, new t_2(), true)).j(com.github.dormetix.chat.R.drawable.default_placeholder)).B(new ImageLoadHider(progressContainer)).z(photoView);
        // The pager expects the page to be added to the container here; the returned view is also
        // the key that isViewFromObject compares.
        container.addView(page);
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.currentView = (View) object;
    }
}
