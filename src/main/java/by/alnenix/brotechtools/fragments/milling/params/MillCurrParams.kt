/*
 * Holds the inputs and computed costs of the current milling setup in one shared mutable instance.
 * TotalCostWorkpieceFragment reads its totalCostWorkpiece as the current bar when the mode is 1.
 * Every field starts at 0.0.
 */
package by.alnenix.brotechtools.fragments.milling.params

class MillCurrParams {

    companion object {
        @JvmField
        val instance: MillCurrParams = MillCurrParams()

        /** The same object as instance, for the callers that ask for it in this form. */
        fun getInstance() = instance
    }

    var cuttingSpeed = 0.0
    var frequencyOfTurning = 0.0
    var feedPerMinute = 0.0
    var feedPerTeeth = 0.0
    var widthOfMill = 0.0
    var depthOfCut = 0.0
    var diametr = 0.0
    var lifeLengthEdge = 0.0
    var numberOfCuttingEdges = 0.0
    var insertCostWorkpiece = 0.0
    var costOfHour = 0.0
    var numberOfTeeth = 0.0
    var lengthOfRun = 0.0

    var numberOfPieces: Double = 0.0
    var numberOfPasses: Double = 0.0
    var numberOfPieceOnMill: Double = 0.0

    var totalCost: Double = 0.0
    var machineCostWorkpiece = 0.0
    var totalCostWorkpiece = 0.0
    var costOfPiece: Double = 0.0

}
