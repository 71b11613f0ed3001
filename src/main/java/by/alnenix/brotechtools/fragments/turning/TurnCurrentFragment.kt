/*
 * Lets the user enter the parameters of a current turning operation, keeps every value in the
 * shared TurnCurrParams singleton and opens the TurnResult screen once the required inputs are
 * present. When the view is created, nonzero stored values are first written back into their
 * fields, and only then are the text watchers attached, so restoring them does not fire any
 * watcher. The watchers for diameter, cutting speed, turning frequency and feed per turn update
 * one another: frequency comes from speed and diameter, feed per minute from feed per turn and
 * frequency, and typing a frequency recomputes the cutting speed. Focus checks keep these updates
 * from looping, and a single space in a derived field marks it as cleared by code rather than by
 * the user.
 */
package by.alnenix.brotechtools.fragments.turning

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
import by.alnenix.brotechtools.fragments.turning.params.TurnCurrParams
import by.alnenix.brotechtools.fragments.turning.result.TurnResult
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Holds no fields of its own; all entered and derived values live in TurnCurrParams.instance, so
 * they survive the view being rebuilt and are shared with TurnResult.
 */
class TurnCurrentFragment : Fragment() {

    /**
     * Passes false for attachToRoot because the fragment host adds the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.turn_current_layout, container, false)
    }

    /**
     * Order matters here: the button listener, then restoring the fields, then the watchers,
     * because watchers attached before the restore would react to the restored text and recompute
     * fields during setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button only decides whether to open the result screen; the values themselves are
        // read later from TurnCurrParams, not passed in the intent.
        getView()!!.findViewById<Button>(R.id.compareButtonCurr).setOnClickListener(object:
            View.OnClickListener {

            override fun onClick(view: View) {
                // Typed fields are checked by text length, while frequency and feed per minute are
                // checked through the singleton, because code may leave those two fields holding a
                // single space, which has nonzero length.
                if(getView()!!.findViewById<EditText>(R.id.diametrCurr).length() != 0 &&
                        getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).length() != 0 &&
                        TurnCurrParams.instance.frequencyOfTurning != 0.0 &&
                        TurnCurrParams.instance.feedPerMinute != 0.0 &&
                        getView()!!.findViewById<EditText>(R.id.feedPerTurnCurr).length() != 0 &&
                        getView()!!.findViewById<EditText>(R.id.lengthOfRunCurr).length() != 0 &&
                        getView()!!.findViewById<EditText>(R.id.depthOfCutCurr).length() != 0 &&
                        getView()!!.findViewById<EditText>(R.id.finalDiametrCurr).length() != 0 &&
                        getView()!!.findViewById<EditText>(R.id.costOfHourCurr).length() != 0 &&
                        getView()!!.findViewById<EditText>(R.id.costOfPieceCurr).length() != 0 &&
                        getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesCurr).length() != 0 &&
                        getView()!!.findViewById<EditText>(R.id.lifeLengthCurr).length() != 0) {
                    // Starts TurnResult with an empty intent, so that activity has to read its
                    // inputs from the shared singleton.
                    val intent = Intent(requireContext(), TurnResult::class.java)
                    startActivity(intent)
                }
                else{
                    // Shows a short Russian prompt telling the user to fill in all the data.
                    Toast.makeText(requireActivity(), "Заполните все данные", Toast.LENGTH_SHORT).show()
                }
            }
        })
        
        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))



        // A stored value of 0.0 means not entered, so zero fields stay empty; a restored value
        // shows as Double.toString gives it, for example 50.0.
        if(TurnCurrParams.instance.diametr != 0.0) {
            getView()!!.findViewById<EditText>(R.id.diametrCurr).editableText.insert(0, TurnCurrParams.instance.diametr.toString())
        }
        if(TurnCurrParams.instance.cuttingSpeed != 0.0) {
            getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).editableText.insert(0, TurnCurrParams.instance.cuttingSpeed.toString())
        }
        // Turning frequency is 1000 times the cutting speed divided by pi times the diameter; for
        // a speed of 100 and a diameter of 50 this gives 100000 / 157.08 = 636.62.
        if(TurnCurrParams.instance.diametr != 0.0 &&
            TurnCurrParams.instance.cuttingSpeed != 0.0) {
            getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(format.format((TurnCurrParams.instance.cuttingSpeed * 1000) / (Math.PI * TurnCurrParams.instance.diametr)))
            // The stored frequency is parsed back from the rounded text, so the singleton holds
            // exactly the shown value (636.62), not the unrounded quotient.
            TurnCurrParams.instance.frequencyOfTurning = getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
        }
        if(TurnCurrParams.instance.feedPerTurn!= 0.0) {
            getView()!!.findViewById<EditText>(R.id.feedPerTurnCurr).editableText.insert(0, TurnCurrParams.instance.feedPerTurn.toString())
        }
        if(TurnCurrParams.instance.lengthOfRun != 0.0) {
            getView()!!.findViewById<EditText>(R.id.lengthOfRunCurr).editableText.insert(0, TurnCurrParams.instance.lengthOfRun.toString())
        }
        if(TurnCurrParams.instance.depthOfCut != 0.0) {
            getView()!!.findViewById<EditText>(R.id.depthOfCutCurr).editableText.insert(0, TurnCurrParams.instance.depthOfCut.toString())
        }
        if(TurnCurrParams.instance.finalDiametr != 0.0) {
            getView()!!.findViewById<EditText>(R.id.finalDiametrCurr).editableText.insert(0, TurnCurrParams.instance.finalDiametr.toString())
        }
        // Feed per minute is feed per turn times the frequency shown in the field; for 0.2 ×
        // 636.62 = 127.324 the field shows 127.32 and that rounded value is stored.
        if(TurnCurrParams.instance.feedPerTurn != 0.0 &&
            getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString() != "") {
            getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).setText(format.format(TurnCurrParams.instance.feedPerTurn * getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
            TurnCurrParams.instance.feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
            }
        // The cost and tool-life fields are only restored here; no other field is derived from
        // them on this screen.
        if(TurnCurrParams.instance.costOfHour != 0.0) {
            getView()!!.findViewById<EditText>(R.id.costOfHourCurr).editableText.insert(0, TurnCurrParams.instance.costOfHour.toString())
        }
        if(TurnCurrParams.instance.numberOfPieces != 0.0) {
            getView()!!.findViewById<EditText>(R.id.numberOfPiecesCurr).editableText.insert(0, TurnCurrParams.instance.numberOfPieces.toString())
        }
        if(TurnCurrParams.instance.costOfPiece != 0.0) {
            getView()!!.findViewById<EditText>(R.id.costOfPieceCurr).editableText.insert(0, TurnCurrParams.instance.costOfPiece.toString())
        }
        if(TurnCurrParams.instance.numberOfCuttingEdges != 0.0) {
            getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesCurr).editableText.insert(0, TurnCurrParams.instance.numberOfCuttingEdges.toString())
        }
        if(TurnCurrParams.instance.lifeLength != 0.0) {
            getView()!!.findViewById<EditText>(R.id.lifeLengthCurr).editableText.insert(0, TurnCurrParams.instance.lifeLength.toString())
        }



        // Editing the diameter recomputes the frequency and then the feed per minute; each setText
        // here fires the frequency watcher, which stores the new value, but that field is not
        // focused, so it does not compute the cutting speed back.
        getView()!!.findViewById<EditText>(R.id.diametrCurr).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text or a lone dot cannot be parsed, so both count as 0.0, meaning not
                // entered.
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.diametr = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.diametr = 0.0
                }

                // When either input is zero the frequency cannot be derived, so the else branch
                // blanks both derived fields and zeroes their stored values, which blocks the
                // compare button.
                if(TurnCurrParams.instance.diametr != 0.0 &&
                    TurnCurrParams.instance.cuttingSpeed != 0.0) {
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(format.format((TurnCurrParams.instance.cuttingSpeed * 1000) / (Math.PI * TurnCurrParams.instance.diametr)))
                    TurnCurrParams.instance.frequencyOfTurning = getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
                }
               else {
                    // A single space rather than an empty string marks the field as cleared by
                    // code; later checks compare against " " to tell it apart from an empty field
                    // the user cleared.
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(" ")
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).setText(" ")
                    TurnCurrParams.instance.feedPerMinute = 0.0
                    TurnCurrParams.instance.frequencyOfTurning = 0.0
                }

                // Runs after the frequency update, so the feed per minute uses the frequency just
                // written above; with a blanked frequency it is skipped and stays blank.
                if(TurnCurrParams.instance.feedPerTurn != 0.0 &&
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString() != " "
                ) {
                        getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).setText(format.format(TurnCurrParams.instance.feedPerTurn * getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
                        TurnCurrParams.instance.feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Mirrors the diameter watcher, except that it recomputes the frequency only while this
        // field has focus.
        getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.cuttingSpeed = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.cuttingSpeed = 0.0
                }

                // The focus check stops a loop: when the user types a frequency, the frequency
                // watcher writes a cutting speed into this field, and recomputing the frequency
                // here would then overwrite the field being typed in. The else-if branch blanks
                // and zeroes the derived values in the same focused case when an input is missing.
                if(getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).isFocused &&
                    TurnCurrParams.instance.diametr != 0.0 &&
                    TurnCurrParams.instance.cuttingSpeed != 0.0) {
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(format.format((TurnCurrParams.instance.cuttingSpeed * 1000) / (Math.PI * TurnCurrParams.instance.diametr)))
                    TurnCurrParams.instance.frequencyOfTurning = getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
                }
                else if(getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).isFocused &&
                    (TurnCurrParams.instance.diametr == 0.0 ||
                    TurnCurrParams.instance.cuttingSpeed == 0.0)) {
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).setText(" ")
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).setText(" ")
                    TurnCurrParams.instance.feedPerMinute = 0.0
                    TurnCurrParams.instance.frequencyOfTurning = 0.0
                }

                if(TurnCurrParams.instance.feedPerTurn != 0.0 &&
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString() != " " &&
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString() != "" &&
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString() != ".") {
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).setText(format.format(TurnCurrParams.instance.feedPerTurn * getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()))
                    TurnCurrParams.instance.feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Lets the frequency be typed directly; the cutting speed is then derived from it and the
        // diameter, which reverses the calculation done by the other two watchers.
        getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A single space is excluded as well, because the other watchers write it when
                // they blank this field.
                if(s.toString() != "" && s.toString() != "." && s.toString() != " ") {
                    TurnCurrParams.instance.frequencyOfTurning = s.toString().toDouble()
                }
                else {
                    // Only a clear made by the user, while the field has focus, also empties the
                    // cutting speed; a blank written by the other watchers leaves the speed alone
                    // and just zeroes the frequency.
                    if(getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).isFocused) {
                        getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).setText("")
                        TurnCurrParams.instance.frequencyOfTurning = 0.0
                    }
                    else{
                    TurnCurrParams.instance.frequencyOfTurning = 0.0
                    }
                }

                // Reverse calculation: the speed is pi times the frequency times the diameter
                // divided by 1000, so 636.62 with a diameter of 50 gives 3.1416 × 636.62 × 0.05 =
                // 100.0, shown as 100.
                if(getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).isFocused &&
                    getView()!!.findViewById<EditText>(R.id.diametrCurr).text.toString() != "") {
                    if (TurnCurrParams.instance.frequencyOfTurning != 0.0) {
                        // Setting the speed fires the cutting speed watcher; since that field is
                        // not focused it keeps the typed frequency and only recomputes the feed
                        // per minute, and that chain is how feed per minute follows a typed
                        // frequency.
                        getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).text.clear()
                        getView()!!.findViewById<EditText>(R.id.cuttingSpeedCurr).setText(
                            format.format(
                                (Math.PI * TurnCurrParams.instance.frequencyOfTurning) *
                                        (TurnCurrParams.instance.diametr / 1000)
                            )
                        )
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Editing the feed per turn recomputes the feed per minute only; frequency and cutting
        // speed are not touched.
        getView()!!.findViewById<EditText>(R.id.feedPerTurnCurr).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.feedPerTurn = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.feedPerTurn = 0.0
                }
                // Speed and diameter must both be set and the frequency field must not be empty
                // before the product is formed; for 0.25 × 636.62 = 159.155 the field shows
                // 159.16.
                if(TurnCurrParams.instance.cuttingSpeed != 0.0 &&
                    TurnCurrParams.instance.diametr != 0.0 &&
                    TurnCurrParams.instance.feedPerTurn != 0.0 &&
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString() != "") {
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).setText(
                        format.format(
                            TurnCurrParams.instance.feedPerTurn *
                                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningCurr).text.toString().toDouble()
                        )
                    )
                    TurnCurrParams.instance.feedPerMinute =
                        getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).text.toString().toDouble()
                }
                else{
                    // Blanks with a single space and zeroes the stored value, so the compare
                    // button stays blocked until the feed per minute can be derived again.
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteCurr).setText(" ")
                    TurnCurrParams.instance.feedPerMinute = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // This watcher and the ones after it only copy the field into its TurnCurrParams property,
        // storing 0.0 for empty or dot-only text; nothing else on screen depends on these values.
        getView()!!.findViewById<EditText>(R.id.lengthOfRunCurr).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.lengthOfRun = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.lengthOfRun = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        getView()!!.findViewById<EditText>(R.id.depthOfCutCurr).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.depthOfCut = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.depthOfCut = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        getView()!!.findViewById<EditText>(R.id.finalDiametrCurr).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.finalDiametr = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.finalDiametr = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Cost per hour is one of the values the compare button requires before it opens the
        // result screen.
        getView()!!.findViewById<EditText>(R.id.costOfHourCurr).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.costOfHour = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.costOfHour = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Number of pieces is saved like the other fields, but the compare button does not check
        // it, so it may be left empty or zero.
        getView()!!.findViewById<EditText>(R.id.numberOfPiecesCurr).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.numberOfPieces = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.numberOfPieces = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        getView()!!.findViewById<EditText>(R.id.costOfPieceCurr).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.costOfPiece = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.costOfPiece = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesCurr).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.numberOfCuttingEdges = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.numberOfCuttingEdges = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Life length is the last field the compare button requires before opening the result
        // screen.
        getView()!!.findViewById<EditText>(R.id.lifeLengthCurr).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString() != "" && s.toString() != ".") {
                    TurnCurrParams.instance.lifeLength = s.toString().toDouble()
                }
                else{
                    TurnCurrParams.instance.lifeLength = 0.0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })



    }
}
