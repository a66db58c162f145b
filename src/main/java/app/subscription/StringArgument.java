/*
 * Argument subtype whose toString returns the raw value, null included.
 */
package app.subscription;

public final class StringArgument extends Argument {
  public String value;

  @Override
  public String toString() {
    return value;
  }
}
