/*
 * Runs the form for proposed turning parameters: each input field mirrors its text into
 * TurnPropParams, and three derived values are kept in step across fields, namely frequency from
 * diameter and cutting speed, cutting speed back from a typed frequency, and feed per minute from
 * feed per turn times frequency. Fields are first refilled from TurnPropParams before any watcher
 * is attached; after that, text watchers and copy buttons, which pull values from TurnCurrParams,
 * keep the fields and the params in agreement. Focus checks decide which side of the speed and
 * frequency pair is the input, so those two watchers do not keep rewriting each other.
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
import android.widget.ImageView
import android.widget.Toast

import by.alnenix.brotechtools.R
import by.alnenix.brotechtools.fragments.turning.params.TurnCurrParams
import by.alnenix.brotechtools.fragments.turning.params.TurnPropParams
import by.alnenix.brotechtools.fragments.turning.result.TurnResult

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Holds no fields of its own; all state sits in its EditTexts and in the TurnPropParams instance,
 * which is read back on each onViewCreated to refill the form.
 */
class TurnProposedFragment : Fragment() {

    /**
     * Inflates with attachToRoot false because the fragment machinery attaches the returned view
     * itself; all wiring happens in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.turn_proposed_layout, container, false)

    /**
     * Wires the form in a fixed order: compare button, refill from TurnPropParams, text watchers,
     * then copy buttons. The refill must come before addTextChangedListener, because inserts made
     * after it would fire the watchers; that is why frequency and feed per minute are computed
     * inline during the refill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compare opens TurnResult only when the required inputs are present, otherwise it shows a
        // short toast.
        getView()!!.findViewById<Button>(R.id.compareButtonProp).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Most inputs are checked by text length, but frequency and feed per minute are
                // checked through their params, because code can leave those two fields holding a
                // single space. finalDiametrProp and numberOfPiecesProp take no part in this
                // check.
                if (getView()!!.findViewById<EditText>(R.id.diametrProp).getText().length != 0 &&
                    getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).getText().length != 0 &&
                    !TurnPropParams.getInstance().frequencyOfTurning.equals(0.0) &&
                    !TurnPropParams.getInstance().feedPerMinute.equals(0.0) &&
                    getView()!!.findViewById<EditText>(R.id.feedPerTurnProp).getText().length != 0 &&
                    getView()!!.findViewById<EditText>(R.id.lengthOfRunProp).getText().length != 0 &&
                    getView()!!.findViewById<EditText>(R.id.depthOfCutProp).getText().length != 0 &&
                    getView()!!.findViewById<EditText>(R.id.costOfHourProp).getText().length != 0 &&
                    getView()!!.findViewById<EditText>(R.id.costOfPieceProp).getText().length != 0 &&
                    getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesProp).getText().length != 0 &&
                    getView()!!.findViewById<EditText>(R.id.lifeLengthProp).getText().length != 0
                ) {
                    // The intent carries no extras; the values entered here are held in
                    // TurnPropParams.
                    val intent = Intent(context, TurnResult::class.java)
                    startActivity(intent)
                } else
                    Toast.makeText(activity, "Заполните все данные", Toast.LENGTH_SHORT).show()
            }
        })

        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))

        // Only nonzero values are written, as Double.toString text such as "50.0"; a stored zero
        // leaves the field empty.
        if (TurnPropParams.getInstance().diametr != 0.0)
            getView()!!.findViewById<EditText>(R.id.diametrProp).getText().insert(
                0,
                TurnPropParams.getInstance().diametr.toString()
            )
        if (TurnPropParams.getInstance().cuttingSpeed != 0.0)
            getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).getText().insert(
                0,
                TurnPropParams.getInstance().cuttingSpeed.toString()
            )
        // Frequency = 1000 * speed / (π * diameter): diameter 50 and speed 100 give 100000 /
        // 157.08 ≈ 636.62. Requiring both to be nonzero also keeps the divisor away from zero.
        if (TurnPropParams.getInstance().diametr != 0.0 && TurnPropParams.getInstance().cuttingSpeed != 0.0) {
            getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(
                format.format(
                    1000 * TurnPropParams.getInstance().cuttingSpeed /
                            (Math.PI * TurnPropParams.getInstance().diametr)
                )
            )
            // The param is parsed back from the formatted text, so it holds the rounded 636.62
            // that is shown, not the full quotient; every recomputation below does the same.
            TurnPropParams.getInstance()
                .frequencyOfTurning = getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().toDouble()

        }
        if (TurnPropParams.getInstance().feedPerTurn != 0.0)
            getView()!!.findViewById<EditText>(R.id.feedPerTurnProp).getText().insert(
                0,
                TurnPropParams.getInstance().feedPerTurn.toString()
            )
        if (TurnPropParams.getInstance().lengthOfRun != 0.0)
            getView()!!.findViewById<EditText>(R.id.lengthOfRunProp).getText().insert(
                0,
                TurnPropParams.getInstance().lengthOfRun.toString()
            )
        if (TurnPropParams.getInstance().depthOfCut != 0.0)
            getView()!!.findViewById<EditText>(R.id.depthOfCutProp).getText().insert(
                0,
                TurnPropParams.getInstance().depthOfCut.toString()
            )
        if (TurnPropParams.getInstance().finalDiametr != 0.0)
            getView()!!.findViewById<EditText>(R.id.finalDiametrProp).getText().insert(
                0,
                TurnPropParams.getInstance().finalDiametr.toString()
            )
        if (TurnPropParams.getInstance().feedPerTurn != 0.0 &&
            !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().equals("")
        ) {
            getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).setText(
                format.format(
                    TurnPropParams.getInstance().feedPerTurn *
                            getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().toDouble()
                )
            )
            TurnPropParams.getInstance()
                .feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).getText().toString().toDouble()
        }
        // The remaining fields are refilled the same way; none of them takes part in a derived
        // value.
        if (TurnPropParams.getInstance().costOfHour != 0.0)
            getView()!!.findViewById<EditText>(R.id.costOfHourProp).getText().insert(
                0,
                TurnPropParams.getInstance().costOfHour.toString()
            )
        if (TurnPropParams.getInstance().numberOfPieces != 0.0)
            getView()!!.findViewById<EditText>(R.id.numberOfPiecesProp).getText().insert(
                0,
                TurnPropParams.getInstance().numberOfPieces.toString()
            )
        if (TurnPropParams.getInstance().costOfPiece != 0.0)
            getView()!!.findViewById<EditText>(R.id.costOfPieceProp).getText().insert(
                0,
                TurnPropParams.getInstance().costOfPiece.toString()
            )
        if (TurnPropParams.getInstance().numberOfCuttingEdges != 0.0)
            getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesProp).getText().insert(
                0,
                TurnPropParams.getInstance().numberOfCuttingEdges.toString()
            )
        if (TurnPropParams.getInstance().lifeLength != 0.0)
            getView()!!.findViewById<EditText>(R.id.lifeLengthProp).getText().insert(
                0,
                TurnPropParams.getInstance().lifeLength.toString()
            )

        // The diameter watcher recomputes frequency without any focus test, so every diameter
        // change, typed or copied, refreshes or blanks frequency, and feed per minute when feed
        // per turn is set.
        getView()!!.findViewById<EditText>(R.id.diametrProp).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text or a lone dot, both passed through while typing "0.5", count as 0.0;
                // any other text must parse as a Double.
                if (!s.toString().equals("") && !s.toString().equals("."))
                    TurnPropParams.getInstance().diametr = s.toString().toDouble()
                else
                    TurnPropParams.getInstance().diametr = 0.0
                //Частота вращения = 1000 * Скорость резания / (Пи * Диаметр)
                if (TurnPropParams.getInstance().diametr != 0.0 && TurnPropParams.getInstance().cuttingSpeed != 0.0) {
                    // Setting the frequency text fires the frequency watcher; unless the frequency
                    // field holds focus, that watcher only stores the value and writes no cutting
                    // speed back.
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(
                        format.format(
                            1000 * TurnPropParams.getInstance().cuttingSpeed /
                                    (Math.PI * TurnPropParams.getInstance().diametr)
                        )
                    )
                    TurnPropParams.getInstance()
                        .frequencyOfTurning = getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().toDouble()

                } else {
                    // A single space marks a derived field blanked by code; the frequency watcher
                    // treats it like empty text. Both params drop to 0.0, so the compare check
                    // fails until they can be recomputed.
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(" ")
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).setText(" ")
                    TurnPropParams.getInstance().feedPerMinute = 0.0
                    TurnPropParams.getInstance().frequencyOfTurning = 0.0
                }
                if (TurnPropParams.getInstance().feedPerTurn != 0.0 &&
                    !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().equals(" ") &&
                    !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().equals("")
                ) {
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).setText(
                        format.format(
                            TurnPropParams.getInstance().feedPerTurn *
                                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().toDouble()
                        )
                    )
                    TurnPropParams.getInstance()
                        .feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).getText().toString().toDouble()
                }
            }

        })
        // Stores the cutting speed, recomputes frequency only while the speed field holds focus,
        // and always tries to refresh feed per minute.
        getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    TurnPropParams.getInstance().cuttingSpeed = s.toString().toDouble()
                else
                    TurnPropParams.getInstance().cuttingSpeed = 0.0

                //Частота вращения = 1000 * Скорость резания / (Пи * Диаметр)
                if (getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).isFocused() &&
                    TurnPropParams.getInstance().diametr != 0.0 && TurnPropParams.getInstance().cuttingSpeed != 0.0
                ) {
                    // The focus test stops a loop: when the frequency watcher writes cutting
                    // speed, the frequency field has focus, so this branch is skipped and the
                    // typed frequency is not replaced by its rounded round trip. Speed changes
                    // made by code while another field is focused leave frequency alone, which is
                    // why the copySpeed handler recomputes it itself.
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(
                        format.format(
                            1000 * TurnPropParams.getInstance().cuttingSpeed /
                                    (Math.PI * TurnPropParams.getInstance().diametr)
                        )
                    )
                    TurnPropParams.getInstance()
                        .frequencyOfTurning = getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().toDouble()

                } else {
                    // Blanking also needs focus, so when the frequency watcher clears cutting
                    // speed, the frequency the user is typing stays in place.
                    if (getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).isFocused() &&
                        (TurnPropParams.getInstance().diametr == 0.0 || TurnPropParams.getInstance().cuttingSpeed == 0.0)
                    ) {
                        getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(" ")
                        getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).setText(" ")
                        TurnPropParams.getInstance().feedPerMinute = 0.0
                        TurnPropParams.getInstance().frequencyOfTurning = 0.0
                    }
                }
                // Runs whatever the focus; this is the path by which a typed frequency reaches
                // feed per minute, because the frequency watcher writes cutting speed and this
                // watcher then multiplies feed per turn by the frequency text. The "." test covers
                // a frequency still being typed.
                if (TurnPropParams.getInstance().feedPerTurn != 0.0 &&
                    !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().equals(" ") &&
                    !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().equals("") &&
                    !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().equals(".")
                ) {
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).setText(
                        format.format(
                            TurnPropParams.getInstance().feedPerTurn *
                                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().toDouble()
                        )
                    )
                    TurnPropParams.getInstance()
                        .feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).getText().toString().toDouble()
                }
            }
        })
        // When the user types a frequency, cutting speed is derived from it; when code writes the
        // frequency, only the param is updated.
        getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A single space left by a blanking step counts as 0.0, like empty text or a lone
                // dot.
                if (!s.toString().equals("") && !s.toString().equals(".") && !s.toString().equals(" "))
                    TurnPropParams.getInstance().frequencyOfTurning = s.toString().toDouble()
                else if (getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).isFocused()) {
                    // Erasing a frequency by hand also empties cutting speed; the speed watcher
                    // then stores 0.0 and, since the speed field is unfocused and the frequency
                    // text is blank, changes no other field.
                    getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).setText("")
                    TurnPropParams.getInstance().frequencyOfTurning = 0.0
                } else
                    TurnPropParams.getInstance().frequencyOfTurning = 0.0

                //Скорость резания = pi*Частота вращения*(Диаметр / 1000)
                if (getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).isFocused() &&
                    !getView()!!.findViewById<EditText>(R.id.diametrProp).getText().toString().equals("") &&
                    TurnPropParams.getInstance().frequencyOfTurning != 0.0
                ) {
                    // Speed = π * frequency * diameter / 1000, the inverse of the frequency
                    // formula: 636.62 with diameter 50 gives 100.00004, shown as "100". The
                    // diameter test reads the text, not the param; clear() before setText makes
                    // the speed watcher run twice, first with empty text.
                    getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).getText().clear()
                    getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).setText(
                        format.format(
                            TurnPropParams.getInstance().frequencyOfTurning * Math.PI
                                    * (TurnPropParams.getInstance().diametr / 1000)
                        )
                    )

                }
            }
        })
        // Recomputes feed per minute from the frequency text, or blanks it when diameter, speed or
        // feed per turn is zero or the frequency text is empty.
        getView()!!.findViewById<EditText>(R.id.feedPerTurnProp).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("") && !s.toString().equals("."))
                    TurnPropParams.getInstance().feedPerTurn = s.toString().toDouble()
                else
                    TurnPropParams.getInstance().feedPerTurn = 0.0

                //Минутная подача = Подача за оборот * Частота вращения
                if (TurnPropParams.getInstance().diametr != 0.0 &&
                    TurnPropParams.getInstance().cuttingSpeed != 0.0 && TurnPropParams.getInstance().feedPerTurn != 0.0 &&
                    !getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().equals("")
                ) {
                    // Reads the frequency text rather than the param, as the other feed-per-minute
                    // updates do.
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).setText(
                        format.format(
                            TurnPropParams.getInstance().feedPerTurn *
                                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().toDouble()
                        )
                    )
                    TurnPropParams.getInstance()
                        .feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).getText().toString().toDouble()
                } else {
                    // Blanked with a single space and zeroed, so the compare check fails until
                    // feed per minute can be computed again.
                    getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).setText(" ")
                    TurnPropParams.getInstance().feedPerMinute = 0.0
                }
            }
        })
        // The remaining inputs use the separate watcher classes, which only store their value in
        // TurnPropParams and touch no other field.
        getView()!!.findViewById<EditText>(R.id.lengthOfRunProp).addTextChangedListener(LengthOfRunWatcher())
        getView()!!.findViewById<EditText>(R.id.depthOfCutProp).addTextChangedListener(DepthOfCutWatcher())
        getView()!!.findViewById<EditText>(R.id.finalDiametrProp).addTextChangedListener(FinalDiametrWatcher())
        getView()!!.findViewById<EditText>(R.id.costOfHourProp).addTextChangedListener(CostOfHourWatcher())
        getView()!!.findViewById<EditText>(R.id.numberOfPiecesProp).addTextChangedListener(NumberOfPiecesWatcher())
        getView()!!.findViewById<EditText>(R.id.costOfPieceProp).addTextChangedListener(CostOfPieceWatcher())
        getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesProp).addTextChangedListener(NumberOfCuttingEdgesWatcher())
        getView()!!.findViewById<EditText>(R.id.lifeLengthProp).addTextChangedListener(LifeLengthWatcher())

        // Each copy button replaces a field with the value from TurnCurrParams: clear() fires the
        // field's watcher with empty text, storing 0.0 and blanking whatever is derived from it,
        // then insert() fires it again with Double.toString text such as "50.0". Copying a zero
        // inserts "0.0", which parses to 0.0, so derived fields stay blank.
        getView()!!.findViewById<ImageView>(R.id.copyDiametr).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.diametrProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.diametrProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().diametr.toString()
                )
            }
        })
        // The speed watcher recomputes frequency only when the speed field has focus, so this
        // handler redoes it after the insert.
        getView()!!.findViewById<ImageView>(R.id.copySpeed).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().cuttingSpeed.toString()
                )
                // By this point the speed watcher has stored the copied speed, so these params
                // already describe the new state.
                if (TurnPropParams.getInstance().diametr != 0.0 && TurnPropParams.getInstance().cuttingSpeed != 0.0) {
                    getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).setText(
                        format.format(
                            1000 * TurnPropParams.getInstance().cuttingSpeed /
                                    (Math.PI * TurnPropParams.getInstance().diametr)
                        )
                    )
                    TurnPropParams.getInstance()
                        .frequencyOfTurning = getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().toString().toDouble()
                    // The speed watcher ran before this frequency, so the feed per minute follows it here.
                    if (TurnPropParams.getInstance().feedPerTurn != 0.0) {
                        // Uses the parsed param rather than the frequency text; both carry the
                        // same rounded value.
                        getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).setText(
                            format.format(TurnPropParams.getInstance().feedPerTurn * TurnPropParams.getInstance().frequencyOfTurning)
                        )
                        TurnPropParams.getInstance()
                            .feedPerMinute = getView()!!.findViewById<EditText>(R.id.feedPerMinuteProp).getText().toString().toDouble()
                    }
                }
            }
        })
        // If the frequency field has focus when this runs, clear() also empties cutting speed and
        // the insert makes the frequency watcher compute speed itself; the step below then writes
        // the same speed again.
        getView()!!.findViewById<ImageView>(R.id.copyFrequency).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().frequencyOfTurning.toString()
                )
                // The unfocused frequency watcher leaves the speed; it is worked out here, and its
                // watcher then renews the feed per minute.
                if (TurnPropParams.getInstance().diametr != 0.0 && TurnPropParams.getInstance().frequencyOfTurning != 0.0) {
                    getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).setText(
                        format.format(
                            TurnPropParams.getInstance().frequencyOfTurning * Math.PI
                                    * (TurnPropParams.getInstance().diametr / 1000)
                        )
                    )
                }
            }
        })
        // The feed per turn watcher refreshes feed per minute from the current frequency text, so
        // no extra step is needed here.
        getView()!!.findViewById<ImageView>(R.id.copyFeed).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.feedPerTurnProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.feedPerTurnProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().feedPerTurn.toString()
                )
            }
        })
        // These copies reach fields whose watchers only store the value, so nothing else on the
        // form changes.
        getView()!!.findViewById<ImageView>(R.id.copyLength).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.lengthOfRunProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.lengthOfRunProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().lengthOfRun.toString()
                )
            }
        })
        getView()!!.findViewById<ImageView>(R.id.copyDepth).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.depthOfCutProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.depthOfCutProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().depthOfCut.toString()
                )
            }
        })
        getView()!!.findViewById<ImageView>(R.id.copyFinalDiametr).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.finalDiametrProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.finalDiametrProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().finalDiametr.toString()
                )
            }
        })
        getView()!!.findViewById<ImageView>(R.id.copyCost).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.costOfHourProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.costOfHourProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().costOfHour.toString()
                )
            }
        })
        getView()!!.findViewById<ImageView>(R.id.copyNumberParts).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.numberOfPiecesProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.numberOfPiecesProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().numberOfPieces.toString()
                )
            }
        })
        getView()!!.findViewById<ImageView>(R.id.copyPieceCost).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.costOfPieceProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.costOfPieceProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().costOfPiece.toString()
                )
            }
        })
        getView()!!.findViewById<ImageView>(R.id.copyNumberEdges).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().numberOfCuttingEdges.toString()
                )
            }
        })
        getView()!!.findViewById<ImageView>(R.id.copyLifeLength).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.lifeLengthProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.lifeLengthProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().lifeLength.toString()
                )
            }
        })

        // Copies every field from TurnCurrParams in a fixed order. Intermediate recomputations,
        // such as diameter blanking and refilling frequency, are overwritten when frequency itself
        // is copied; feed per turn comes after frequency, so its watcher bases feed per minute on
        // the copied frequency. With the frequency field unfocused, speed is not rederived from
        // the copied frequency, so both current values are kept as given.
        getView()!!.findViewById<ImageView>(R.id.copyAllParams).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getView()!!.findViewById<EditText>(R.id.diametrProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.diametrProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().diametr.toString()
                )
                getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().cuttingSpeed.toString()
                )
                // Frequency is inserted as raw Double.toString text rather than through the "#.##"
                // format, so it can carry more decimals than a computed frequency.
                getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().frequencyOfTurning.toString()
                )
                // Last of the linked fields: feed per minute is computed here from the frequency
                // just copied.
                getView()!!.findViewById<EditText>(R.id.feedPerTurnProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.feedPerTurnProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().feedPerTurn.toString()
                )
                getView()!!.findViewById<EditText>(R.id.lengthOfRunProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.lengthOfRunProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().lengthOfRun.toString()
                )
                getView()!!.findViewById<EditText>(R.id.depthOfCutProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.depthOfCutProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().depthOfCut.toString()
                )
                getView()!!.findViewById<EditText>(R.id.finalDiametrProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.finalDiametrProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().finalDiametr.toString()
                )
                getView()!!.findViewById<EditText>(R.id.costOfHourProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.costOfHourProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().costOfHour.toString()
                )
                getView()!!.findViewById<EditText>(R.id.numberOfPiecesProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.numberOfPiecesProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().numberOfPieces.toString()
                )
                getView()!!.findViewById<EditText>(R.id.costOfPieceProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.costOfPieceProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().costOfPiece.toString()
                )
                getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().numberOfCuttingEdges.toString()
                )
                getView()!!.findViewById<EditText>(R.id.lifeLengthProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.lifeLengthProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().lifeLength.toString()
                )
            }
        })
        // Has the same body as the copyAllParams image handler; the two stay identical so both
        // controls fill the form the same way.
        getView()!!.findViewById<Button>(R.id.copyAllParamsButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                getView()!!.findViewById<EditText>(R.id.diametrProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.diametrProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().diametr.toString()
                )
                getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.cuttingSpeedProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().cuttingSpeed.toString()
                )
                // As in the image handler, frequency is copied after diameter and speed, so it
                // replaces whatever their watchers derived.
                getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.frequencyOfTurningProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().frequencyOfTurning.toString()
                )
                // Feed per turn follows frequency, so feed per minute is built from the copied
                // frequency.
                getView()!!.findViewById<EditText>(R.id.feedPerTurnProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.feedPerTurnProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().feedPerTurn.toString()
                )
                getView()!!.findViewById<EditText>(R.id.lengthOfRunProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.lengthOfRunProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().lengthOfRun.toString()
                )
                getView()!!.findViewById<EditText>(R.id.depthOfCutProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.depthOfCutProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().depthOfCut.toString()
                )
                getView()!!.findViewById<EditText>(R.id.finalDiametrProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.finalDiametrProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().finalDiametr.toString()
                )
                getView()!!.findViewById<EditText>(R.id.costOfHourProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.costOfHourProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().costOfHour.toString()
                )
                getView()!!.findViewById<EditText>(R.id.numberOfPiecesProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.numberOfPiecesProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().numberOfPieces.toString()
                )
                getView()!!.findViewById<EditText>(R.id.costOfPieceProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.costOfPieceProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().costOfPiece.toString()
                )
                getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.numberOfCuttingEdgesProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().numberOfCuttingEdges.toString()
                )
                // Life length is copied last; like every field after feed per turn, its watcher
                // affects no other field.
                getView()!!.findViewById<EditText>(R.id.lifeLengthProp).getText().clear()
                getView()!!.findViewById<EditText>(R.id.lifeLengthProp).getText().insert(
                    0,
                    TurnCurrParams.getInstance().lifeLength.toString()
                )
            }
        })

    }


}
