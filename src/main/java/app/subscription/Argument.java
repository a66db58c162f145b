/*
 * Plain holder pairing a TypedDelegate body with a Multimap of headers.
 */
package app.subscription;

import app.bluetooth.monitor.TypedDelegate;

import com.koushikdutta.async.http.Multimap;

public class Argument {
  public TypedDelegate body;
  public Multimap headers;
}
