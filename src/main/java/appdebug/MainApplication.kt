/*
 * Subclass of BaseApp that adds no members, so all behaviour is inherited.
 */
package appdebug

import com.rendania.upup.base.BaseApp

class MainApplication : BaseApp()
