/*
 * Streams the reader's text into the writer as one quoted JSON string. Quotes, backslashes and
 * control characters are escaped, and runs that need no escape are copied in bulk; neither stream
 * is closed.
 */
package co.rendania.module_translate.ui.db.history;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public final class HistoryJsonEscaper {

    private HistoryJsonEscaper() {
    }

    public static void copyString(Reader input, Writer output) throws IOException {
        output.write('"');
        char[] chars = new char[8192];
        while (true) {
            int read = input.read(chars);
            if (read == -1) {
                break;
            }
            // copiedTo marks where the current run of unescaped characters begins. That run is
            // written just before each escape and again when the buffer's characters are used up.
            int copiedTo = 0;
            for (int index = 0; index < read; index++) {
                char value = chars[index];
                if (value != '"' && value != '\\' && value >= ' ') {
                    continue;
                }
                output.write(chars, copiedTo, index - copiedTo);
                if (value == '"' || value == '\\') {
                    output.write('\\');
                    output.write(value);
                } else {
                    // Characters below space become the six-character unicode escape with
                    // lowercase hex digits: newline 0x0A shifts to high digit 0 and masks to low
                    // digit a, so it is written as backslash, u, 00, 0a.
                    output.write("\\u00");
                    output.write(Character.forDigit((value >> 4) & 0xf, 16));
                    output.write(Character.forDigit(value & 0xf, 16));
                }
                copiedTo = index + 1;
            }
            output.write(chars, copiedTo, read - copiedTo);
        }
        output.write('"');
    }
}
