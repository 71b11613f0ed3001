/*
 * Shows the form for the current drilling setup, mirrors each watched input into the shared
 * DrillCurrParams instance, and derives spindle speed and feed per minute from those values. On
 * view creation it wires the compare button, refills fields from non-zero stored values, computes
 * the derived fields, and only then attaches the text watchers, so the refill does not trigger
 * them. The diameter, cutting-speed and spindle-speed watchers update one another, and focus
 * checks decide which way a change flows. Feed per turn drives feed per minute, and the remaining
 * watchers only store their parsed value.
 */
package by.alnenix.brotechtools.fragments.drilling

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import by.alnenix.brotechtools.R
import by.alnenix.brotechtools.fragments.drilling.params.DrillCurrParams
import by.alnenix.brotechtools.fragments.drilling.result.DrillResult

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.PI

/**
 * All state lives in DrillCurrParams rather than in fields of this fragment, so values typed here
 * are still present when the view is rebuilt, and the refill below depends on that.
 */
class DrillCurrentFragment : Fragment() {
    /**
     * Inflates the layout without attaching it, because the fragment manager adds the returned
     * view to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.drill_current_layout, container, false)

    /**
     * The order matters: values are restored and derived fields computed before any TextWatcher
     * exists, so those setText calls cannot cascade through the watchers set up at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() returns the same view passed in here, so the button lookup succeeds once
        // the layout has been inflated.
        requireView().findViewById<Button>(R.id.drillCompareButtonCurr).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Frequency and feed per minute are checked in DrillCurrParams instead of by text
                // length, because the watchers blank those fields with a single space, which would
                // pass a length test. Hole length, number of holes, number of pieces and pieces
                // per drill are not required here.
                if(requireView().findViewById<EditText>(R.id.diametrCurr).length() != 0 &&
                    requireView().findViewById<EditText>(R.id.cuttingSpeedCurr).length() != 0 &&
                    !DrillCurrParams.getInstance().frequencyOfTurning.equals(0.0) &&
                    !DrillCurrParams.getInstance().feedPerMinute.equals(0.0) &&
                        requireView().findViewById<EditText>(R.id.feedPerTurnCurr).length() != 0 &&
                        requireView().findViewById<EditText>(R.id.costOfHourCurr).length() != 0 &&
                        requireView().findViewById<EditText>(R.id.costOfPieceCurr).length() != 0 &&
                        requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesCurr).length() != 0 &&
                        requireView().findViewById<EditText>(R.id.lifeLengthCurr).length() != 0){
                    // The intent carries no extras. The next screen is started only when every
                    // condition above holds.
                    val intent = Intent(requireContext(), DrillResult::class.java)
                    startActivity(intent)
                }else
                    Toast.makeText(requireActivity(), "Заполните все данные", Toast.LENGTH_SHORT).show()
            }
        })
        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        // A stored value of 0.0 means "unset", so a field whose value is zero stays empty. A
        // stored value is written with Double.toString, so 10 shows as "10.0".
        if (DrillCurrParams.getInstance().diametr != 0.0)
            requireView().findViewById<EditText>(R.id.diametrCurr).apply {
                // insert(0, …) writes at the start of the existing text. On a freshly inflated
                // field, that gives the same result as setText.
                text.insert(0, DrillCurrParams.getInstance().diametr.toString())
            }
        // Cutting speed is restored before spindle speed is derived, although the derivation below
        // reads DrillCurrParams directly and not this field.
        if (DrillCurrParams.getInstance().cuttingSpeed != 0.0)
            requireView().findViewById<EditText>(R.id.cuttingSpeedCurr).apply {
                text.insert(0, DrillCurrParams.getInstance().cuttingSpeed.toString())
            }
        // Spindle speed: n = v * 1000 / (PI * D)
        if (DrillCurrParams.getInstance().diametr != 0.0 && DrillCurrParams.getInstance().cuttingSpeed != 0.0){
            // Example: D = 10 and v = 100 give 100000 / 31.4159… = 3183.0988…, which formats as
            // "3183.1".
            requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(
                format.format((DrillCurrParams.getInstance().cuttingSpeed*1000)/(DrillCurrParams.getInstance().diametr*PI))
                    .toString()
            )
            // The value is parsed back from the formatted text, so the stored spindle speed is the
            // rounded figure the user sees (3183.1) and not the raw quotient.
            DrillCurrParams.getInstance().frequencyOfTurning = requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
        }
        // Feed per turn is restored before the feed-per-minute derivation below, which requires it
        // to be non-zero.
        if (DrillCurrParams.getInstance().feedPerTurn != 0.0)
            requireView().findViewById<EditText>(R.id.feedPerTurnCurr).apply {
                text.insert(0, DrillCurrParams.getInstance().feedPerTurn.toString())
            }
        if (DrillCurrParams.getInstance().lengthOfHole != 0.0)
            requireView().findViewById<EditText>(R.id.lengthOfHole).apply {
                text.insert(0, DrillCurrParams.getInstance().lengthOfHole.toString())
            }
        if (DrillCurrParams.getInstance().numberHoles != 0.0)
            requireView().findViewById<EditText>(R.id.numberOfHoles).apply {
                text.insert(0, DrillCurrParams.getInstance().numberHoles.toString())
            }
        // Feed per minute is feed per turn times the displayed spindle speed. For example, 0.2 ×
        // 3183.1 = 636.62.
        if (DrillCurrParams.getInstance().feedPerTurn != 0.0){
            // This skips the calculation when no spindle speed was derived above, which leaves the
            // frequency field empty.
            if(!requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals("")){
                requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).setText(format.format(DrillCurrParams.getInstance().feedPerTurn*requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
                // As with spindle speed, the stored value is the rounded, displayed one.
                DrillCurrParams.getInstance().feedPerMinute = requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
            }
        }
        // The cost, tool-life and piece fields are restored the same way, and nothing on this form
        // derives values from them.
        if (DrillCurrParams.getInstance().costOfHour != 0.0)
            requireView().findViewById<EditText>(R.id.costOfHourCurr).apply {
                text.insert(0, DrillCurrParams.getInstance().costOfHour.toString())
            }
        if (DrillCurrParams.getInstance().numberOfPieces != 0.0)
            requireView().findViewById<EditText>(R.id.numberOfPiecesCurr).apply {
                text.insert(0, DrillCurrParams.getInstance().numberOfPieces.toString())
            }
        if (DrillCurrParams.getInstance().costOfPiece != 0.0)
            requireView().findViewById<EditText>(R.id.costOfPieceCurr).apply {
                text.insert(0, DrillCurrParams.getInstance().costOfPiece.toString())
            }
        if (DrillCurrParams.getInstance().numberOfCuttingEdges != 0.0)
            requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesCurr).apply {
                text.insert(0, DrillCurrParams.getInstance().numberOfCuttingEdges.toString())
            }
        if (DrillCurrParams.getInstance().lifeLengthEdge != 0.0)
            requireView().findViewById<EditText>(R.id.lifeLengthCurr).apply {
                text.insert(0, DrillCurrParams.getInstance().lifeLengthEdge.toString())
            }
        // This is the last refill. Its watcher, like the others, is attached only after all fields
        // hold their restored text.
        if (DrillCurrParams.getInstance().numberOfPieceOnDrill != 0.0)
            requireView().findViewById<EditText>(R.id.numberOfPiecesOnDrillCurr).apply {
                text.insert(0, DrillCurrParams.getInstance().numberOfPieceOnDrill.toString())
            }

        // Each change to the diameter re-derives spindle speed, and through it feed per minute,
        // without regard to focus. Writing the frequency field here triggers its watcher, but that
        // watcher only updates the stored speed, because the frequency field is not focused.
        requireView().findViewById<EditText>(R.id.diametrCurr).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    DrillCurrParams.getInstance().diametr = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().diametr = 0.0

                // Both inputs of n = v·1000/(π·D) must be non-zero. A zero diameter would divide
                // by zero.
                if (!(DrillCurrParams.getInstance().diametr == 0.0) && !(DrillCurrParams.getInstance().cuttingSpeed == 0.0)){
                    requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(
                        format.format((DrillCurrParams.getInstance().cuttingSpeed*1000)/(DrillCurrParams.getInstance().diametr*PI))
                            .toString()
                    )
                    // This stores the rounded text, as during the refill, so the stored value
                    // matches the display.
                    DrillCurrParams.getInstance().frequencyOfTurning = requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
                }
                else{
                    // A single space marks a derived field as blank. Setting it fires the
                    // frequency watcher, which treats " " as 0.0.
                    requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(" ")
                    requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).setText(" ")
                    // Both derived values are zeroed together, so the compare button rejects the
                    // form until the diameter and cutting speed are valid again.
                    DrillCurrParams.getInstance().feedPerMinute = 0.0
                    DrillCurrParams.getInstance().frequencyOfTurning = 0.0
                }

                if (DrillCurrParams.getInstance().feedPerTurn != 0.0){
                    if(!requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals(" ") && !requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals("")){
                        requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).setText(format.format(DrillCurrParams.getInstance().feedPerTurn*requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
                        DrillCurrParams.getInstance().feedPerMinute = requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
                    }
                }
            }

        })

        // Unlike the diameter watcher, this one recalculates spindle speed only while the
        // cutting-speed field has focus.
        requireView().findViewById<EditText>(R.id.cuttingSpeedCurr).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    // The value is stored even when the change came from code (from the frequency
                    // watcher), so DrillCurrParams keeps the reverse-computed cutting speed.
                    DrillCurrParams.getInstance().cuttingSpeed = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().cuttingSpeed = 0.0

                // The focus check prevents a loop. When the user edits spindle speed, its watcher
                // writes this field, and without the check this watcher would recompute and
                // overwrite the spindle speed being typed.
                if(requireView().findViewById<EditText>(R.id.cuttingSpeedCurr).isFocused && !(DrillCurrParams.getInstance().diametr == 0.0) && !(DrillCurrParams.getInstance().cuttingSpeed == 0.0)){
                    requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(
                        format.format((DrillCurrParams.getInstance().cuttingSpeed*1000)/(DrillCurrParams.getInstance().diametr*PI))
                            .toString()
                    )
                    DrillCurrParams.getInstance().frequencyOfTurning = requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
                }
                else if(requireView().findViewById<EditText>(R.id.cuttingSpeedCurr).isFocused && (DrillCurrParams.getInstance().diametr == 0.0 || DrillCurrParams.getInstance().cuttingSpeed == 0.0)){
                    requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(" ")
                    requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).setText(" ")
                    DrillCurrParams.getInstance().feedPerMinute = 0.0
                    DrillCurrParams.getInstance().frequencyOfTurning = 0.0
                }

                // Feed per minute is refreshed on every cutting-speed change, whatever has focus,
                // so a spindle speed typed by the user also updates the feed. For example, 0.2 ×
                // 3000 gives "600".
                if (DrillCurrParams.getInstance().feedPerTurn != 0.0){
                    // The extra "." check covers a spindle speed the user is typing, which can
                    // pass through this watcher while it is still incomplete.
                    if(!requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals(" ") && !requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals("") && !requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals(".")){
                        requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).setText(
                            format.format(
                                DrillCurrParams.getInstance().feedPerTurn * requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
                            )
                        )
                        DrillCurrParams.getInstance().feedPerMinute = requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
                    }
                }
            }

        })

        // This is the reverse direction: a spindle speed typed by the user back-computes the
        // cutting speed as v = n·π·D/1000.
        requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text, ".", and the " " placeholder set by other watchers all count as 0.0.
                if (!s.toString().equals("") && !s.toString().equals(".") && !s.toString().equals(" ")){
                    DrillCurrParams.getInstance().frequencyOfTurning = s.toString().toDouble()
                }
                else{
                    // Clearing the spindle speed by hand also clears the cutting speed. Through
                    // that field's watcher, this stores cuttingSpeed = 0.0.
                    if(requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).isFocused){
                        requireView().findViewById<EditText>(R.id.cuttingSpeedCurr).setText("")
                        DrillCurrParams.getInstance().frequencyOfTurning = 0.0
                    }
                    else
                        DrillCurrParams.getInstance().frequencyOfTurning = 0.0
                }

                // The diameter is tested by its text but read from DrillCurrParams. For example, n
                // = 3183.1 and D = 10 give 3183.1 × 3.14159… × 0.01 = 100.0003…, which formats as
                // "100".
                if (requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).isFocused && !requireView().findViewById<EditText>(R.id.diametrCurr).text.toString().equals("") && !(DrillCurrParams.getInstance().frequencyOfTurning == 0.0)){
                    // Clearing first and then setting the text fires the cutting-speed watcher
                    // twice. Because this field holds focus, that watcher only stores the value
                    // and refreshes feed per minute.
                    requireView().findViewById<EditText>(R.id.cuttingSpeedCurr).text.clear()
                    requireView().findViewById<EditText>(R.id.cuttingSpeedCurr).setText(format.format((DrillCurrParams.getInstance().frequencyOfTurning*Math.PI)*(DrillCurrParams.getInstance().diametr/1000)))
                }
            }

        })

        // Feed per turn feeds only feed per minute. Any zero input, or an empty spindle speed,
        // blanks the result and zeroes it in DrillCurrParams.
        requireView().findViewById<EditText>(R.id.feedPerTurnCurr).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    DrillCurrParams.getInstance().feedPerTurn = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().feedPerTurn = 0.0

                // The diameter and cutting speed are required here even though the product uses
                // only the displayed spindle speed.
                if (!(DrillCurrParams.getInstance().cuttingSpeed == 0.0) && !(DrillCurrParams.getInstance().diametr == 0.0) && !(DrillCurrParams.getInstance().feedPerTurn == 0.0) && !requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals("")){
                    requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).setText(format.format(DrillCurrParams.getInstance().feedPerTurn*requireView().findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
                    DrillCurrParams.getInstance().feedPerMinute = requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
                }
                else{
                    // The " " placeholder keeps the field visually empty. The zero stored below is
                    // what the compare button checks.
                    requireView().findViewById<EditText>(R.id.feedPerMinuteCurr).setText(" ")
                    DrillCurrParams.getInstance().feedPerMinute = 0.0
                }

            }

        })

        // From here on, each watcher only parses its field into DrillCurrParams, with "" and "."
        // stored as 0.0. Nothing on this form is recalculated from these values.
        requireView().findViewById<EditText>(R.id.lengthOfHole).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    DrillCurrParams.getInstance().lengthOfHole = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().lengthOfHole = 0.0
            }

        })

        // The stored value is a Double, so the refill will later show a count such as 3 as "3.0".
        requireView().findViewById<EditText>(R.id.numberOfHoles).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    DrillCurrParams.getInstance().numberHoles = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().numberHoles = 0.0
            }

        })

        // Cost per hour is one of the fields the compare button requires to be non-empty.
        requireView().findViewById<EditText>(R.id.costOfHourCurr).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    DrillCurrParams.getInstance().costOfHour = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().costOfHour = 0.0
            }

        })

        // The piece count is stored but not required by the compare button.
        requireView().findViewById<EditText>(R.id.numberOfPiecesCurr).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    DrillCurrParams.getInstance().numberOfPieces = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().numberOfPieces = 0.0
            }

        })

        requireView().findViewById<EditText>(R.id.costOfPieceCurr).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    DrillCurrParams.getInstance().costOfPiece = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().costOfPiece = 0.0
            }

        })

        // The stored value is 0.0 while the field is empty or holds only ".". After the view is
        // rebuilt, the refill then leaves the field empty.
        requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesCurr).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    DrillCurrParams.getInstance().numberOfCuttingEdges = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().numberOfCuttingEdges = 0.0
            }

        })

        // Tool life is required by the compare button, which checks the field's text and not this
        // stored value.
        requireView().findViewById<EditText>(R.id.lifeLengthCurr).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    DrillCurrParams.getInstance().lifeLengthEdge = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().lifeLengthEdge = 0.0
            }

        })

        // Pieces per drill, like the piece count, is optional for the compare button. Its stored
        // value is restored only when it is non-zero.
        requireView().findViewById<EditText>(R.id.numberOfPiecesOnDrillCurr).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    DrillCurrParams.getInstance().numberOfPieceOnDrill = s.toString().toDouble()
                else
                    DrillCurrParams.getInstance().numberOfPieceOnDrill = 0.0
            }

        })
    }
}
