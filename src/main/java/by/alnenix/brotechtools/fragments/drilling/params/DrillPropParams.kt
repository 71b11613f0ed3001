/*
 * Holds the DrillPropParams side of the drilling comparison: the same fields as DrillCurrParams,
 * starting at zero. DrillResult reads the inputs and overwrites the cost fields.
 */
package by.alnenix.brotechtools.fragments.drilling.params

class DrillPropParams {
    var diametr = 0.0
    var cuttingSpeed = 0.0
    var frequencyOfTurning = 0.0
    var feedPerTurn = 0.0
    var lengthOfHole = 0.0
    var numberHoles = 0.0
    var feedPerMinute = 0.0
    var costOfHour = 0.0
    var numberOfPieces = 0.0
    var costOfPiece = 0.0
    var numberOfCuttingEdges = 0.0
    var lifeLengthEdge = 0.0
    var numberOfPieceOnDrill = 0.0
    var totalCost = 0.0
    var machineCostWorkpiece = 0.0
    var insertCostWorkpiece = 0.0
    var totalCostWorkpiece = 0.0

    companion object {
        /**
         * A single shared object that lives for the whole process, so values stay set across
         * screens until they are reassigned.
         */
        @JvmField
        val instance = DrillPropParams()

        /** The same object as instance, for the callers that ask for it in this form. */
        fun getInstance() = instance
    }
}
