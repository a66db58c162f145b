/*
 * Declares a raw HashMap subtype that adds no behavior of its own.
 */
package app.log;

import java.util.HashMap;

public final class ValueMap extends HashMap {
}
