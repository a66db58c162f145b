/*
 * Declares no members, so implementers gain only a type, never any behavior.
 */
package com.rendania.module_mine.ui.activity;

public interface DetailStateMarker {
}
