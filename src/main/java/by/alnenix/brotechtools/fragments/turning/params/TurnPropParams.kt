/*
 * Mirrors TurnCurrParams for the proposed turning setup: a single shared instance whose inputs and
 * costs all start at 0.0 until other code assigns them.
 */
package by.alnenix.brotechtools.fragments.turning.params

class TurnPropParams {
    companion object {
        /**
         * Created once, when the companion is first used.
         */
        @JvmField
        val instance =
            TurnPropParams()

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
     * Result fields, kept apart from the current setup's values for comparison.
     */
    var totalCost: Double = 0.0
    var machineCostWorkpiece: Double = 0.0
    var insertCostWorkpiece: Double = 0.0
    var totalCostWorkpiece: Double = 0.0
}
