/*
 * Draws web content clipped to a rounded rectangle, with topRadius used for both top corners and
 * bottomRadius for both bottom corners. Each draw rebuilds the path from the current view size and
 * both fields, which default to 0 and give square corners.
 */
package cn.dorlenix.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.webkit.WebView;

public class HYRoundWebView extends WebView {

    public float topRadius;
    public float bottomRadius;

    public HYRoundWebView(Context context) {
        super(context);
    }

    public HYRoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HYRoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Path path = new Path();
        // addRoundRect reads x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the first four values round the top corners.
        float[] radius = new float[]{topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius,bottomRadius, bottomRadius};
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
