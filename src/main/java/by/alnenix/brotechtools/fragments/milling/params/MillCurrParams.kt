package by.alnenix.brotechtools.fragments.milling.params

/**
 * Shared holder, through instance, for the milling input values and results of the current
 * variant; every field starts at 0.0 until another screen sets it.
 */
class MillCurrParams {

    companion object {
        /**
         * One object for the whole process, so values last across fragments until they are
         * overwritten.
         */
        @JvmField
        val instance: MillCurrParams = MillCurrParams()

        /** The same object as instance, for the callers that ask for it in this form. */
        fun getInstance() = instance
    }

    /**
     * The setters only store the value; there is no range or sign check.
     */
    var cuttingSpeed = 0.0
        set(value) {
            field = value
        }
    var frequencyOfTurning = 0.0
        set(value) {
            field = value
        }
    var feedPerMinute = 0.0
        set(value) {
            field = value
        }
    var feedPerTeeth = 0.0
        set(value) {
            field = value
        }
    var widthOfMill = 0.0
        set(value) {
            field = value
        }
    var depthOfCut = 0.0
        set(value) {
            field = value
        }
    var diametr = 0.0
        set(value) {
            field = value
        }
    var lifeLengthEdge = 0.0
        set(value) {
            field = value
        }
    var numberOfCuttingEdges = 0.0
        set(value) {
            field = value
        }
    var insertCostWorkpiece = 0.0
        set(value) {
            field = value
        }
    var costOfHour = 0.0
        set(value) {
            field = value
        }
    var numberOfTeeth = 0.0
        set(value) {
            field = value
        }
    var lengthOfRun = 0.0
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
        get()  {
            return field
        }

    var totalCost: Double = 0.0
        set(value) {
            field = value
        }
    var machineCostWorkpiece = 0.0
        set(value) {
            field = value
        }
    /**
     * Read by the cost-per-workpiece chart for milling mode.
     */
    var totalCostWorkpiece = 0.0
        set(value) {
            field = value
        }
    var costOfPiece: Double = 0.0
        set(value) {
            field = value
        }

}
