/*
 * Marker interface declaring no members; implementing it adds only the type.
 */
package com.rendania.module_home.ui.activity;

public interface HomeActivityMarker {
}
