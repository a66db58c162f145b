/*
 * Download states from not bought to done; each constant's string equals its name.
 */
package com.rendania.module_mine.constant

enum class DownloadState(var state: String) {
    NotBuy("NotBuy"),
    NotDownload("NotDownload"),
    WaitingForDownload("WaitingForDownload"),
    Downloading("Downloading"),
    DownloadDone("DownloadDone")
}
