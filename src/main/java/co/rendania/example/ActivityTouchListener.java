/*
 * Forwards touch events to one of two static handlers, chosen by the selector, along with the
 * captured target and extra object. Selector 0 treats them as a TmkEngineTestActivity and a
 * ListView. Any other value treats them as an EditText and a String for InputMethodUtils.a.
 */
package co.rendania.example;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lzf.easyfloat.utils.InputMethodUtils;

public final class ActivityTouchListener implements View.OnTouchListener {
    // Chooses which touch handler this instance forwards to.
    public final int selector;
    public final Object extra;
    /**
     * Typed as KeyEvent.Callback so that both an activity and an EditText fit here; each branch
     * casts it to the type it needs.
     */
    public final KeyEvent.Callback target;

    public ActivityTouchListener(int selector, KeyEvent.Callback callback, Object extra) {
        this.selector = selector;
        this.target = callback;
        this.extra = extra;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object value;
        // The handler's boolean is returned as is, so the handler decides whether Android treats
        // the touch as consumed.
        switch (this.selector) {
            case 0:
                value = this.extra;
                return TmkEngineTestActivity.onListTouch((TmkEngineTestActivity) this.target, (ListView) value, view, motionEvent);
            default:
                value = this.extra;
                return InputMethodUtils.a((EditText) this.target, (String) value, view, motionEvent);
        }
    }
}
