/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.rendania.module_mine.ui.activity;

public interface MineMarker1 {}
