package co.rendania.example;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class SpeechMsgListView extends ListView {
    private final Handler handler;
    private boolean isScrolling;
    private Runnable autoScrollRunnable;

    public SpeechMsgListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.isScrolling = false;
        this.handler = new Handler();
        // Pauses auto-scroll while touched and resumes it 5 seconds after release.
        setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // On a touch down, TRANSCRIPT_MODE_DISABLED stops new rows from forcing a scroll,
                // and any pending resume is cancelled.
                if (action == MotionEvent.ACTION_DOWN) {
                    SpeechMsgListView.this.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
                    SpeechMsgListView.this.handler.removeCallbacks(SpeechMsgListView.this.autoScrollRunnable);
                    SpeechMsgListView.this.isScrolling = true;
                    return false;
                } else if (action != MotionEvent.ACTION_UP) {
                    return false;
                } else {
                    SpeechMsgListView.this.handler.postDelayed(SpeechMsgListView.this.autoScrollRunnable, 5000L);
                    return false;
                }
            }
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override // android.widget.AbsListView.OnScrollListener
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override // android.widget.AbsListView.OnScrollListener
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Once a fling settles after a user touch, the resume is scheduled again from this
                // point.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && SpeechMsgListView.this.isScrolling) {
                    SpeechMsgListView.this.handler.postDelayed(SpeechMsgListView.this.autoScrollRunnable, 5000L);
                }
            }
        });
        // Assigned after the listeners are set; they read the field only when events fire, by
        // which time it is set.
        this.autoScrollRunnable = () -> {
            // The list follows new rows again.
            setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            isScrolling = false;
        };
    }
}
