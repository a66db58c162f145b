/*
 * Long-press handler for a photo page that, when the activity has a long-click listener o, opens
 * an alert dialog whose content wraps the pressed photo view. The listener is taken to be a
 * MultiCallbackHolder whose delegate is an EChatFragment, and the fragment's i() supplies the
 * builder's context.
 */
package app.imagebrowser;

import app.imagebrowser.listener.OnLongClickListener;

import app.log.MultiCallbackHolder;

import app.dialog.content.BoundedHolder;

import app.dialog.builder.AlertDialogBuilder;

import app.dialog.holder.DialogHolder;

import app.dialog.view.AlertDialogHolder;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.k_2;
import com.github.dormetix.chat.EChatFragment;
import com.maning.imagebrowserlibrary.view.photoview.PhotoView;

public final class LongClickListener implements View.OnLongClickListener {

    public final ImagePagerAdapter adapter;
    public final PhotoView photoView;

    public LongClickListener(ImagePagerAdapter imagePagerAdapter, PhotoView photoView, int position, String source) {
        this.adapter = imagePagerAdapter;
        this.photoView = photoView;
    }

    @Override
    public final boolean onLongClick(View view) {
        OnLongClickListener onLongClickListener = adapter.activity.o;
        if (onLongClickListener != null) {
            MultiCallbackHolder adapter = (MultiCallbackHolder) onLongClickListener;
            EChatFragment mainActivity = (EChatFragment) adapter.delegate;
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(mainActivity.i());
            dialogBuilder.contentHolder = new BoundedHolder(mainActivity, photoView);
            DialogHolder dialogHolder = dialogBuilder.build();
            try {
                // The dialog is shown only when it was built; a missing builder on the holder is
                // first recreated from the holder's context.
                Dialog dialog = (AlertDialogHolder) dialogHolder.dialog;
                if (dialog != null) {
                    if (dialogHolder.builder == null) {
                        dialogHolder.builder = new AlertDialogBuilder((Activity) dialogHolder.context);
                    }
                    dialog.show();
                }
            } catch (Exception e) {
                // Any failure while showing is passed to k_2.b instead of reaching the view.
                k_2.b(e);
            }
        }
        // Returns false in every path, so the long press is reported as not consumed.
        return false;
    }
}
