/*
 * Holds one shared IStatService; get returns null until set, and set replaces it.
 */
package co.rendania.stat

class StatServiceFactory {

    companion object {
        private var statService: IStatService? = null
        fun get(): IStatService? {
            return statService
        }
        fun set(statService: IStatService) {
            this.statService = statService
        }
    }
}
