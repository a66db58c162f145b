/*
 * Stores a named set of equalizer gains, keyed by id. Each preset built without an id gets a new
 * random UUID, so such presets never compare equal; copy() keeps the id.
 */
package com.rendania.module_home.ui.bean

import java.util.UUID

data class CustomEqPreset(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val gains: IntArray
) {
    // Presets are identified by id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomEqPreset) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
