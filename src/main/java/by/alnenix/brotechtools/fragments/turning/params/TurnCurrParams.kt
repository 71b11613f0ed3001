/*
 * Holds one shared set of turning inputs and computed costs for the current setup, reached through
 * instance. Every field starts at 0.0 until other code assigns it.
 */
package by.alnenix.brotechtools.fragments.turning.params

class TurnCurrParams {
    companion object {
        /**
         * Created once, when the companion is first used.
         */
        @JvmField
        val instance =
            TurnCurrParams()

        /** The same object as instance, for the callers that ask for it in this form. */
        fun getInstance() = instance
    }

    var diametr: Double = 0.0
    var cuttingSpeed: Double = 0.0
    var frequencyOfTurning: Double = 0.0
    var feedPerTurn: Double = 0.0
    var lengthOfRun: Double = 0.0
    var depthOfCut: Double = 0.0
    var finalDiametr: Double = 0.0
    var feedPerMinute: Double = 0.0

    var costOfHour: Double = 0.0
    var numberOfPieces: Double = 0.0
    var costOfPiece: Double = 0.0
    var numberOfCuttingEdges: Double = 0.0
    var lifeLength: Double = 0.0

    /**
     * Result fields, written after the cost calculation.
     */
    var totalCost: Double = 0.0
    var machineCostWorkpiece: Double = 0.0
    var insertCostWorkpiece: Double = 0.0
    var totalCostWorkpiece: Double = 0.0
}
