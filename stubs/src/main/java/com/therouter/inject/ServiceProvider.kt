// Stand-in for TheRouter's @ServiceProvider (com.therouter.inject), which no registry here serves.
// The provider index the app's build generated from it is com.rendania.upup.RouterMap.SERVICES.
package com.therouter.inject

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class ServiceProvider
