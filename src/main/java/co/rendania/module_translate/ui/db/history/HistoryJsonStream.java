/*
 * Moves history JSON text in and out of bounded pieces without holding all of it in memory.
 * chunkedWriter returns a Writer that cuts everything written to it into strings of at most
 * chunkChars characters for a ChunkSink. split runs a streaming validator over input that must be
 * a JSON array of objects, and forwards each object's exact source text to an ElementSink. Both
 * paths stage characters in a CharBuffer, which never ends a non-final piece on a high surrogate,
 * so a surrogate pair is not split across two pieces.
 */
package co.rendania.module_translate.ui.db.history;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Objects;

public final class HistoryJsonStream {

    /**
     * Receives each finished chunk as its own String, in the order written.
     */
    public interface ChunkSink {
        void write(String value) throws IOException;
    }

    /**
     * For each array element in order, calls arrive as beginElement, then zero or more writes of
     * that element's text, then endElement. If parsing fails partway through an element, the
     * exception propagates and endElement is not called.
     */
    public interface ElementSink {
        void beginElement(int elementIndex) throws IOException;

        void write(char[] value, int offset, int length) throws IOException;

        void endElement() throws IOException;
    }

    public interface CharSink {
        void write(char[] value, int offset, int length) throws IOException;
    }

    /**
     * Fixed-capacity staging area that hands its contents to the sink when it fills up or is
     * flushed.
     */
    public static final class CharBuffer {

        private final CharSink sink;
        private final char[] buffer;
        /**
         * Count of buffered characters. Between calls it stays below capacity, because add flushes
         * on reaching capacity and a flush keeps at most one character.
         */
        private int length;

        public CharBuffer(CharSink sink, int capacity) {
            this.sink = sink;
            this.buffer = new char[capacity];
        }

        public void add(char value) throws IOException {
            buffer[length++] = value;
            if (length == buffer.length) {
                flush(false);
            }
        }

        // Unless final, a trailing high surrogate is held back for the next write.
        public void flush(boolean final_) throws IOException {
            // A trailing high surrogate is kept back when more input may follow. For example, with
            // capacity 4 holding a, b, c and a high surrogate, the sink gets abc and the surrogate
            // moves to index 0 with length 1.
            int writeLength = length;
            if (!final_
                    && writeLength > 0
                    && Character.isHighSurrogate(buffer[writeLength - 1])) {
                writeLength--;
            }
            // Nothing, or only a held-back surrogate, is buffered, so there is nothing to emit
            // yet.
            if (writeLength == 0) {
                return;
            }
            sink.write(buffer, 0, writeLength);
            length -= writeLength;
            // At most one character remains, so moving that one character to the front is enough.
            if (length != 0) {
                buffer[0] = buffer[writeLength];
            }
        }
    }

    /**
     * Writer that adds characters one at a time to a CharBuffer while holding the Writer lock.
     * Chunks reach the sink when the buffer fills, on flush and on close.
     */
    public static final class ChunkWriter extends Writer {

        private final CharBuffer output;
        private boolean closed;

        public ChunkWriter(ChunkSink sink, int chunkChars) {
            // Each emitted piece is copied into a new String, so the sink can keep it after the
            // char buffer is reused.
            output = new CharBuffer((value, offset, length) -> sink.write(new String(value, offset, length)), chunkChars);
        }

        @Override
        public void write(char[] value, int offset, int length) throws IOException {
            synchronized (lock) {
                ensureOpen();
                // Range checks follow the Writer contract. Comparing length with value.length -
                // offset avoids the int overflow that offset + length could cause.
                if (offset < 0 || length < 0 || offset > value.length
                        || length > value.length - offset) {
                    throw new IndexOutOfBoundsException();
                }
                for (int index = offset; index < offset + length; index++) {
                    output.add(value[index]);
                }
            }
        }

        @Override
        public void flush() throws IOException {
            // Emits whatever is buffered even when short, so flushing can produce chunks smaller
            // than chunkChars. A trailing high surrogate still waits for more input.
            synchronized (lock) {
                ensureOpen();
                output.flush(false);
            }
        }

        @Override
        public void close() throws IOException {
            // A second close returns at once. The final flush also emits a held-back high
            // surrogate, and ensureOpen makes later writes and flushes throw IOException.
            synchronized (lock) {
                if (closed) {
                    return;
                }
                closed = true;
                output.flush(true);
            }
        }

        @Override
        public void write(int value) throws IOException {
            synchronized (lock) {
                ensureOpen();
                output.add((char) value);
            }
        }

        @Override
        public void write(String value, int offset, int length) throws IOException {
            synchronized (lock) {
                ensureOpen();
                if (offset < 0 || length < 0 || offset > value.length()
                        || length > value.length() - offset) {
                    throw new IndexOutOfBoundsException();
                }
                for (int index = offset; index < offset + length; index++) {
                    output.add(value.charAt(index));
                }
            }
        }

        @Override
        public Writer append(char value) throws IOException {
            write(value);
            return this;
        }

        @Override
        public Writer append(CharSequence value) throws IOException {
            // A null sequence is written as the four characters null, as Writer.append specifies.
            if (value == null) value = "null";
            return append(value, 0, value.length());
        }

        @Override
        public Writer append(CharSequence value, int start, int end) throws IOException {
            synchronized (lock) {
                ensureOpen();
                if (value == null) value = "null";
                if (start < 0 || end < start || end > value.length()) {
                    throw new IndexOutOfBoundsException();
                }
                for (int index = start; index < end; index++) {
                    output.add(value.charAt(index));
                }
            }
            return this;
        }

        private void ensureOpen() throws IOException {
            if (closed) {
                throw new IOException("Writer is closed");
            }
        }
    }

    /**
     * Recursive-descent JSON validator that consumes input through peek and take. While capturing
     * is set, each consumed character is also copied into output, which is how an element's text
     * reaches the sink unchanged.
     */
    public static final class Parser {

        private final Reader input;
        private final ElementSink sink;
        private final CharBuffer output;
        private final char[] inputBuffer = new char[8192];
        /**
         * Index of the next unread character in inputBuffer. inputLength is how many characters
         * the last read filled, or -1 once the reader has reported end of input.
         */
        private int inputOffset;
        private int inputLength;
        /**
         * Set only while one top-level element is being parsed, so whitespace and commas between
         * elements are not forwarded.
         */
        private boolean capturing;
        /**
         * Number of characters consumed so far; it is used only in error messages.
         */
        private long position;

        public Parser(Reader input, ElementSink sink) {
            this.input = input;
            this.sink = sink;
            // Element text reaches the sink in pieces of at most 8192 characters.
            output = new CharBuffer(sink::write, 8192);
        }

        public void split() throws IOException {
            whitespace();
            expect('[');
            whitespace();
            // For an empty array such as [], the sink is never called.
            if (peek() != ']') {
                for (int elementIndex = 0; ; elementIndex++) {
                    if (peek() != '{') {
                        throw error("Expected a message object");
                    }
                    sink.beginElement(elementIndex);
                    // Capturing begins before object consumes the opening brace, so the text
                    // includes both braces and all inner whitespace. For example, input [ {"a": 1}
                    // , {} ] sends {"a": 1} as element 0 and {} as element 1.
                    capturing = true;
                    // Each top-level element is at depth 1, and every nested object or array adds
                    // one.
                    object(1);
                    // The final flush releases any held-back high surrogate before endElement, so
                    // one element's text never spills into the next.
                    output.flush(true);
                    capturing = false;
                    sink.endElement();
                    whitespace();
                    if (peek() == ']') {
                        break;
                    }
                    expect(',');
                    whitespace();
                    // Stops before elementIndex++ would overflow Integer.MAX_VALUE.
                    if (elementIndex == Integer.MAX_VALUE) {
                        throw error("Too many message objects");
                    }
                }
            }
            expect(']');
            whitespace();
            // Only whitespace may follow the closing bracket.
            if (peek() != -1) {
                throw error("Unexpected content after message array");
            }
        }

        private void value(int depth) throws IOException {
            // Dispatches on the first character. Anything unmatched falls through to number, which
            // reports Expected a JSON value when the character cannot start one, such as + or a
            // letter.
            switch (peek()) {
                case '{' -> object(depth + 1);
                case '[' -> array(depth + 1);
                case '"' -> string();
                case 't' -> literal("true");
                case 'f' -> literal("false");
                case 'n' -> literal("null");
                default -> number();
            }
        }

        private void object(int depth) throws IOException {
            checkDepth(depth);
            expect('{');
            whitespace();
            if (peek() != '}') {
                while (true) {
                    // Keys go through the same string validation as values.
                    string();
                    whitespace();
                    expect(':');
                    whitespace();
                    value(depth);
                    whitespace();
                    if (peek() == '}') {
                        break;
                    }
                    expect(',');
                    whitespace();
                }
            }
            expect('}');
        }

        private void array(int depth) throws IOException {
            checkDepth(depth);
            expect('[');
            whitespace();
            if (peek() != ']') {
                while (true) {
                    value(depth);
                    whitespace();
                    if (peek() == ']') {
                        break;
                    }
                    expect(',');
                    whitespace();
                }
            }
            expect(']');
        }

        private void string() throws IOException {
            expect('"');
            while (true) {
                // take throws on end of input, so an unterminated string fails with Unexpected end
                // of JSON.
                int value = take();
                if (value == '"') {
                    return;
                }
                // Raw characters below 0x20 are not accepted inside a string; only their escaped
                // form is.
                if (value < 0x20) {
                    throw error("Unescaped control character in string");
                }
                if (value != '\\') {
                    continue;
                }
                value = take();
                if (value == 'u') {
                    for (int index = 0; index < 4; index++) {
                        value = take();
                        if (!digit(value)
                                && (value < 'a' || value > 'f')
                                && (value < 'A' || value > 'F')) {
                            throw error("Invalid unicode escape");
                        }
                    }
                } else if (value != '"' && value != '\\' && value != '/'
                        && value != 'b' && value != 'f' && value != 'n'
                        && value != 'r' && value != 't') {
                    throw error("Invalid string escape");
                }
            }
        }

        /**
         * Follows the JSON number grammar: an optional minus, then either 0 or a run of digits not
         * starting with 0, then an optional fraction and exponent, each needing at least one
         * digit. So 01 fails right after the 0, and 1. fails in digits.
         */
        private void number() throws IOException {
            if (peek() == '-') {
                take();
            }
            int value = peek();
            if (value == '0') {
                take();
                if (digit(peek())) {
                    throw error("Leading zero in number");
                }
            } else if (value < '1' || value > '9') {
                throw error("Expected a JSON value");
            } else {
                digits();
            }
            if (peek() == '.') {
                take();
                digits();
            }
            value = peek();
            if (value == 'e' || value == 'E') {
                take();
                value = peek();
                if (value == '+' || value == '-') {
                    take();
                }
                digits();
            }
        }

        private void digits() throws IOException {
            if (!digit(peek())) {
                throw error("Expected a digit");
            }
            do {
                take();
            } while (digit(peek()));
        }

        private static boolean digit(int value) {
            return value >= '0' && value <= '9';
        }

        private void literal(String value) throws IOException {
            for (int index = 0; index < value.length(); index++) {
                expect(value.charAt(index));
            }
        }

        private void expect(char value) throws IOException {
            if (peek() != value) {
                throw error("Expected '" + value + "'");
            }
            take();
        }

        private void checkDepth(int depth) throws IOException {
            if (depth > MAX_DEPTH) {
                throw error("JSON nesting exceeds " + MAX_DEPTH);
            }
        }

        private void whitespace() throws IOException {
            while (true) {
                int value = peek();
                if (value != ' ' && value != '\t' && value != '\r' && value != '\n') {
                    return;
                }
                take();
            }
        }

        /**
         * Refills inputBuffer when it is used up. Once read returns -1, inputLength stays -1 and
         * later calls return -1 without reading again; a read that returns 0 characters just
         * loops.
         */
        private int peek() throws IOException {
            while (true) {
                if (inputLength == -1) {
                    return -1;
                }
                if (inputOffset != inputLength) {
                    return inputBuffer[inputOffset];
                }
                inputLength = input.read(inputBuffer, 0, inputBuffer.length);
                inputOffset = 0;
                if (inputLength == -1) return -1;
            }
        }

        /**
         * Every input character is consumed here, including those matched by expect, so position
         * and capture see all of them.
         */
        private int take() throws IOException {
            int value = peek();
            if (value == -1) {
                throw error("Unexpected end of JSON");
            }
            inputOffset++;
            position++;
            if (capturing) {
                output.add((char) value);
            }
            return value;
        }

        private IOException error(String message) {
            // Reports the 1-based position of the next character. For input [x, the [ is consumed
            // (position 1), so the error names character 2.
            return new IOException(message + " at character " + (position + 1));
        }
    }

    private static final int BUFFER_CHARS = 8192;
    /**
     * Deepest nesting allowed, with each top-level element object counted as depth 1.
     */
    private static final int MAX_DEPTH = 256;

    private HistoryJsonStream() {
    }

    public static Writer chunkedWriter(ChunkSink sink, int chunkChars) {
        Objects.requireNonNull(sink, "sink");
        // Capacity must be at least 2, because CharBuffer can keep one held-back surrogate after
        // flushing a full buffer and still needs room for the next character.
        if (chunkChars < 2) {
            throw new IllegalArgumentException("chunkChars must be at least 2");
        }
        return new ChunkWriter(sink, chunkChars);
    }

    /**
     * Validates the whole input while streaming it. Sink calls made before a failure are not
     * undone.
     */
    public static void split(Reader input, ElementSink sink) throws IOException {
        Objects.requireNonNull(input, "input");
        Objects.requireNonNull(sink, "sink");
        new Parser(input, sink).split();
    }
}
