/*
 * Declares an interface with no members, so it carries only a type.
 */
package com.rendania.module_home.ui.activity;

public interface ContextMarker {
}
