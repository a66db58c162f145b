package com.rendania.module_mine.ui.fragment;

/**
 * Declares no members, so implementing it imposes no obligations.
 */
public interface MineMarker7 {}
