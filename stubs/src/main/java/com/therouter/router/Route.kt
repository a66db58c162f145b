// Stand-in for TheRouter's @Route (com.therouter.router), which no registry here serves. The route
// table the app's build generated from it is com.rendania.upup.RouterMap.
package com.therouter.router

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Route(val path: String)
