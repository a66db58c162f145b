/*
 * Click listener for a picture preview: mode 0 opens the right-picture preview for the held
 * ImageView and any other mode opens the wrong-picture preview, each also receiving the clicked
 * view.
 */
package app.audio;

import android.view.View;
import android.widget.ImageView;

import co.rendania.new_user.ui.provider.TranslatorPicProvider;

public final class TranslatorPicClickListener implements View.OnClickListener {

    public final ImageView imageView;
    public final int mode;

    public TranslatorPicClickListener(ImageView imageView, int mode) {
        this.mode = mode;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            TranslatorPicProvider.openRightPicPreview(imageView, v);
        }else {
            TranslatorPicProvider.openWrongPicPreview(imageView, v);
        }
    }
}
