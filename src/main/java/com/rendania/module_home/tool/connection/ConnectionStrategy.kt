/*
 * Contract for starting a connection; ConnectDirectStrategy implements doConnect.
 */
package com.rendania.module_home.tool.connection

interface ConnectionStrategy {
    fun doConnect()
}
