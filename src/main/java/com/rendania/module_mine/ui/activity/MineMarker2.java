package com.rendania.module_mine.ui.activity;

/**
 * Declares no members; Hilt_W4MineBuyDetailActivity casts its generated component to this type in inject().
 */
public interface MineMarker2 {
}
