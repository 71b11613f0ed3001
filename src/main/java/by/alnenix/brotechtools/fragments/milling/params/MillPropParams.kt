/*
 * Mirrors MillCurrParams field for field for the proposed milling setup, in one shared mutable
 * instance whose totalCostWorkpiece becomes the proposed bar in mode 1.
 */
package by.alnenix.brotechtools.fragments.milling.params

class MillPropParams {
    companion object {
        val instance: MillPropParams = MillPropParams()
    }

    var cuttingSpeed: Double = 0.0
    var frequencyOfTurning: Double = 0.0
    var feedPerMinute: Double = 0.0
    var feedPerTeeth: Double = 0.0
    var widthOfMill: Double = 0.0
    var depthOfCut: Double = 0.0
    var diametr: Double = 0.0
    var lifeLengthEdge: Double = 0.0
    var numberOfCuttingEdges: Double = 0.0
    var insertCostWorkpiece: Double = 0.0
    var costOfHour: Double = 0.0
    var numberOfTeeth: Double = 0.0
    var lengthOfRun: Double = 0.0
    var numberOfPieces: Double = 0.0
    var numberOfPasses: Double = 0.0
    var numberOfPieceOnMill: Double = 0.0
    var totalCost:Double = 0.0
    var machineCostWorkpiece: Double = 0.0
    var totalCostWorkpiece: Double = 0.0
    var costOfPiece: Double = 0.0
}
