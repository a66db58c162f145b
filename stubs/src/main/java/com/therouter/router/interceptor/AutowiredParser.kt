// Stand-in for TheRouter's AutowiredParser (com.therouter.router.interceptor), which no registry
// here serves: TheRouter.parserList holds them.
package com.therouter.router.interceptor

import com.therouter.router.AutowiredItem

interface AutowiredParser {
    /** The value of [item] for [target], or null to leave the field as it is. */
    fun <T> parse(type: String?, target: Any?, item: AutowiredItem?): T?
}
