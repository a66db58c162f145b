package com.rendania.module_mine.ui.activity;

/**
 * Declares no members; Hilt_MineExchangeFishActivity casts its generated component to this type in inject().
 */
public interface ExchangeFishMarker {
}
