/*
 * Lets the user enter the parameters of a current milling operation, keeps each entry in the
 * MillCurrParams object, and derives spindle speed and feed per minute as values change.
 * onViewCreated first refills the fields from MillCurrParams and computes the derived values, then
 * attaches one TextWatcher per input field. Because the watchers are attached after the refill,
 * the refill fires none of them. The watchers write parsed values back to MillCurrParams, with 0.0
 * standing for an empty field, and the spindle speed, cutting speed and feed fields update each
 * other through setText, with focus checks deciding which direction a change flows. The compare
 * button opens MillResult only when the checked entries are present.
 */
package by.alnenix.brotechtools.fragments.milling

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
import by.alnenix.brotechtools.fragments.milling.params.MillCurrParams
import by.alnenix.brotechtools.fragments.milling.result.MillResult

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Has no fields of its own: every entered and derived value lives in MillCurrParams.getInstance(),
 * so whatever that object holds when the view is built is shown again.
 */
class MillCurrentFragment : Fragment() {


    /**
     * Inflates the layout with attachToRoot false, because the fragment system adds the returned
     * view to container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.mill_current_layout, container, false)
    }
    /**
     * All wiring runs here because getView() is non-null only after onCreateView has returned the
     * view; every getView()!! below relies on that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handler reads the fields at click time, so it sees whatever the watchers have
        // left behind.
        getView()!!.findViewById<Button>(R.id.millCompareButtonCurr).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Plain inputs are tested by text length. Spindle speed and feed per minute are
                // tested through MillCurrParams instead: clearing sets their text to a single
                // space, which has length 1 and would pass a length test, while their stored value
                // becomes 0.0. The fields numberOfPassesCurr, widthOfMillingCurr,
                // numberOfPiecesCurr and numberOfEdgesOnPieceCurr are not part of this check.
                if (getView()!!.findViewById<EditText>(R.id.diametrCurr).length() != 0
                    && getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).length() != 0
                    && MillCurrParams.getInstance().frequencyOfTurning != 0.0
                    && MillCurrParams.getInstance().feedPerMinute != 0.0
                    && getView()!!.findViewById<EditText>(R.id.feedPerTeethCurr).length() != 0
                    && getView()!!.findViewById<EditText>(R.id.lengthOfRunCurr).length() != 0
                    && getView()!!.findViewById<EditText>(R.id.depthOfCutCurr).length() != 0
                    && getView()!!.findViewById<EditText>(R.id.numberOfTeethCurr).length() != 0
                    && getView()!!.findViewById<EditText>(R.id.costOfHourCurr).length() != 0
                    && getView()!!.findViewById<EditText>(R.id.costOfPieceCurr).length() != 0
                    && getView()!!.findViewById<EditText>(R.id.numberOfPiecesOnMillCurr).length() != 0
                    && getView()!!.findViewById<EditText>(R.id.lifeLengthCurr).length() != 0) {
                    // The intent carries no extras, so nothing from this screen travels with it.
                    val intent = Intent(context, MillResult::class.java)
                    startActivity(intent)
                } else {
                    // Shown when any checked entry is missing; the text asks the user to fill in
                    // all data.
                    Toast.makeText(activity, "Заполните все данные", Toast.LENGTH_SHORT).show()
                }
            }
        })
        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        // Each refill writes a stored value only when it is nonzero, so 0.0 doubles as "never
        // entered" and a real zero is not shown again. Double.toString is used here, so 50 comes
        // back as "50.0". No watcher is attached yet, so these inserts trigger no recalculation.
        if (MillCurrParams.getInstance().diametr != 0.0) {
            getView()!!.findViewById<EditText>(R.id.diametrCurr).text.insert(0,
                MillCurrParams.getInstance().diametr.toString())
        }
        if (MillCurrParams.getInstance().cuttingSpeed != 0.0) {
            getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).text.insert(0,
                MillCurrParams.getInstance().cuttingSpeed.toString())
        }
        // Spindle speed n = 1000 * v / (pi * D)
        if (MillCurrParams.getInstance().diametr != 0.0 && MillCurrParams.getInstance().cuttingSpeed != 0.0) {
            // Example: cutting speed 100 and diameter 50 give 100000 / (50 * π) ≈ 636.6197, which
            // is shown as "636.62".
            getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr)
                .setText(decimalFormat.format((MillCurrParams.getInstance().cuttingSpeed*1000)/(MillCurrParams.getInstance().diametr*Math.PI)))
            // Reading the text back stores the same two-decimal value the user sees, not the exact
            // quotient; the feed calculation below also uses that rounded value.
            MillCurrParams.getInstance().frequencyOfTurning =
                getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
        }
        if (MillCurrParams.getInstance().feedPerTeeth != 0.0) {
            getView()!!.findViewById<EditText>(R.id.feedPerTeethCurr).text.insert(0,
                MillCurrParams.getInstance().feedPerTeeth.toString())

        }
        if (MillCurrParams.getInstance().numberOfTeeth != 0.0) {
                getView()!!.findViewById<EditText>(R.id.numberOfTeethCurr).text.insert(0,
                    MillCurrParams.getInstance().numberOfTeeth.toString())
        }
        if (MillCurrParams.getInstance().lengthOfRun != 0.0) {
                getView()!!.findViewById<EditText>(R.id.lengthOfRunCurr).text.insert(0,
                    MillCurrParams.getInstance().lengthOfRun.toString())
        }
        if (MillCurrParams.getInstance().depthOfCut != 0.0) {
            getView()!!.findViewById<EditText>(R.id.depthOfCutCurr).text.insert(0,
                MillCurrParams.getInstance().depthOfCut.toString())
        }
        if (MillCurrParams.getInstance().numberOfPasses != 0.0) {
            getView()!!.findViewById<EditText>(R.id.numberOfPassesCurr).text.insert(0,
                MillCurrParams.getInstance().numberOfPasses.toString())
        }
        if (MillCurrParams.getInstance().widthOfMill != 0.0) {
            getView()!!.findViewById<EditText>(R.id.widthOfMillingCurr).text.insert(0,
                MillCurrParams.getInstance().widthOfMill.toString())
        }
        // Feed per minute = feed per tooth * number of teeth * spindle speed
        if (MillCurrParams.getInstance().feedPerTeeth != 0.0  && MillCurrParams.getInstance().numberOfTeeth != 0.0 && !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString()
                .equals("") ) {

                // Takes spindle speed from the field text, so it only has a value if the block
                // above filled it. Example: 0.1 per tooth, 4 teeth and 636.62 give 254.648, which
                // is shown as "254.65" and stored as 254.65.
                getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr)
                    .setText(decimalFormat.format((MillCurrParams.getInstance().feedPerTeeth * MillCurrParams.getInstance().numberOfTeeth) * getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
                MillCurrParams.getInstance().feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
        }
        // From here on, the refill order has no effect, because none of these values feeds a
        // derived field.
        if (MillCurrParams.getInstance().costOfHour != 0.0) {
            getView()!!.findViewById<EditText>(R.id.costOfHourCurr).text.insert(0,
                MillCurrParams.getInstance().costOfHour.toString())
        }
        if (MillCurrParams.getInstance().numberOfPieces != 0.0) {
            getView()!!.findViewById<EditText>(R.id.numberOfPiecesCurr).text.insert(0,
                MillCurrParams.getInstance().numberOfPieces.toString())
        }
        if (MillCurrParams.getInstance().costOfPiece != 0.0) {
                getView()!!.findViewById<EditText>(R.id.costOfPieceCurr).text.insert(0,
                    MillCurrParams.getInstance().costOfPiece.toString())
        }
        if (MillCurrParams.getInstance().numberOfCuttingEdges != 0.0) {
            getView()!!.findViewById<EditText>(R.id.numberOfEdgesOnPieceCurr).text.insert(0,
                MillCurrParams.getInstance().numberOfCuttingEdges.toString())
        }
        if (MillCurrParams.getInstance().lifeLengthEdge != 0.0) {
            getView()!!.findViewById<EditText>(R.id.lifeLengthCurr).text.insert(0,
                MillCurrParams.getInstance().lifeLengthEdge.toString())
        }
        if (MillCurrParams.getInstance().numberOfPieceOnMill != 0.0) {
            getView()!!.findViewById<EditText>(R.id.numberOfPiecesOnMillCurr).text.insert(0,
                MillCurrParams.getInstance().numberOfPieceOnMill.toString())
        }


        // Runs on every keystroke in the diameter field.
        getView()!!.findViewById<EditText>(R.id.diametrCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().diametr = s.toString().toDouble()
                } else MillCurrParams.getInstance().diametr = 0.0
                // Diameter edits recompute spindle speed without a focus check. The setText fires
                // the spindle field's watcher, which stores the parsed value again. Because that
                // field is not focused, the watcher leaves cutting speed alone.
                if (MillCurrParams.getInstance().diametr != 0.0 && MillCurrParams.getInstance().cuttingSpeed != 0.0) {
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr)
                        .setText(decimalFormat.format((MillCurrParams.getInstance().cuttingSpeed*1000)/(MillCurrParams.getInstance().diametr*Math.PI)))
                    MillCurrParams.getInstance().frequencyOfTurning = getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
                } else {
                    // Clearing writes a single space rather than an empty string. The spindle
                    // watcher reads " " as 0.0, and the zeroed params make the compare button
                    // refuse.
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr)
                        .setText(" ")
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr)
                        .setText(" ")
                    MillCurrParams.getInstance().feedPerMinute = 0.0
                    MillCurrParams.getInstance().frequencyOfTurning = 0.0
                }
                // After a clear the spindle field holds " ", but this branch cannot run then,
                // because diameter or cutting speed is 0.0.
                if (MillCurrParams.getInstance().cuttingSpeed != 0.0 && MillCurrParams.getInstance().diametr != 0.0
                    && MillCurrParams.getInstance().feedPerTeeth != 0.0  && MillCurrParams.getInstance().numberOfTeeth != 0.0 && !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString()
                        .equals("") ) {
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr)
                        .setText(decimalFormat.format((MillCurrParams.getInstance().feedPerTeeth * MillCurrParams.getInstance().numberOfTeeth) * getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
                    MillCurrParams.getInstance().feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Parses cutting speed the same way as diameter, storing 0.0 for an empty field or a
            // lone dot.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().cuttingSpeed = s.toString().toDouble()
                } else MillCurrParams.getInstance().cuttingSpeed = 0.0
                // Only recalculate the spindle speed when the user edits this field directly
                if (getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).isFocused && MillCurrParams.getInstance().diametr != 0.0 && MillCurrParams.getInstance().cuttingSpeed != 0.0) {
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(decimalFormat.format((MillCurrParams.getInstance().cuttingSpeed*1000)/(MillCurrParams.getInstance().diametr*Math.PI)))
                    MillCurrParams.getInstance().frequencyOfTurning = getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
                } else if (getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).isFocused && (MillCurrParams.getInstance().diametr == 0.0 || MillCurrParams.getInstance().cuttingSpeed == 0.0))  {
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(" ")
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).setText(" ")
                    MillCurrParams.getInstance().feedPerMinute = 0.0
                    MillCurrParams.getInstance().frequencyOfTurning = 0.0
                }
                // This runs whether or not the field is focused. So a cutting speed written by the
                // spindle watcher still refreshes feed per minute from the spindle value the user
                // typed. Tooth count is not checked here: with 0 teeth the field shows "0" and
                // feedPerMinute becomes 0.0.
                if (MillCurrParams.getInstance().feedPerTeeth != 0.0 && !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals(" ") && !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals("") && !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals(".")) {
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).setText(decimalFormat.format((MillCurrParams.getInstance().feedPerTeeth * MillCurrParams.getInstance().numberOfTeeth) * getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
                    MillCurrParams.getInstance().feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Keeps frequencyOfTurning in step with the spindle field; "", "." and the " " left by
        // clears all count as 0.0.
        getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".") && !s.toString().equals(" ")) {
                    MillCurrParams.getInstance().frequencyOfTurning = s.toString().toDouble()
                } else if (getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).isFocused) {
                    getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).setText("")
                    MillCurrParams.getInstance().frequencyOfTurning = 0.0
                } else MillCurrParams.getInstance().frequencyOfTurning = 0.0
                // Spindle speed typed by the user: derive the cutting speed v = n * pi * D / 1000
                if (getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).isFocused) {

                    // The diameter text only decides whether this runs; the value used is
                    // MillCurrParams.diametr. Example: 636.62 and diameter 50 give 636.62 * π *
                    // 0.05 ≈ 100.00004, which is shown as "100".
                    if (!getView()!!.findViewById<EditText>(R.id.diametrCurr).text.toString().equals("")
                        && MillCurrParams.getInstance().frequencyOfTurning != 0.0
                    ) {
                        // clear() and then setText fire the cutting-speed watcher twice: first
                        // with "" (cuttingSpeed 0.0), then with the new text. The second call
                        // stores the new speed and refreshes feed per minute through its last
                        // branch.
                        getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).text.clear()
                        getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr)
                            .setText(decimalFormat.format(MillCurrParams.getInstance().frequencyOfTurning * Math.PI * (MillCurrParams.getInstance().diametr / 1000)))

                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Feed-per-tooth edits either recompute feed per minute or clear it; they never touch
        // spindle speed.
        getView()!!.findViewById<EditText>(R.id.feedPerTeethCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().feedPerTeeth = s.toString().toDouble()
                } else MillCurrParams.getInstance().feedPerTeeth = 0.0
                // Unlike the tooth-count watcher, this also requires nonzero diameter and cutting
                // speed. Otherwise feed per minute is cleared to " " and 0.0, even when the
                // spindle field holds a number.
                if (MillCurrParams.getInstance().diametr != 0.0 && MillCurrParams.getInstance().cuttingSpeed != 0.0
                    && MillCurrParams.getInstance().feedPerTeeth != 0.0 && MillCurrParams.getInstance().numberOfTeeth != 0.0 && !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString()
                        .equals("") ) {
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr)
                        .setText(decimalFormat.format((MillCurrParams.getInstance().feedPerTeeth * MillCurrParams.getInstance().numberOfTeeth) * getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
                    MillCurrParams.getInstance().feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
                } else {
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr)
                        .setText(" ")
                    MillCurrParams.getInstance().feedPerMinute = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        getView()!!.findViewById<EditText>(R.id.numberOfTeethCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Tooth count is parsed as a Double like every other entry, so "4" is stored as 4.0.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().numberOfTeeth = s.toString().toDouble()
                } else MillCurrParams.getInstance().numberOfTeeth = 0.0
                // Looks only at feed per tooth, tooth count and the spindle text, and rejects "",
                // " " and "." as spindle values. Whenever it cannot compute, feed per minute is
                // cleared.
                if (MillCurrParams.getInstance().feedPerTeeth != 0.0  && MillCurrParams.getInstance().numberOfTeeth != 0.0 && !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString()
                        .equals("") && !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals(" ") && !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().equals(".") ) {
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr)
                        .setText(decimalFormat.format((MillCurrParams.getInstance().feedPerTeeth * MillCurrParams.getInstance().numberOfTeeth) * getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
                    MillCurrParams.getInstance().feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
                } else {
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr)
                        .setText(" ")
                    MillCurrParams.getInstance().feedPerMinute = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // From here on, each watcher only stores its parsed value, using 0.0 for "" or "."; none
        // of them writes another field. Run length is one of the entries the compare button
        // requires.
        getView()!!.findViewById<EditText>(R.id.lengthOfRunCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().lengthOfRun = s.toString().toDouble()
                } else MillCurrParams.getInstance().lengthOfRun = 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Stores depthOfCut; this field is required by the compare button.
        getView()!!.findViewById<EditText>(R.id.depthOfCutCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().depthOfCut = s.toString().toDouble()
                } else MillCurrParams.getInstance().depthOfCut = 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Stores numberOfPasses; this field is refilled on view creation but not required by the
        // compare button.
        getView()!!.findViewById<EditText>(R.id.numberOfPassesCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().numberOfPasses = s.toString().toDouble()
                } else MillCurrParams.getInstance().numberOfPasses = 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Stores widthOfMill from widthOfMillingCurr; this field is not required by the compare
        // button.
        getView()!!.findViewById<EditText>(R.id.widthOfMillingCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().widthOfMill = s.toString().toDouble()
                } else MillCurrParams.getInstance().widthOfMill = 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Stores costOfHour; this field is required by the compare button.
        getView()!!.findViewById<EditText>(R.id.costOfHourCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().costOfHour = s.toString().toDouble()
                } else MillCurrParams.getInstance().costOfHour = 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Stores numberOfPieces from numberOfPiecesCurr. This is a different field from
        // numberOfPiecesOnMillCurr, and the compare button does not require it.
        getView()!!.findViewById<EditText>(R.id.numberOfPiecesCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().numberOfPieces = s.toString().toDouble()
                } else MillCurrParams.getInstance().numberOfPieces = 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Stores costOfPiece; this field is required by the compare button.
        getView()!!.findViewById<EditText>(R.id.costOfPieceCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().costOfPiece = s.toString().toDouble()
                } else MillCurrParams.getInstance().costOfPiece = 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Stores numberOfCuttingEdges from numberOfEdgesOnPieceCurr; this field is not required by
        // the compare button.
        getView()!!.findViewById<EditText>(R.id.numberOfEdgesOnPieceCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().numberOfCuttingEdges = s.toString().toDouble()
                } else MillCurrParams.getInstance().numberOfCuttingEdges = 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Stores lifeLengthEdge from lifeLengthCurr; this field is required by the compare button.
        getView()!!.findViewById<EditText>(R.id.lifeLengthCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().lifeLengthEdge = s.toString().toDouble()
                } else MillCurrParams.getInstance().lifeLengthEdge = 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Stores numberOfPieceOnMill from numberOfPiecesOnMillCurr; this field is required by the
        // compare button.
        getView()!!.findViewById<EditText>(R.id.numberOfPiecesOnMillCurr).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillCurrParams.getInstance().numberOfPieceOnMill = s.toString().toDouble()
                } else MillCurrParams.getInstance().numberOfPieceOnMill = 0.0
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }
}
