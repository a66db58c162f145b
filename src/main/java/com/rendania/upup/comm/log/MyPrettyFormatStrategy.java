/*
 * Builder fields hold the settings until build(), which copies them into final fields, so a built
 * strategy never changes. Each log() call works out the tag with formatTag first. It then sends
 * every line it makes (thread name, caller frames, message chunks) to the same LogStrategy as
 * separate entries with that priority and tag. firstCallerIndex finds where the caller frames
 * begin.
 */
package com.rendania.upup.comm.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.LogcatLogStrategy;

import java.nio.charset.StandardCharsets;

/**
 * Formats each record for its LogStrategy (logcat unless one is given): the thread's name when
 * asked, the calling methods when methodCount is above 0, then the message in chunks that logcat
 * takes whole. The tag is the global tag, joined by "-" to the record's own tag when it has one.
 */
public class MyPrettyFormatStrategy implements FormatStrategy {

    /** Logcat drops what passes about 4000 bytes in one entry. */
    private static final int CHUNK_SIZE = 4000;

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    @NonNull
    private final LogStrategy logStrategy;
    @Nullable
    private final String tag;

    private MyPrettyFormatStrategy(@NonNull Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        // A null strategy, which is the builder's default, falls back to logcat.
        logStrategy = builder.logStrategy == null ? new LogcatLogStrategy() : builder.logStrategy;
        tag = builder.tag;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, @Nullable String onceOnlyTag, @NonNull String message) {
        String fullTag = formatTag(onceOnlyTag);
        if (showThreadInfo) {
            logStrategy.log(priority, fullTag, "Thread: " + Thread.currentThread().getName());
        }
        if (methodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // methodOffset skips that many further frames past the first caller.
            int first = firstCallerIndex(trace) + methodOffset;
            // Walks from the deepest wanted frame back to the first caller, so outer callers print
            // first: with first 3, methodCount 2 and 10 frames, i is 4 and then 3. When no caller
            // frame is found, first equals trace.length and nothing prints. The i >= 0 test keeps
            // a negative first from indexing below the array.
            for (int i = Math.min(first + methodCount, trace.length) - 1; i >= first && i >= 0; i--) {
                StackTraceElement e = trace[i];
                logStrategy.log(priority, fullTag, e.getClassName() + "." + e.getMethodName()
                        + " (" + e.getFileName() + ":" + e.getLineNumber() + ")");
            }
        }
        // Size is counted in UTF-8 bytes, the unit of CHUNK_SIZE, not in chars.
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= CHUNK_SIZE) {
            logStrategy.log(priority, fullTag, message);
            return;
        }
        int count;
        for (int i = 0; i < bytes.length; i += count) {
            count = Math.min(bytes.length - i, CHUNK_SIZE);
            // Steps back over continuation bytes (10xxxxxx) so no chunk ends inside a character.
            // Example: a 3-byte character starts at byte 3998. Bytes 4000 and 3999 are
            // continuations, so count drops to 3998 and the next chunk starts with the whole
            // character.
            while (i + count < bytes.length && (bytes[i + count] & 0xC0) == 0x80) {
                count--;
            }
            logStrategy.log(priority, fullTag, new String(bytes, i, count, StandardCharsets.UTF_8));
        }
    }

    /** The first frame outside this class and the logger that called it. */
    private static int firstCallerIndex(StackTraceElement[] trace) {
        // Skips Thread frames (getStackTrace itself), dalvik frames, this class and the listed
        // prefixes. Returns trace.length when every frame matches.
        for (int i = 0; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.startsWith("java.lang.Thread") && !name.startsWith("dalvik.") && !name.equals(MyPrettyFormatStrategy.class.getName())
                    && !name.startsWith("logger.") && !name.startsWith("com.rendania.upup.comm.InitLoggerListener")) {
                return i;
            }
        }
        return trace.length;
    }

    @Nullable
    private String formatTag(@Nullable String onceOnlyTag) {
        // Global "PRETTY_LOGGER" with "Net" gives "PRETTY_LOGGER-Net". A null or empty
        // onceOnlyTag, or one equal to the global tag, gives the global tag alone.
        if (onceOnlyTag != null && !onceOnlyTag.isEmpty() && !onceOnlyTag.equals(tag)) {
            return tag + "-" + onceOnlyTag;
        }
        return tag;
    }

    public static class Builder {
        /**
         * Defaults: thread line on, two caller frames, no offset, logcat, tag "PRETTY_LOGGER".
         */
        boolean showThreadInfo = true;
        int methodCount = 2;
        int methodOffset = 0;
        @Nullable
        LogStrategy logStrategy;
        @Nullable
        String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        @NonNull
        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        @NonNull
        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        @NonNull
        public Builder methodOffset(int val) {
            methodOffset = val;
            return this;
        }

        @NonNull
        public Builder logStrategy(@Nullable LogStrategy val) {
            logStrategy = val;
            return this;
        }

        @NonNull
        public Builder tag(@Nullable String val) {
            tag = val;
            return this;
        }

        @NonNull
        public MyPrettyFormatStrategy build() {
            return new MyPrettyFormatStrategy(this);
        }
    }
}
