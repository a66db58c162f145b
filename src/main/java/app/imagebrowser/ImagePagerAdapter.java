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

/**
 * One page per entry in the activity's j. Each page view also serves as the key object the pager
 * tracks.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public View currentView;
    public final MNImageBrowserActivity activity;
    public final LayoutInflater inflater;

    public ImagePagerAdapter(MNImageBrowserActivity mNImageBrowserActivity) {
        this.activity = mNImageBrowserActivity;
        this.inflater = LayoutInflater.from(mNImageBrowserActivity.b);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The key object is the page view itself, as returned by instantiateItem.
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.activity.j.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // Not attached on inflate, because the page is added to the container explicitly just
        // before returning.
        View inflate = this.inflater.inflate(R.layout.mn_image_browser_item_show_image, viewGroup, false);
        PhotoView photoView = (PhotoView) inflate.findViewById(R.id.imageView);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_browser_root);
        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.progress_view);
        MNImageBrowserActivity mNImageBrowserActivity = this.activity;
        // Entries of j must be Strings, or the cast throws. The string is the source given to the
        // image loader.
        String str = (String) mNImageBrowserActivity.j.get(i);
        relativeLayout.setOnClickListener(new ClickListener(this));
        photoView.setOnClickListener(new ClickListener(this, photoView, i, str));
        photoView.setOnLongClickListener(new LongClickListener(this, photoView, i, str));
        // When s is nonzero, the layout it names is inflated into the progress container and
        // shown. Otherwise the container is hidden.
        int i2 = mNImageBrowserActivity.s;
        if (i2 != 0) {
            View inflate2 = this.inflater.inflate(i2, null);
            if (inflate2 != null) {
                relativeLayout2.removeAllViews();
                relativeLayout2.addView(inflate2);
                relativeLayout2.setVisibility(View.VISIBLE);
            } else {
                relativeLayout2.setVisibility(View.GONE);
            }
        } else {
            relativeLayout2.setVisibility(View.GONE);
        }
        PermissionHelper permissionHelper = mNImageBrowserActivity.n;
        MNImageBrowserActivity context = mNImageBrowserActivity.b;
        // Throws NullPointerException here if n is null.
        permissionHelper.getClass();
        // Loads str as a Bitmap into the photo view, with the default placeholder until it
        // arrives. The progress container goes to ImageLoadHider.
        com.bumptech.glide.b_2.d(context).j(Bitmap.class).b(j_2.k).C(str).b(((f) new f().m(m_2.b, new t_2(), true)).j(com.github.dormetix.chat.R.drawable.default_placeholder)).B(new ImageLoadHider(relativeLayout2)).z(photoView);
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Matches because instantiateItem returns the page view as its key.
        return view == obj;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        // Tracks the page the pager currently marks as primary.
        this.currentView = (View) obj;
    }
}
