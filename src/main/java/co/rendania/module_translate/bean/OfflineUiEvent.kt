/*
 * Enumerates two UI events: NetWorkError and YouCanOpenOffline.
 */
package co.rendania.module_translate.bean

enum class OfflineUiEvent{
    NetWorkError,
    YouCanOpenOffline
}
