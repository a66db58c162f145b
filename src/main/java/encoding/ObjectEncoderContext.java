/*
 * Adds objects or longs under a field descriptor; each call returns a context, allowing chained
 * calls.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
   ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

   ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException;
}
