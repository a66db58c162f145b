/*
 * Adds a string or boolean value; each call returns a context for chaining.
 */
package encoding;

import java.io.IOException;

public interface ValueEncoderContext {
   ValueEncoderContext addString(String value) throws IOException;

   ValueEncoderContext addBoolean(boolean value) throws IOException;
}
