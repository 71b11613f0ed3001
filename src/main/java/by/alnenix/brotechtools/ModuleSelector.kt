/*
 * Remembers which module's results are on screen, so that the chart fragments read the matching
 * params singletons: 1 milling, 2 turning, 3 drilling. The result screens set it.
 */
package by.alnenix.brotechtools

class ModuleSelector {
    companion object {
        val instance = ModuleSelector()
    }

    var mode: Int = 0
}
