/*
 * Runnable that passes a buffering progress value to the result of com.bumptech.glide.d.h(), doing
 * nothing when that is null; both type branches act the same.
 */
package app.player;

public final class BufferProgressTask implements Runnable {
    public BufferProgressTask(int i, int taskType) {
        type = taskType;
        progress = i;
    }

    public void run() {
        switch (type) {
            case 0:
                if (com.bumptech.glide.d.h() != null)
                    com.bumptech.glide.d.h().setBufferProgress(progress);
                break;
            default:
                if (com.bumptech.glide.d.h() != null) {
                    com.bumptech.glide.d.h().setBufferProgress(progress);
                }
                break;
        }
    }

    public final int progress;
    public final int type;
}
