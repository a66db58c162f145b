// Stand-in for TheRouter's AutowiredItem (com.therouter.router), which no registry here serves:
// one autowired field, as the generated X__TheRouter__Autowired classes describe it.
package com.therouter.router

class AutowiredItem(
    type: String,
    val key: String,
    id: Int,
    args: String,
    className: String,
    fieldName: String,
    required: Boolean,
    description: String,
)
