/*
 * Stand-in for raphets' RoundImageView (not served): a plain ImageView that shows its image
 * without the rounded clip.
 */
package org.raphets.roundimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
