/*
 * Converts each legacy HistoryEntity row, held as a whole messages array and an optional
 * aiSummaryJson text, into HistoryMessageChunk rows of at most CHUNK_CHARS chars and one
 * HistoryContent row that records the message count, summary length and a SHA-256 hex digest.
 * migrate splits the legacy array through HistoryJsonStream into MigrationSink, which opens one
 * payloadWriter per element, then copies the summary and calls publish, all in one database
 * transaction. The read methods call migrate first, then stream chunks back through PayloadReader.
 * Index -1 always names the summary and indexes from 0 name messages.
 */
package co.rendania.module_translate.ui.db.history;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public final class HistoryStore {

    public static final int CHUNK_CHARS = 8192;
    private static final int LEGACY_CODE_POINTS = CHUNK_CHARS / 2;

    private final HistoryDatabase database;
    private final Runnable checkCancelled;
    private boolean migrating;

    public HistoryStore(HistoryDatabase database) {
        this(database, () -> {
        });
    }

    public HistoryStore(HistoryDatabase database, Runnable checkCancelled) {
        this.database = Objects.requireNonNull(database, "database");
        this.checkCancelled = Objects.requireNonNull(checkCancelled, "checkCancelled");
    }

    /**
     * Runs under the database monitor and a transaction; returns the stored message count at once
     * if HistoryContent already has a row, so repeated calls do no work. The migrating flag
     * rejects a nested call from the same thread, which the reentrant monitor would otherwise
     * admit.
     */
    public int migrate(long date) throws IOException {

        synchronized (database) {
            checkCancelled.run();
            if (migrating)
                throw new IOException("History migration cannot reenter itself");
            database.begin();
            boolean commit = false;
            migrating = true;
            try {
                Content existing = findContent(date);
                if (existing != null) {
                    commit = true;
                    return existing.messageCount;
                }
                boolean summaryPresent;
                // The probe reads 1 for a NULL column, and instr returns a nonzero position when a
                // NUL char is present; either NUL check aborts before any chunk is written.
                try (HistoryDatabase.Cursor probe = database.query(
                        "SELECT messages IS NULL, aiSummaryJson IS NULL, instr(messages,char(0)), instr(aiSummaryJson,char(0)) "
                                + "FROM HistoryEntity WHERE date=?", date)) {
                    if (!probe.next())
                        throw new IOException("History record does not exist: " + date);
                    if (probe.number(0) != 0)
                        throw new IOException("History message array is null: " + date);
                    if (probe.number(2) != 0 || probe.number(3) != 0)
                        throw new IOException("Legacy history contains an embedded NUL: " + date);
                    summaryPresent = probe.number(1) == 0;
                }
                // Clears any chunk rows already stored under this date, so the new chunks, whose
                // indexes start at 0, do not collide with or mix into old ones.
                database.execute("DELETE FROM HistoryMessageChunk WHERE historyId=?", date);
                // One digest is shared by every message writer and then the summary writer, so the
                // checksum covers all chunks in the order they are written.
                MessageDigest digest = sha256();
                MigrationSink sink = new MigrationSink(date, digest);
                try (Reader input = legacyReader(date, "messages")) {
                    HistoryJsonStream.split(input, sink);
                }
                // Stays -1 when aiSummaryJson is NULL; publish stores it as is, and openPayload
                // and readSummary read -1 as "no summary".
                long summaryChars = -1;
                if (summaryPresent) {
                    try (Reader input = legacyReader(date, "aiSummaryJson")) {
                        Writer output = payloadWriter(date, -1, digest);
                        summaryChars = copy(input, output);
                        output.close();
                    }
                }
                publish(date, sink.count, summaryChars, digest);
                commit = true;
                return sink.count;
            } finally {
                // database.end receives commit as true only when the existing row was found or
                // publish succeeded; migrating is reset even if end throws.
                try {
                    database.end(commit);
                } finally {
                    migrating = false;
                }
            }
        }
    }

    /**
     * The caller owns the returned reader and must close it to close the cursor. Messages are
     * passed -1 as the expected length, so PayloadReader only requires them to be nonempty, while
     * the summary must match its recorded length exactly.
     */
    public Reader openPayload(long date, int index) throws IOException {
        if (index < -1)
            throw new IllegalArgumentException("Invalid payload index");
        Content content = requireContent(date);
        if (index >= content.messageCount || (index == -1 && content.summaryChars == -1))
            throw new IOException("History payload does not exist: " + date + '/' + index);
        HistoryDatabase.Cursor cursor = database.query(
                "SELECT chunkIndex,content FROM HistoryMessageChunk WHERE historyId=? AND messageIndex=? ORDER BY chunkIndex",
                date, index);
        return new PayloadReader(cursor, index == -1 ? content.summaryChars : -1, checkCancelled);
    }

    /**
     * The digest is updated with each chunk's UTF-8 bytes right after that chunk's row is
     * inserted, so publish must run only after every writer has been closed.
     */
    public Writer payloadWriter(long date, int index, MessageDigest digest) {
        if (index < -1)
            throw new IllegalArgumentException("Invalid payload index");
        Objects.requireNonNull(digest, "digest");
        // A one-element array serves as a counter the lambda can change; chunk indexes run 0, 1, 2
        // in insert order.
        int[] sequence = new int[1];
        return HistoryJsonStream.chunkedWriter(chunk -> {
            checkCancelled.run();
            database.execute(
                    "INSERT INTO HistoryMessageChunk(historyId,messageIndex,chunkIndex,content) VALUES(?,?,?,?)",
                    date, index, sequence[0], chunk);
            digest.update(chunk.getBytes(StandardCharsets.UTF_8));
            // The check runs after the insert, so the chunk with index Integer.MAX_VALUE is stored
            // and the next chunk never gets an index that overflows to a negative value.
            if (sequence[0] == Integer.MAX_VALUE)
                throw new IOException("Too many history chunks");
            sequence[0]++;
        }, CHUNK_CHARS);
    }

    public void publish(long date, int messageCount, long summaryChars, MessageDigest digest) {
        if (messageCount < 0 || summaryChars < -1)
            throw new IllegalArgumentException("Invalid content metadata");
        // MessageDigest.digest() also resets the digest; the bytes become lowercase hex, 64 chars
        // for SHA-256.
        String checksum = hex(Objects.requireNonNull(digest, "digest").digest());
        database.execute(
                "INSERT INTO HistoryContent(historyId,messageCount,summaryChars,digest) VALUES(?,?,?,?)",
                date, messageCount, summaryChars, checksum);
    }

    public String readMessage(long date, int index, int limit) throws IOException {
        checkMessageIndex(index);
        checkLimit(limit);
        // Migrating first lets a caller read any date, whether or not it has been converted yet.
        migrate(date);
        try (Reader input = openPayload(date, index)) {
            return readLimited(input, limit);
        }
    }

    /**
     * Returns null when the record has no summary. The recorded length is checked against limit
     * before any chunk is read, which avoids loading a summary that is too large.
     */
    public String readSummary(long date, int limit) throws IOException {
        checkLimit(limit);
        migrate(date);
        Content content = requireContent(date);
        if (content.summaryChars == -1)
            return null;
        if (content.summaryChars > limit)
            throw new ContentTooLargeException();
        try (Reader input = openPayload(date, -1)) {
            return readLimited(input, limit);
        }
    }

    /**
     * Streams the whole message with no size limit, for use when readMessage would throw
     * ContentTooLargeException.
     */
    public void copyMessage(long date, int index, Writer output) throws IOException {
        checkMessageIndex(index);
        Objects.requireNonNull(output, "output");
        migrate(date);
        try (Reader input = openPayload(date, index)) {
            copy(input, output);
        }
    }

    private Content findContent(long date) throws IOException {
        try (HistoryDatabase.Cursor cursor = database.query(
                "SELECT messageCount,summaryChars FROM HistoryContent WHERE historyId=?", date)) {
            if (!cursor.next())
                return null;
            long count = cursor.number(0);
            long summary = cursor.number(1);
            // The count must fit in an int because message indexes are ints.
            if (count < 0 || count > Integer.MAX_VALUE || summary < -1)
                throw new IOException("Invalid history content metadata: " + date);
            return new Content((int) count, summary);
        }
    }

    private Content requireContent(long date) throws IOException {
        Content content = findContent(date);
        if (content == null)
            throw new IOException("History content is not published: " + date);
        return content;
    }

    /**
     * Reads one legacy column in slices of LEGACY_CODE_POINTS code points with SQLite substr. For
     * example, 5000 BMP chars: offset 1 returns 4096, offset 4097 returns 904, offset 5001 returns
     * "", which ends the stream.
     */
    private Reader legacyReader(long date, String column) {
        return new Reader() {
            // SQLite substr() positions are 1-based code points
            private long codePointOffset = 1;
            private int offset;
            private String chunk = "";
            private boolean finished;
            private boolean closed;

            @Override
            public int read(char[] output, int off, int len) throws IOException {
                if (closed)
                    throw new IOException("Reader is closed");
                checkRange(output.length, off, len);
                if (len == 0)
                    return 0;
                if (offset == chunk.length()) {
                    if (finished)
                        return -1;
                    checkCancelled.run();
                    try (HistoryDatabase.Cursor cursor = database.query(
                            "SELECT substr(" + column + ",?," + LEGACY_CODE_POINTS + ") FROM HistoryEntity WHERE date=?",
                            codePointOffset, date)) {
                        if (!cursor.next() || cursor.isNull(0))
                            throw new IOException("Legacy history content disappeared: " + date);
                        chunk = cursor.text(0);
                    }
                    offset = 0;
                    // 4096 code points take at most 8192 UTF-16 chars, when each one is a
                    // surrogate pair, so a longer slice means the text was not read as expected.
                    if (chunk.length() > CHUNK_CHARS) throw new IOException("Oversized legacy chunk");
                    if (chunk.isEmpty()) {
                        finished = true;
                        return -1;
                    }
                    // Advances by code points, not chars, because substr positions count code
                    // points.
                    codePointOffset += chunk.codePointCount(0, chunk.length());
                }
                int count = Math.min(len, chunk.length() - offset);
                chunk.getChars(offset, offset + count, output, off);
                offset += count;
                return count;
            }

            @Override
            public void close() {
                closed = true;
                chunk = "";
            }
        };
    }

    /**
     * Each read is checked before it is appended, so the builder never grows past limit. With
     * limit 10000, reads of 8192 and 8192 fail on the second because 8192 > 1808; with limit 0,
     * only an empty payload returns, as "".
     */
    private static String readLimited(Reader input, int limit) throws IOException {
        StringBuilder builder = new StringBuilder(Math.min(limit, CHUNK_CHARS));
        char[] buffer = new char[CHUNK_CHARS];
        for (;;) {
            int count = input.read(buffer, 0, buffer.length);
            if (count == -1)
                return builder.toString();
            if (count > limit - builder.length())
                throw new ContentTooLargeException();
            builder.append(buffer, 0, count);
        }
    }

    /**
     * Returns the number of UTF-16 chars copied; migrate records this as the summary length.
     */
    private static long copy(Reader input, Writer output) throws IOException {
        char[] buffer = new char[CHUNK_CHARS];
        long total = 0;
        for (int count; (count = input.read(buffer, 0, buffer.length)) != -1;) {
            output.write(buffer, 0, count);
            total += count;
        }
        return total;
    }

    private static void checkLimit(int limit) {
        if (limit < 0)
            throw new IllegalArgumentException("Content limit must be nonnegative");
    }

    private static void checkMessageIndex(int index) {
        if (index < 0)
            throw new IllegalArgumentException("Message index must be nonnegative");
    }

    private static void checkRange(int length, int off, int len) {
        if (off < 0 || len < 0 || off > length || len > length - off)
            throw new IndexOutOfBoundsException();
    }

    /**
     * Writes each byte as its high nibble, then its low nibble.
     */
    private static String hex(byte[] value) {
        char[] text = new char[value.length * 2];
        char[] digits = "0123456789abcdef".toCharArray();
        for (int i = 0; i < value.length; i++) {
            text[i * 2] = digits[(value[i] & 0xff) >>> 4];
            text[i * 2 + 1] = digits[value[i] & 0xf];
        }
        return new String(text);
    }

    public static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException error) {
            throw new IllegalStateException("SHA-256 is unavailable", error);
        }
    }

    /**
     * Receives one callback set per array element and opens a fresh payloadWriter for each one;
     * count, which migrate reads, counts only elements that endElement closed.
     */
    public final class MigrationSink implements HistoryJsonStream.ElementSink {
        private final long id;
        private final MessageDigest digest;
        private Writer writer;
        int count;

        public MigrationSink(long id, MessageDigest digest) {
            this.id = id;
            this.digest = digest;
        }

        @Override
        public void beginElement(int index) {
            writer = payloadWriter(id, index, digest);
        }
        @Override
        public void write(char[] buffer, int offset, int length) throws IOException {writer.write(buffer, offset, length);}
        @Override
        public void endElement() throws IOException {
            writer.close();
            count++;
        }
    }

    /**
     * summaryChars is -1 when there is no summary.
     */
    public static final class Content {

        final int messageCount;
        final long summaryChars;

        public Content(int messageCount, long summaryChars) {
            this.messageCount = messageCount;
            this.summaryChars = summaryChars;
        }

    }

    public static final class ContentTooLargeException extends IOException {

        private static final long serialVersionUID = 1L;

        public ContentTooLargeException() {
            super("History content exceeds the memory budget; use streaming access");
        }

    }

    public static final class PayloadReader extends Reader {
        private final HistoryDatabase.Cursor cursor;
        /**
         * -1 means the exact length is unknown; 0 or more means the chunks must sum to exactly
         * this many chars.
         */
        private final long expectedChars;
        private final Runnable checkCancelled;
        private String chunk = "";
        private long nextIndex;
        private long totalChars;
        private int offset;
        private boolean finished;
        private boolean closed;

        public PayloadReader(
                HistoryDatabase.Cursor cursor, long expectedChars, Runnable checkCancelled)
        {
            this.cursor = cursor;
            this.expectedChars = expectedChars;
            this.checkCancelled = checkCancelled;
        }

        @Override
        public int read(char[] buffer, int off, int len) throws IOException {
            if (closed)
                throw new IOException("Reader is closed");
            HistoryStore.checkRange(buffer.length, off, len);
            if (len == 0)
                return 0;
            if (offset == chunk.length()) {
                if (finished)
                    return -1;
                checkCancelled.run();
                // At the end of the rows, a known length must match the total read so far, and an
                // unknown one must not be zero. For example, a recorded 10000 with only an
                // 8192-char chunk present fails here.
                if (!cursor.next()) {
                    if (expectedChars >= 0 && totalChars != expectedChars
                            || expectedChars == -1 && totalChars == 0)
                        throw new IOException("History payload has missing chunks");
                    finished = true;
                    return -1;
                }
                // chunkIndex must go 0, 1, 2 with no gaps, so a missing middle chunk fails even
                // when the total length would still match.
                if (cursor.number(0) != nextIndex++)
                    throw new IOException("History chunk sequence has a gap");
                chunk = cursor.text(1);
                offset = 0;
                if (chunk == null || chunk.isEmpty() || chunk.length() > CHUNK_CHARS)
                    throw new IOException("Invalid history chunk size");
                totalChars += chunk.length();
                if (expectedChars >= 0 && totalChars > expectedChars)
                    throw new IOException("History summary exceeds its recorded length");
            }
            int count = Math.min(len, chunk.length() - offset);
            chunk.getChars(offset, offset + count, buffer, off);
            offset += count;
            return count;
        }

        /**
         * Close can be called more than once; only the first call closes the cursor.
         */
        @Override
        public void close() {
            if (closed)
                return;
            closed = true;
            chunk = "";
            cursor.close();
        }

    }

}
