/*
 * Lists the three page-load phases, with helpers mapping subresource errors to LOADED and
 * main-frame errors to ERROR.
 */
package com.rendania.upup.comm.webview

enum class WebPageLoadState {
    LOADING,
    LOADED,
    ERROR;

    companion object {
        fun afterSubresourceError(): WebPageLoadState = LOADED

        fun fromMainFrameError(): WebPageLoadState = ERROR
    }
}
