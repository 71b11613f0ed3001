package by.alnenix.brotechtools.fragments.milling.params

/**
 * Same field set as MillCurrParams, holding the proposed variant so the two can be compared side
 * by side.
 */
class MillPropParams {
    companion object {
        /**
         * Single shared object; every reader and writer of the proposed milling values uses this
         * one.
         */
        val instance: MillPropParams = MillPropParams()
    }

    /**
     * All setters store the value as given, so negative or NaN values pass straight through.
     */
    var cuttingSpeed: Double = 0.0
        set(value) {
            field = value
        }
    var frequencyOfTurning: Double = 0.0
        set(value) {
            field = value
        }
    var feedPerMinute: Double = 0.0
        set(value) {
            field = value
        }
    var feedPerTeeth: Double = 0.0
        set(value) {
            field = value
        }
    var widthOfMill: Double = 0.0
        set(value) {
            field = value
        }
    var depthOfCut: Double = 0.0
        set(value) {
            field = value
        }
    var diametr: Double = 0.0
        set(value) {
            field = value
        }
    var lifeLengthEdge: Double = 0.0
        set(value) {
            field = value
        }
    var numberOfCuttingEdges: Double = 0.0
        set(value) {
            field = value
        }
    var insertCostWorkpiece: Double = 0.0
        set(value) {
            field = value
        }
    var costOfHour: Double = 0.0
        set(value) {
            field = value
        }
    var numberOfTeeth: Double = 0.0
        set(value) {
            field = value
        }
    var lengthOfRun: Double = 0.0
        set(value) {
            field = value
        }
    var numberOfPieces: Double = 0.0
        set(value) {
            field = value
        }
    var numberOfPasses: Double = 0.0
        set(value) {
            field = value
        }
    var numberOfPieceOnMill: Double = 0.0
        set(value) {
            field = value
        }
    var totalCost:Double = 0.0
        set(value) {
            field = value
        }
    var machineCostWorkpiece: Double = 0.0
        set(value) {
            field = value
        }
    /**
     * Drawn as the second bar in the cost-per-workpiece chart; it is 0.0 if nothing was
     * calculated.
     */
    var totalCostWorkpiece: Double = 0.0
        set(value) {
            field = value
        }
    var costOfPiece: Double = 0.0
        set(value) {
            field = value
        }
}
