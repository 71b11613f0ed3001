/*
 * Shows the proposed-milling form, refills its fields from the shared MillPropParams singleton,
 * and keeps that singleton in step with every edit through text watchers. Spindle frequency and
 * feed per minute are derived fields: the diameter, speed, frequency, feed-per-tooth and teeth
 * watchers recompute them and write them back both as text and as stored values. The speed and
 * frequency watchers use focus to decide which of the two drives the other. Copy icons pull single
 * values, or all of them, from MillCurrParams through the same watchers, and the compare button
 * opens MillResult once the required inputs are present.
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
import android.widget.ImageView
import android.widget.Toast

import by.alnenix.brotechtools.R
import by.alnenix.brotechtools.fragments.milling.params.MillCurrParams
import by.alnenix.brotechtools.fragments.milling.params.MillPropParams
import by.alnenix.brotechtools.fragments.milling.result.MillResult

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.PI

class MillProposedFragment : Fragment() {
    /**
     * Inflates the form without attaching it to container; the fragment system adds the returned
     * view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mill_proposed_layout, container, false)
    }

    /**
     * All wiring happens here, and its order matters: the fields are refilled before any watcher
     * is attached, so refilling does not run the derivations. That is why frequency and feed per
     * minute are computed by hand during the refill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val symbols = DecimalFormatSymbols(Locale.US)
        // Inserts the value's Double.toString form, such as "50.0" for 50, at the start of the
        // field's text; the watchers are attached later, so these inserts do not write back to
        // MillPropParams.
        fun restoreField(viewId: Int, stateValue: Double) {
            val text = view.findViewById<EditText>(viewId)
            text.text.insert(0, stateValue.toString())
        }
        // Отправляет в результат
        view.findViewById<Button>(R.id.millCompareButtonProp).setOnClickListener {
            if (view.findViewById<EditText>(R.id.diametrProp).length() == 0
                || view.findViewById<EditText>(R.id.cuttingSpeedProp).length() == 0
                || MillPropParams.instance.frequencyOfTurning.equals(0.0)
                || MillPropParams.instance.feedPerMinute.equals(0.0)
                || view.findViewById<EditText>(R.id.feedPerTeethProp).length() == 0
                || view.findViewById<EditText>(R.id.lengthOfRunProp).length() == 0
                || view.findViewById<EditText>(R.id.depthOfCutProp).length() == 0
                || view.findViewById<EditText>(R.id.numberOfTeethProp).length() == 0
                || view.findViewById<EditText>(R.id.costOfHourProp).length() == 0
                || view.findViewById<EditText>(R.id.costOfPieceProp).length() == 0
                || view.findViewById<EditText>(R.id.numberOfPiecesOnMillProp).length() == 0
                || view.findViewById<EditText>(R.id.lifeLengthProp).length() == 0
            ) {
                // Shows a short toast asking the user to fill in all the data; nothing is opened.
                Toast.makeText(activity,"Заполните все данные", Toast.LENGTH_SHORT).show()
            } else {
                // The intent carries no extras.
                val intent = Intent(context, MillResult::class.java)
                startActivity(intent)
            }

        }


        // Заполняет layout
        val format = DecimalFormat("#.##", symbols)
        // Задает параметры для всего state
        if (MillPropParams.instance.diametr != 0.0) {
            // Zero means unset throughout, so a field whose stored value is 0.0 stays empty
            // instead of showing "0.0".
            restoreField(R.id.diametrProp, MillPropParams.instance.diametr)
        }
        if (MillPropParams.instance.cuttingSpeed != 0.0) {
            restoreField(R.id.cuttingSpeedProp, MillPropParams.instance.cuttingSpeed)
        }
        // The refilled diameter and speed fire no watcher, so the derived frequency is rebuilt
        // here when both are set.
        if (MillPropParams.instance.diametr !=0.0 && MillPropParams.instance.cuttingSpeed != 0.0) {
            // "#.##" keeps at most two decimals and drops trailing zeros: speed 100 and diameter
            // 50 give 1000 × 100 / (PI × 50) = 636.6197…, shown as "636.62".
            view.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(format.format((1000 * MillPropParams.instance.cuttingSpeed / (PI * MillPropParams.instance.diametr))))
            // The stored frequency is parsed back from that text, so it holds the rounded 636.62
            // rather than the exact quotient, and later feed-per-minute products use the rounded
            // figure.
            MillPropParams.instance.frequencyOfTurning = view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().toDouble()
        }
        if (MillPropParams.instance.feedPerTeeth != 0.0) {
            restoreField(R.id.feedPerTeethProp, MillPropParams.instance.feedPerTeeth)
        }
        if (MillPropParams.instance.numberOfTeeth != 0.0) {
            restoreField(R.id.numberOfTeethProp, MillPropParams.instance.numberOfTeeth)
        }
        if (MillPropParams.instance.lengthOfRun != 0.0) {
            restoreField(R.id.lengthOfRunProp, MillPropParams.instance.lengthOfRun)
        }
        if (MillPropParams.instance.depthOfCut != 0.0) {
            restoreField(R.id.depthOfCutProp, MillPropParams.instance.depthOfCut)
        }
        if (MillPropParams.instance.numberOfPasses != 0.0) {
            restoreField(R.id.numberOfPassesProp, MillPropParams.instance.numberOfPasses)
        }
        if (MillPropParams.instance.widthOfMill != 0.0) {
            restoreField(R.id.widthOfMillingProp, MillPropParams.instance.widthOfMill)
        }
        // Feed per minute is feed per tooth × teeth × the frequency read from its field; the
        // empty-text test skips this when no frequency was derived above. For example 0.1 × 4 ×
        // 636.62 = 254.648, shown and stored as 254.65.
        if (MillPropParams.instance.feedPerTeeth != 0.0 && MillPropParams.instance.numberOfTeeth != 0.0 && !view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().equals("") ) {
            view.findViewById<EditText>(R.id.feedPerMinuteProp).setText(format.format(MillPropParams.instance.feedPerTeeth * MillPropParams.instance.numberOfTeeth * view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().toDouble()))
            MillPropParams.instance.feedPerMinute = view.findViewById<EditText>(R.id.feedPerMinuteProp).text.toString().toDouble()
        }
        if (MillPropParams.instance.costOfHour != 0.0) {
            restoreField(R.id.costOfHourProp, MillPropParams.instance.costOfHour)
        }
        if (MillPropParams.instance.numberOfPieces != 0.0) {
            restoreField(R.id.numberOfPiecesProp, MillPropParams.instance.numberOfPieces)
        }
        if (MillPropParams.instance.costOfPiece != 0.0) {
            restoreField(R.id.costOfPieceProp, MillPropParams.instance.costOfPiece)
        }
        if (MillPropParams.instance.numberOfCuttingEdges != 0.0) {
            restoreField(R.id.numberOfEdgesOnPieceProp, MillPropParams.instance.numberOfCuttingEdges)
        }
        if (MillPropParams.instance.lifeLengthEdge != 0.0) {
            restoreField(R.id.lifeLengthProp, MillPropParams.instance.lifeLengthEdge)
        }
        if (MillPropParams.instance.numberOfPieceOnMill != 0.0) {
            restoreField(R.id.numberOfPiecesOnMillProp, MillPropParams.instance.numberOfPieceOnMill)
        }

        // Изменяет состояние
        view.findViewById<EditText>(R.id.diametrProp).addTextChangedListener(object: TextWatcher{
            // Diameter watcher: stores the diameter, then rebuilds or blanks the derived frequency
            // and feed per minute. It has no focus test, so clears and copies made by the icons
            // below also recompute through it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text and a lone "." both count as zero, so typing ".5" passes through "."
                // without a parse error.
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillPropParams.instance.diametr = s.toString().toDouble()
                } else {
                    MillPropParams.instance.diametr = 0.0
                }
                if (MillPropParams.instance.diametr !=0.0 && MillPropParams.instance.cuttingSpeed != 0.0) {
                    // Writing the frequency text fires the frequency watcher; that field is not
                    // focused at this point, so the watcher only stores the parsed value and does
                    // not write back into the speed field.
                    view.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(format.format((1000 * MillPropParams.instance.cuttingSpeed / (PI * MillPropParams.instance.diametr))))
                    MillPropParams.instance.frequencyOfTurning = view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().toDouble()
                } else {
                    // Blanks both derived fields with a single space and zeroes both stored
                    // values, so the compare button refuses to go on until diameter and speed are
                    // both set again.
                    view.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(" ")
                    view.findViewById<EditText>(R.id.feedPerMinuteProp).setText(" ")
                    MillPropParams.instance.feedPerMinute = 0.0
                    MillPropParams.instance.frequencyOfTurning = 0.0
                }
                if (MillPropParams.instance.cuttingSpeed != 0.0 && MillPropParams.instance.diametr != 0.0 && MillPropParams.instance.feedPerTeeth != 0.0 && MillPropParams.instance.numberOfTeeth != 0.0 && !view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().equals("")) {
                    view.findViewById<EditText>(R.id.feedPerMinuteProp).setText(format.format((MillPropParams.instance.feedPerTeeth * MillPropParams.instance.numberOfTeeth * view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().toDouble())))
                    MillPropParams.instance.feedPerMinute = view.findViewById<EditText>(R.id.feedPerMinuteProp).text.toString().toDouble()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        view.findViewById<EditText>(R.id.cuttingSpeedProp).addTextChangedListener(object: TextWatcher{
            // Speed watcher: only while the speed field has focus does it derive or blank the
            // frequency. When the speed is written by the frequency watcher or by a copy icon, the
            // field is unfocused and the frequency is left alone, so the two fields never rewrite
            // each other in a loop.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillPropParams.instance.cuttingSpeed = s.toString().toDouble()
                } else {
                    MillPropParams.instance.cuttingSpeed = 0.0
                }
                if (view.findViewById<EditText>(R.id.cuttingSpeedProp).isFocused && MillPropParams.instance.diametr !=0.0 && MillPropParams.instance.cuttingSpeed != 0.0) {
                    view.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(format.format((1000 * MillPropParams.instance.cuttingSpeed / (PI * MillPropParams.instance.diametr))))
                    MillPropParams.instance.frequencyOfTurning = view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().toDouble()
                } else if (view.findViewById<EditText>(R.id.cuttingSpeedProp).isFocused && (MillPropParams.instance.diametr ==0.0 || MillPropParams.instance.cuttingSpeed == 0.0)) {
                    view.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(" ")
                    view.findViewById<EditText>(R.id.feedPerMinuteProp).setText(" ")
                    MillPropParams.instance.feedPerMinute = 0.0
                    MillPropParams.instance.frequencyOfTurning = 0.0
                }
                if (MillPropParams.instance.feedPerTeeth != 0.0 && !view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().equals(" ") && !view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().equals("") && !view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().equals(".")) {
                    view.findViewById<EditText>(R.id.feedPerMinuteProp).setText(format.format(MillPropParams.instance.feedPerTeeth * MillPropParams.instance.numberOfTeeth * view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().toDouble()))
                    MillPropParams.instance.feedPerMinute = view.findViewById<EditText>(R.id.feedPerMinuteProp).text.toString().toDouble()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        view.findViewById<EditText>(R.id.frequencyOfTurningProp).addTextChangedListener(object: TextWatcher{
            // Frequency watcher: a blank " " written by the other watchers is treated like empty
            // text. While this field has focus, clearing it also clears the speed, and a usable
            // value derives a new speed from the diameter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".") && !s.toString().equals(" ")) {
                    MillPropParams.instance.frequencyOfTurning = s.toString().toDouble()
                } else {
                    if (view.findViewById<EditText>(R.id.frequencyOfTurningProp).isFocused) {
                        // Clearing the speed fires the speed watcher with "", which stores speed
                        // 0.0 and leaves the frequency alone because its own field is unfocused.
                        view.findViewById<EditText>(R.id.cuttingSpeedProp).setText("")
                        MillPropParams.instance.frequencyOfTurning = 0.0
                    } else {
                        MillPropParams.instance.frequencyOfTurning = 0.0
                    }

                }
                // The diameter is tested through its text, but the formula uses the stored
                // diameter: speed = PI × frequency × diameter / 1000, so frequency 636.62 with
                // diameter 50 gives 100.00003…, shown as "100".
                if (view.findViewById<EditText>(R.id.frequencyOfTurningProp).isFocused && !view.findViewById<EditText>(R.id.diametrProp).text.toString().equals("") && MillPropParams.instance.frequencyOfTurning != 0.0) {
                    // Clearing first fires the speed watcher with "", then setText fires it again
                    // with the new value. Each pass refreshes feed per minute from this field's
                    // frequency text, but neither touches the frequency, because the speed field
                    // lacks focus.
                    view.findViewById<EditText>(R.id.cuttingSpeedProp).text.clear()
                    view.findViewById<EditText>(R.id.cuttingSpeedProp).setText(format.format((PI * MillPropParams.instance.frequencyOfTurning * (MillPropParams.instance.diametr / 1000))))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        view.findViewById<EditText>(R.id.feedPerTeethProp).addTextChangedListener(object: TextWatcher{
            // Feed-per-tooth watcher: feed per minute is rebuilt only when diameter, speed, feed
            // per tooth and teeth are all non-zero and a frequency is shown; in any other case it
            // is blanked to " " and stored as 0.0.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillPropParams.instance.feedPerTeeth = s.toString().toDouble()
                } else {
                    MillPropParams.instance.feedPerTeeth = 0.0
                }
                if (MillPropParams.instance.diametr != 0.0 && MillPropParams.instance.cuttingSpeed != 0.0 && MillPropParams.instance.feedPerTeeth != 0.0 && MillPropParams.instance.numberOfTeeth != 0.0 && !view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().equals("")) {
                    view.findViewById<EditText>(R.id.feedPerMinuteProp).setText(format.format((MillPropParams.instance.feedPerTeeth * MillPropParams.instance.numberOfTeeth * view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().toDouble())))
                    MillPropParams.instance.feedPerMinute = view.findViewById<EditText>(R.id.feedPerMinuteProp).text.toString().toDouble()
                } else {
                    view.findViewById<EditText>(R.id.feedPerMinuteProp).setText(" ")
                    MillPropParams.instance.feedPerMinute = 0.0
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        view.findViewById<EditText>(R.id.numberOfTeethProp).addTextChangedListener(object: TextWatcher{
            // The teeth watcher mirrors the feed-per-tooth watcher, so a change to either input
            // recomputes or blanks feed per minute the same way.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals(".")) {
                    MillPropParams.instance.numberOfTeeth = s.toString().toDouble()
                } else {
                    MillPropParams.instance.numberOfTeeth = 0.0
                }
                if (MillPropParams.instance.cuttingSpeed != 0.0 && MillPropParams.instance.diametr != 0.0 && MillPropParams.instance.feedPerTeeth != 0.0 && MillPropParams.instance.numberOfTeeth != 0.0 && !view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().equals("")) {
                    view.findViewById<EditText>(R.id.feedPerMinuteProp).setText(format.format((MillPropParams.instance.feedPerTeeth * MillPropParams.instance.numberOfTeeth * view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().toDouble())))
                    MillPropParams.instance.feedPerMinute = view.findViewById<EditText>(R.id.feedPerMinuteProp).text.toString().toDouble()
                } else {
                    view.findViewById<EditText>(R.id.feedPerMinuteProp).setText(" ")
                    MillPropParams.instance.feedPerMinute = 0.0
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // The remaining fields feed no derived value, so each gets a watcher class that only
        // stores its number in MillPropParams.
        view.findViewById<EditText>(R.id.lengthOfRunProp).addTextChangedListener(LengthOfRunWatcher())
        view.findViewById<EditText>(R.id.depthOfCutProp).addTextChangedListener(DepthOfCutWatcher())
        view.findViewById<EditText>(R.id.numberOfPassesProp).addTextChangedListener(NumberOfPassesWatcher())
        view.findViewById<EditText>(R.id.widthOfMillingProp).addTextChangedListener(WidthOfMillWatcher())
        view.findViewById<EditText>(R.id.costOfHourProp).addTextChangedListener(CostOfHourWatcher())
        view.findViewById<EditText>(R.id.numberOfPiecesProp).addTextChangedListener(NumberOfPiecesWatcher())
        view.findViewById<EditText>(R.id.costOfPieceProp).addTextChangedListener(CostOfPieceWatcher())
        view.findViewById<EditText>(R.id.numberOfEdgesOnPieceProp).addTextChangedListener(NumberOfCuttingEdgesWatcher())
        view.findViewById<EditText>(R.id.lifeLengthProp).addTextChangedListener(LifeLengthEdgeWatcher())
        view.findViewById<EditText>(R.id.numberOfPiecesOnMillProp).addTextChangedListener(NumberOfPieceOnMillWatcher())

        // ImageViews
        view.findViewById<ImageView>(R.id.copyDiametr).setOnClickListener {
            // Each copy icon clears the field, then inserts MillCurrParams' value as
            // Double.toString text (50 becomes "50.0"). Both edits go through the field's watcher,
            // so here the diameter watcher first blanks, then rebuilds frequency and feed per
            // minute.
            view.findViewById<EditText>(R.id.diametrProp).text.clear()
            view.findViewById<EditText>(R.id.diametrProp).text.insert(0, MillCurrParams.instance.diametr.toString())
        }
        view.findViewById<ImageView>(R.id.copySpeed).setOnClickListener {
            // The speed watcher sees an unfocused field here, so it stores the copied speed but
            // does not derive the frequency; the lines below do that.
            view.findViewById<EditText>(R.id.cuttingSpeedProp).text.clear()
            view.findViewById<EditText>(R.id.cuttingSpeedProp).text.insert(0, MillCurrParams.instance.cuttingSpeed.toString())
            if (MillPropParams.instance.diametr !=0.0 && MillPropParams.instance.cuttingSpeed != 0.0) {
                view.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(format.format((1000 * MillPropParams.instance.cuttingSpeed / (PI * MillPropParams.instance.diametr))))
                MillPropParams.instance.frequencyOfTurning = view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString().toDouble()
                // The speed watcher ran before this frequency, so the feed per minute follows it here.
                if (MillPropParams.instance.feedPerTeeth != 0.0) {
                    view.findViewById<EditText>(R.id.feedPerMinuteProp).setText(format.format(MillPropParams.instance.feedPerTeeth * MillPropParams.instance.numberOfTeeth * MillPropParams.instance.frequencyOfTurning))
                    MillPropParams.instance.feedPerMinute = view.findViewById<EditText>(R.id.feedPerMinuteProp).text.toString().toDouble()
                }
            }
        }
        view.findViewById<ImageView>(R.id.copyFrequency).setOnClickListener {
            view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.clear()
            view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.insert(0, MillCurrParams.instance.frequencyOfTurning.toString())
            // The unfocused frequency watcher leaves the speed; it is worked out here, and its
            // watcher then renews the feed per minute.
            if (MillPropParams.instance.diametr != 0.0 && MillPropParams.instance.frequencyOfTurning != 0.0) {
                view.findViewById<EditText>(R.id.cuttingSpeedProp).setText(format.format((PI * MillPropParams.instance.frequencyOfTurning * (MillPropParams.instance.diametr / 1000))))
            }
        }
        view.findViewById<ImageView>(R.id.copyFeed).setOnClickListener {
            // Goes through the feed-per-tooth watcher, so feed per minute is blanked on the clear
            // and rebuilt on the insert when the other inputs allow it.
            view.findViewById<EditText>(R.id.feedPerTeethProp).text.clear()
            view.findViewById<EditText>(R.id.feedPerTeethProp).text.insert(0, MillCurrParams.instance.feedPerTeeth.toString())
        }
        view.findViewById<ImageView>(R.id.copyNumTeeth).setOnClickListener {
            // Same for teeth; unlike the copy-all actions, a current value of 0.0 is inserted here
            // as "0.0".
            view.findViewById<EditText>(R.id.numberOfTeethProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfTeethProp).text.insert(0, MillCurrParams.instance.numberOfTeeth.toString())
        }
        view.findViewById<ImageView>(R.id.copyLength).setOnClickListener {
            // From here down each icon goes through a store-only watcher, so copying changes no
            // other field.
            view.findViewById<EditText>(R.id.lengthOfRunProp).text.clear()
            view.findViewById<EditText>(R.id.lengthOfRunProp).text.insert(0, MillCurrParams.instance.lengthOfRun.toString())
        }
        view.findViewById<ImageView>(R.id.copyDepth).setOnClickListener {
            view.findViewById<EditText>(R.id.depthOfCutProp).text.clear()
            view.findViewById<EditText>(R.id.depthOfCutProp).text.insert(0, MillCurrParams.instance.depthOfCut.toString())
        }
        view.findViewById<ImageView>(R.id.copyNumPassMill).setOnClickListener {
            view.findViewById<EditText>(R.id.numberOfPassesProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfPassesProp).text.insert(0, MillCurrParams.instance.numberOfPasses.toString())
        }
        view.findViewById<ImageView>(R.id.copyWidthMill).setOnClickListener {
            view.findViewById<EditText>(R.id.widthOfMillingProp).text.clear()
            view.findViewById<EditText>(R.id.widthOfMillingProp).text.insert(0, MillCurrParams.instance.widthOfMill.toString())
        }
        view.findViewById<ImageView>(R.id.copyCost).setOnClickListener {
            view.findViewById<EditText>(R.id.costOfHourProp).text.clear()
            view.findViewById<EditText>(R.id.costOfHourProp).text.insert(0, MillCurrParams.instance.costOfHour.toString())
        }
        view.findViewById<ImageView>(R.id.copyNumberParts).setOnClickListener {
            view.findViewById<EditText>(R.id.numberOfPiecesProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfPiecesProp).text.insert(0, MillCurrParams.instance.numberOfPieces.toString())
        }
        view.findViewById<ImageView>(R.id.copyPieceCost).setOnClickListener {
            view.findViewById<EditText>(R.id.costOfPieceProp).text.clear()
            view.findViewById<EditText>(R.id.costOfPieceProp).text.insert(0, MillCurrParams.instance.costOfPiece.toString())
        }
        view.findViewById<ImageView>(R.id.copyNumberEdges).setOnClickListener {
            view.findViewById<EditText>(R.id.numberOfEdgesOnPieceProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfEdgesOnPieceProp).text.insert(0, MillCurrParams.instance.numberOfCuttingEdges.toString())
        }
        view.findViewById<ImageView>(R.id.copylifeKromki).setOnClickListener {
            view.findViewById<EditText>(R.id.lifeLengthProp).text.clear()
            view.findViewById<EditText>(R.id.lifeLengthProp).text.insert(0, MillCurrParams.instance.lifeLengthEdge.toString())
        }
        view.findViewById<ImageView>(R.id.copynumPlastin).setOnClickListener {
            view.findViewById<EditText>(R.id.numberOfPiecesOnMillProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfPiecesOnMillProp).text.insert(0, MillCurrParams.instance.numberOfPieceOnMill.toString())
        }
        // Copies every field in layout order, and the order shapes the result. The frequency is
        // copied from MillCurrParams after diameter and speed, and because its field is unfocused
        // nothing recalculates it or the speed, so it keeps the copied figure even if that differs
        // from 1000 × speed / (PI × diameter).
        view.findViewById<ImageView>(R.id.copyAllParams).setOnClickListener {
            view.findViewById<EditText>(R.id.diametrProp).text.clear()
            view.findViewById<EditText>(R.id.diametrProp).text.insert(0, MillCurrParams.instance.diametr.toString())
            view.findViewById<EditText>(R.id.cuttingSpeedProp).text.clear()
            view.findViewById<EditText>(R.id.cuttingSpeedProp).text.insert(0, MillCurrParams.instance.cuttingSpeed.toString())
            // Diameter and speed are already copied at this point; the clear zeroes the stored
            // frequency, the insert stores the copied one, and the speed watcher is not reached.
            view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.clear()
            view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.insert(0, MillCurrParams.instance.frequencyOfTurning.toString())
            // Feed per minute is rebuilt from the copied frequency text when feed per tooth is
            // inserted, then again by the teeth watcher, whose pass comes last and settles it.
            view.findViewById<EditText>(R.id.feedPerTeethProp).text.clear()
            view.findViewById<EditText>(R.id.feedPerTeethProp).text.insert(0, MillCurrParams.instance.feedPerTeeth.toString())
            view.findViewById<EditText>(R.id.numberOfTeethProp).text.clear()
            // A current teeth value of 0.0 leaves the field empty, so the teeth watcher's clear
            // pass has already blanked feed per minute and stored 0.0, and nothing rebuilds it.
            if (MillCurrParams.instance.numberOfTeeth != 0.0) {
                view.findViewById<EditText>(R.id.numberOfTeethProp).text.insert(0, MillCurrParams.instance.numberOfTeeth.toString())
            }
            view.findViewById<EditText>(R.id.lengthOfRunProp).text.clear()
            view.findViewById<EditText>(R.id.lengthOfRunProp).text.insert(0, MillCurrParams.instance.lengthOfRun.toString())
            view.findViewById<EditText>(R.id.depthOfCutProp).text.clear()
            view.findViewById<EditText>(R.id.depthOfCutProp).text.insert(0, MillCurrParams.instance.depthOfCut.toString())
            view.findViewById<EditText>(R.id.numberOfPassesProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfPassesProp).text.insert(0, MillCurrParams.instance.numberOfPasses.toString())
            view.findViewById<EditText>(R.id.widthOfMillingProp).text.clear()
            view.findViewById<EditText>(R.id.widthOfMillingProp).text.insert(0, MillCurrParams.instance.widthOfMill.toString())
            view.findViewById<EditText>(R.id.costOfHourProp).text.clear()
            view.findViewById<EditText>(R.id.costOfHourProp).text.insert(0, MillCurrParams.instance.costOfHour.toString())
            view.findViewById<EditText>(R.id.numberOfPiecesProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfPiecesProp).text.insert(0, MillCurrParams.instance.numberOfPieces.toString())
            view.findViewById<EditText>(R.id.costOfPieceProp).text.clear()
            view.findViewById<EditText>(R.id.costOfPieceProp).text.insert(0, MillCurrParams.instance.costOfPiece.toString())
            view.findViewById<EditText>(R.id.numberOfEdgesOnPieceProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfEdgesOnPieceProp).text.insert(0, MillCurrParams.instance.numberOfCuttingEdges.toString())
            view.findViewById<EditText>(R.id.lifeLengthProp).text.clear()
            view.findViewById<EditText>(R.id.lifeLengthProp).text.insert(0, MillCurrParams.instance.lifeLengthEdge.toString())
            view.findViewById<EditText>(R.id.numberOfPiecesOnMillProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfPiecesOnMillProp).text.insert(0, MillCurrParams.instance.numberOfPieceOnMill.toString())
        }
        // Repeats the icon's copy-all sequence step for step, with the same ordering effects, so a
        // change to one sequence has to be made in the other as well.
        view.findViewById<Button>(R.id.copyAllParamsButton).setOnClickListener {
            view.findViewById<EditText>(R.id.diametrProp).text.clear()
            view.findViewById<EditText>(R.id.diametrProp).text.insert(0, MillCurrParams.instance.diametr.toString())
            view.findViewById<EditText>(R.id.cuttingSpeedProp).text.clear()
            view.findViewById<EditText>(R.id.cuttingSpeedProp).text.insert(0, MillCurrParams.instance.cuttingSpeed.toString())
            view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.clear()
            view.findViewById<EditText>(R.id.frequencyOfTurningProp).text.insert(0, MillCurrParams.instance.frequencyOfTurning.toString())
            view.findViewById<EditText>(R.id.feedPerTeethProp).text.clear()
            view.findViewById<EditText>(R.id.feedPerTeethProp).text.insert(0, MillCurrParams.instance.feedPerTeeth.toString())
            view.findViewById<EditText>(R.id.numberOfTeethProp).text.clear()
            if (MillCurrParams.instance.numberOfTeeth != 0.0) {
                view.findViewById<EditText>(R.id.numberOfTeethProp).text.insert(0, MillCurrParams.instance.numberOfTeeth.toString())
            }
            view.findViewById<EditText>(R.id.lengthOfRunProp).text.clear()
            view.findViewById<EditText>(R.id.lengthOfRunProp).text.insert(0, MillCurrParams.instance.lengthOfRun.toString())
            view.findViewById<EditText>(R.id.depthOfCutProp).text.clear()
            view.findViewById<EditText>(R.id.depthOfCutProp).text.insert(0, MillCurrParams.instance.depthOfCut.toString())
            view.findViewById<EditText>(R.id.numberOfPassesProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfPassesProp).text.insert(0, MillCurrParams.instance.numberOfPasses.toString())
            view.findViewById<EditText>(R.id.widthOfMillingProp).text.clear()
            view.findViewById<EditText>(R.id.widthOfMillingProp).text.insert(0, MillCurrParams.instance.widthOfMill.toString())
            view.findViewById<EditText>(R.id.costOfHourProp).text.clear()
            view.findViewById<EditText>(R.id.costOfHourProp).text.insert(0, MillCurrParams.instance.costOfHour.toString())
            view.findViewById<EditText>(R.id.numberOfPiecesProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfPiecesProp).text.insert(0, MillCurrParams.instance.numberOfPieces.toString())
            view.findViewById<EditText>(R.id.costOfPieceProp).text.clear()
            view.findViewById<EditText>(R.id.costOfPieceProp).text.insert(0, MillCurrParams.instance.costOfPiece.toString())
            view.findViewById<EditText>(R.id.numberOfEdgesOnPieceProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfEdgesOnPieceProp).text.insert(0, MillCurrParams.instance.numberOfCuttingEdges.toString())
            view.findViewById<EditText>(R.id.lifeLengthProp).text.clear()
            view.findViewById<EditText>(R.id.lifeLengthProp).text.insert(0, MillCurrParams.instance.lifeLengthEdge.toString())
            view.findViewById<EditText>(R.id.numberOfPiecesOnMillProp).text.clear()
            view.findViewById<EditText>(R.id.numberOfPiecesOnMillProp).text.insert(0, MillCurrParams.instance.numberOfPieceOnMill.toString())
        }
    }
}
