/*
 * Keeps the newest 200 peak values, oldest first, which the producer's thread shifts and appends
 * to while a background thread paints them as vertical bars centred on the view's midline. Both
 * threads touch the peaks array only inside blocks synchronized on it, and running is volatile so
 * the loop sees stopView's change. stopView ends the thread and zeroes the history, so a later
 * startView begins from a flat line.
 */
package co.rendania.speech.save;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;

import java.util.Arrays;

/**
 * Scrolling waveform of one recording channel. setDataList adds the newest samples at the right;
 * a drawing thread, running between startView and stopView, redraws the view about 30 times a
 * second while it is on screen.
 */
public class RecordWaveTextureView extends TextureView {
    private static final int POINTS = 200;
    private static final long FRAME_MS = 33;

    private final String name;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final short[] peaks = new short[POINTS];
    private int backColor = Color.WHITE;
    private volatile boolean running;
    private Thread drawThread;

    public RecordWaveTextureView(Context context, String name) {
        super(context);
        this.name = name;
        paint.setStrokeWidth(2f);
        paint.setColor(Color.BLUE);
    }

    public String getName() {
        return name;
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
    }

    public void setColorBack(int color) {
        backColor = color;
    }

    /**
     * Each call adds one point: the peak amplitude of the first length samples.
     */
    public void setDataList(short[] samples, int length) {
        int peak = 0;
        for (int i = 0; i < Math.min(length, samples.length); i++) {
            peak = Math.max(peak, Math.abs((int) samples[i]));
        }
        synchronized (peaks) {
            // Shifts every point one slot left, dropping the oldest, so the last slot always holds
            // the newest peak.
            System.arraycopy(peaks, 1, peaks, 0, POINTS - 1);
            // Math.abs of -32768 is 32768, which would wrap to -32768 as a short; the cap keeps it
            // at 32767.
            peaks[POINTS - 1] = (short) Math.min(peak, Short.MAX_VALUE);
        }
    }

    public void startView() {
        // A second call while running returns here, so at most one drawing thread exists at a
        // time.
        if (running) {
            return;
        }
        running = true;
        drawThread = new Thread(() -> {
            while (running) {
                // Until the view's surface texture is available there is nothing to draw on, so
                // frames are skipped.
                if (isAvailable()) {
                    drawWave();
                }
                try {
                    Thread.sleep(FRAME_MS);
                } catch (InterruptedException e) {
                    // An interrupt from stopView wakes the sleep and ends the thread at once
                    // instead of after up to 33 ms.
                    return;
                }
            }
        }, "wave-" + name);
        drawThread.start();
    }

    public void stopView() {
        running = false;
        if (drawThread != null) {
            drawThread.interrupt();
            drawThread = null;
        }
        synchronized (peaks) {
            Arrays.fill(peaks, (short) 0);
        }
    }

    private void drawWave() {
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(backColor);
            float mid = getHeight() / 2f;
            float step = getWidth() / (float) POINTS;
            synchronized (peaks) {
                for (int i = 0; i < POINTS; i++) {
                    // Example: a peak of 16384 on a 200 px tall view gives h = 16384 / 32768 * 100
                    // = 50, a bar from y 50 to 150; silence still draws a 1 px stub.
                    float h = Math.max(1f, peaks[i] / 32768f * mid);
                    float x = i * step;
                    canvas.drawLine(x, mid - h, x, mid + h, paint);
                }
            }
        } finally {
            unlockCanvasAndPost(canvas);
        }
    }
}
