/*
 * Adapts a HistoryJsonStream.CharSink write onto one of two targets chosen by kind, so one class
 * can stand in for either callback.
 */
package co.rendania.module_translate.ui.db.history;

import java.io.IOException;

public final class ChunkSinkAdapter implements HistoryJsonStream.CharSink {

    public final int kind;
    public final Object target;

    public ChunkSinkAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void write(char[] buffer, int offset, int length) throws IOException {
        // Kind 0 sends the chars through ChunkWriter.writeChunk with target as a ChunkSink; any
        // other kind calls write on target as an ElementSink. A kind that does not match target's
        // real type fails with ClassCastException on the first write.
        switch (kind) {
            case 0 -> HistoryJsonStream.ChunkWriter.writeChunk(
                    (HistoryJsonStream.ChunkSink) target, buffer, offset, length);
            default -> ((HistoryJsonStream.ElementSink) target).write(buffer, offset, length);
        }
    }

}
