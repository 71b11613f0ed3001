/*
 * Lets the user enter a proposed set of drilling parameters, keeps each value in the
 * DrillPropParams singleton, and opens DrillResult once the required fields are filled.
 * onViewCreated first refills the fields from the singleton while no watchers are attached, and
 * works out the derived frequency and feed per minute. It then attaches the watchers, and last the
 * copy controls that pull values from DrillCurrParams. The derived values follow frequency = speed
 * × 1000 / (π × diameter) and feed per minute = feed per turn × frequency. When the user edits the
 * frequency, the speed is worked backwards as frequency × π × diameter / 1000. The watchers write
 * into each other's fields, and focus checks decide which way a change may flow.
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
import android.widget.ImageView
import android.widget.Toast

import by.alnenix.brotechtools.R
import by.alnenix.brotechtools.fragments.drilling.params.DrillCurrParams
import by.alnenix.brotechtools.fragments.drilling.params.DrillPropParams
import by.alnenix.brotechtools.fragments.drilling.result.DrillResult

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Holds no fields of its own. Every entered value lives in the DrillPropParams singleton, so
 * values typed earlier come back when the view is created again, through the refill steps in
 * onViewCreated.
 */
class DrillProposedFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; adding it here as well would give the view two parents.
        return inflater.inflate(R.layout.drill_proposed_layout, container, false)
    }

    /**
     * The order of steps matters. The fields are filled from the singleton before any TextWatcher
     * is attached, so those inserts run no watcher and rewrite neither the singleton nor the
     * derived fields. Every lookup goes through requireView(), which throws if the view no longer
     * exists, so the listeners depend on the view being alive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The compare button starts the result screen only when every required input is present;
        // otherwise it shows a short toast.
        requireView().findViewById<Button>(R.id.drillCompareButtonProp)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Typed inputs are checked by text length. Frequency and feed per minute are
                    // checked through the singleton instead, because the watchers blank those
                    // derived fields with a single space, whose length of 1 would pass a length
                    // test. Hole length, hole count, piece count and pieces per drill are not part
                    // of this check.
                    if (requireView().findViewById<EditText>(R.id.diametrProp).length() != 0 &&
                        requireView().findViewById<EditText>(R.id.cuttingSpeedProp).length()
                        != 0 &&
                        DrillPropParams.getInstance().frequencyOfTurning != 0.0 &&
                        DrillPropParams.getInstance().feedPerMinute != 0.0 &&
                        requireView().findViewById<EditText>(R.id.feedPerTurnProp).length() !=
                        0 &&
                        requireView().findViewById<EditText>(R.id.costOfHourProp).length() !=
                        0 &&
                        requireView().findViewById<EditText>(R.id.costOfPieceProp).length() !=
                        0 &&
                        requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesProp)
                            .length() != 0 &&
                        requireView().findViewById<EditText>(R.id.lifeLengthProp).length() !=
                        0
                    ) {
                        // The intent carries no extras; the entered values stay only in the
                        // DrillPropParams singleton.
                        val intent: Intent = Intent(context, DrillResult::class.java)
                        startActivity(intent)
                    } else {
                        // The toast text asks the user, in Russian, to fill in all the data.
                        Toast.makeText(
                            activity,
                            "Заполните все данные",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            })

        var symbols = DecimalFormatSymbols(Locale.US)

        // The pattern "#.##" keeps at most two fraction digits, drops trailing zeros and uses no
        // grouping. For example, 318.3098… becomes "318.31" and 1000.0 becomes "1000". df and
        // symbols are captured by every listener below.
        var df = DecimalFormat("#.##", symbols)

        // A stored 0.0 stands for "not entered", so such a field is left untouched.
        // Double.toString is used, so 12 comes back as "12.0". Each refill block below follows the
        // same rule.
        if (DrillPropParams.getInstance().diametr != 0.0) {
            requireView().findViewById<EditText>(R.id.diametrProp).text.insert(
                0,
                DrillPropParams.getInstance().diametr.toString()
            )
        }

        if (DrillPropParams.getInstance().cuttingSpeed != 0.0) {
            requireView().findViewById<EditText>(R.id.cuttingSpeedProp)
                .text.insert(
                    0,
                    DrillPropParams.getInstance().cuttingSpeed.toString()
                )
        }

        // The frequency can only be derived when both inputs are known. Example: diameter 20 and
        // speed 100 give 100 × 1000 / (20 × π) ≈ 1591.549, shown as "1591.55".
        if (DrillPropParams.getInstance().diametr != 0.0 && DrillPropParams.getInstance().cuttingSpeed != 0.0) {
            requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                .setText(
                    df.format(
                        DrillPropParams.getInstance().cuttingSpeed * 1000 /
                                (DrillPropParams.getInstance().diametr * Math.PI)
                    )
                )
            // The singleton is set from the formatted text, not from the raw quotient, so the
            // stored frequency is the rounded 1591.55 the user sees. Every derived value in this
            // class is stored this way, so stored and shown values agree.
            DrillPropParams.getInstance()
                .frequencyOfTurning = requireView().findViewById<EditText>(
                R.id.frequencyOfTurningProp
            ).text.toString().toDouble()

        }

        if (DrillPropParams.getInstance().feedPerTurn != 0.0) {
            requireView().findViewById<EditText>(R.id.feedPerTurnProp)
                .text.insert(
                    0,
                    DrillPropParams.getInstance().feedPerTurn.toString()
                )
        }

        if (DrillPropParams.getInstance().lengthOfHole != 0.0) {
            requireView().findViewById<EditText>(R.id.lengthOfHole)
                .text.insert(
                    0,
                    DrillPropParams.getInstance().lengthOfHole.toString()
                )
        }

        if (DrillPropParams.getInstance().numberHoles != 0.0) {
            requireView().findViewById<EditText>(R.id.numberOfHoles)
                .text.insert(
                    0,
                    DrillPropParams.getInstance().numberHoles.toString()
                )
        }

        if (DrillPropParams.getInstance().feedPerTurn != 0.0) {
            if (requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                    .text.toString() != ""
            ) {
                requireView().findViewById<EditText>(R.id.feedPerMinuteProp)
                    .setText(
                        df.format(
                            DrillPropParams.getInstance().feedPerTurn *
                                    requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                                        .text.toString().toDouble()
                        )
                    )
                // Feed per minute has no watcher of its own, so every place that writes this field
                // also copies the parsed text into the singleton by hand.
                DrillPropParams.getInstance()
                    .feedPerMinute = requireView().findViewById<EditText>(
                    R.id.feedPerMinuteProp
                ).text.toString().toDouble()
            }
        }

        // The remaining inputs are plain values with no derived field. They are refilled the same
        // way, and once their watcher classes are attached below, those classes keep them in the
        // singleton.
        if (DrillPropParams.getInstance().costOfHour != 0.0) {
            requireView().findViewById<EditText>(R.id.costOfHourProp)
                .text.insert(
                    0,
                    DrillPropParams.getInstance().costOfHour.toString()
                )
        }

        if (DrillPropParams.getInstance().numberOfPieces != 0.0) {
            requireView().findViewById<EditText>(R.id.numberOfPiecesProp)
                .text.insert(
                    0,
                    DrillPropParams.getInstance().numberOfPieces.toString()
                )
        }

        if (DrillPropParams.getInstance().costOfPiece != 0.0) {
            requireView().findViewById<EditText>(R.id.costOfPieceProp)
                .text.insert(
                    0,
                    DrillPropParams.getInstance().costOfPiece.toString()
                )
        }

        if (DrillPropParams.getInstance().numberOfCuttingEdges != 0.0) {
            requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesProp)
                .text.insert(
                    0,
                    DrillPropParams.getInstance().numberOfCuttingEdges.toString()
                )
        }

        if (DrillPropParams.getInstance().lifeLengthEdge != 0.0) {
            requireView().findViewById<EditText>(R.id.lifeLengthProp)
                .text.insert(
                    0,
                    DrillPropParams.getInstance().lifeLengthEdge.toString()
                )
        }

        if (DrillPropParams.getInstance().numberOfPieceOnDrill != 0.0) {
            requireView().findViewById<EditText>(R.id.numberOfPiecesOnDrillProp)
                .text.insert(
                    0,
                    DrillPropParams.getInstance().numberOfPieceOnDrill.toString()
                )
        }

        // The diameter watcher stores the new diameter and then re-derives or blanks the frequency
        // and feed per minute. It has no focus test, so it also reacts when a copy control
        // rewrites the diameter.
        requireView().findViewById<EditText>(R.id.diametrProp).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // An empty field or a lone "." is stored as 0.0, since neither parses as a
                    // number and 0.0 means "not entered" throughout. The speed and feed per turn
                    // watchers below use the same test.
                    if (s.toString() != "" && s.toString() != ".") {
                        DrillPropParams.getInstance()
                            .diametr = s.toString().toDouble()
                    } else {
                        DrillPropParams.getInstance()
                            .diametr = 0.0
                    }
                    if (DrillPropParams.getInstance().diametr != 0.0 &&
                        DrillPropParams.getInstance().cuttingSpeed != 0.0
                    ) {
                        // Writing the frequency field fires the frequency watcher. As long as the
                        // frequency field itself is not focused, that watcher only stores the
                        // value and does not work out the speed backwards.
                        requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                            .setText(
                                df.format(
                                    DrillPropParams.getInstance().cuttingSpeed * 1000 /
                                            (DrillPropParams.getInstance().diametr * Math.PI)
                                )
                            )
                        DrillPropParams.getInstance()
                            .frequencyOfTurning = requireView().findViewById<EditText>(
                            R.id.frequencyOfTurningProp
                        ).text.toString().toDouble()
                    } else {
                        // When an input is missing, both derived fields are blanked with a single
                        // space rather than emptied. The other watchers test for this space, and
                        // the frequency watcher stores 0.0 for it as it does for an empty field.
                        requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                            .setText(" ")
                        requireView().findViewById<EditText>(R.id.feedPerMinuteProp)
                            .setText(" ")
                        // The singleton values are zeroed here explicitly, because no watcher on
                        // the feed per minute field would do it.
                        DrillPropParams.getInstance()
                            .feedPerMinute = 0.0
                        DrillPropParams.getInstance()
                            .frequencyOfTurning = 0.0
                    }
                    // After the branch above, the frequency field holds either a formatted number
                    // or a single space, so testing for the space is enough before parsing it.
                    // Example: feed per turn 0.25 and frequency 1200 give 300, shown as "300".
                    if (DrillPropParams.getInstance().feedPerTurn != 0.0) {
                        if (requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                                .text.toString() != " "
                        ) {
                            requireView().findViewById<EditText>(R.id.feedPerMinuteProp)
                                .setText(
                                    df.format(
                                        DrillPropParams.getInstance().feedPerTurn *
                                                requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                                                    .text.toString().toDouble()
                                    )
                                )
                            DrillPropParams.getInstance()
                                .feedPerMinute = requireView().findViewById<EditText>(
                                R.id.feedPerMinuteProp
                            ).text.toString().toDouble()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )

        // The speed watcher stores the new speed on every change, but re-derives or blanks the
        // frequency only while the speed field itself has focus. When the frequency watcher writes
        // a speed worked out backwards, this field is not focused. The frequency then stays as the
        // user typed it instead of being recalculated from a rounded speed.
        requireView().findViewById<EditText>(R.id.cuttingSpeedProp).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (s.toString() != "" && s.toString() != ".") {
                        DrillPropParams.getInstance()
                            .cuttingSpeed = s.toString().toDouble()
                    } else {
                        DrillPropParams.getInstance()
                            .cuttingSpeed = 0.0
                    }
                    if (requireView().findViewById<EditText>(R.id.cuttingSpeedProp).isFocused &&
                        DrillPropParams.getInstance().diametr != 0.0 &&
                        DrillPropParams.getInstance().cuttingSpeed != 0.0
                    ) {
                        requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                            .setText(
                                df.format(
                                    DrillPropParams.getInstance().cuttingSpeed * 1000 /
                                            (DrillPropParams.getInstance().diametr * Math.PI)
                                )
                            )
                        DrillPropParams.getInstance()
                            .frequencyOfTurning = requireView().findViewById<EditText>(
                            R.id.frequencyOfTurningProp
                        ).text.toString().toDouble()
                    } else if (requireView().findViewById<EditText>(R.id.cuttingSpeedProp).isFocused &&
                        (DrillPropParams.getInstance().diametr == 0.0 ||
                                DrillPropParams.getInstance().cuttingSpeed == 0.0)
                    ) {
                        // Typing the speed empty or down to zero blanks both derived fields and
                        // their singleton values, just as the diameter watcher does.
                        requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                            .setText(" ")
                        requireView().findViewById<EditText>(R.id.feedPerMinuteProp)
                            .setText(" ")
                        DrillPropParams.getInstance()
                            .feedPerMinute = 0.0
                        DrillPropParams.getInstance()
                            .frequencyOfTurning = 0.0
                    }
                    // This step runs whether or not the speed field is focused, so a speed written
                    // by the frequency watcher also renews feed per minute from the frequency
                    // text. The focus gate above may have left the frequency field untouched with
                    // the user's partial input, so empty text, a space and a lone "." are all
                    // tested before parsing.
                    if (DrillPropParams.getInstance().feedPerTurn != 0.0) {
                        if (requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                                .text.toString() != " " &&
                            requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                                .text.toString() != "" &&
                            requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                                .text.toString() != "."
                        ) {
                            requireView().findViewById<EditText>(R.id.feedPerMinuteProp)
                                .setText(
                                    df.format(
                                        DrillPropParams.getInstance().feedPerTurn *
                                                requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                                                    .text.toString().toDouble()
                                    )
                                )
                            DrillPropParams.getInstance()
                                .feedPerMinute = requireView().findViewById<EditText>(
                                R.id.feedPerMinuteProp
                            ).text.toString().toDouble()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )

        // The frequency watcher stores the typed frequency. Only while the user is editing this
        // field does it work the speed out backwards from the frequency and the diameter.
        requireView().findViewById<EditText>(R.id.frequencyOfTurningProp).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The single space written by the other watchers is treated like an empty
                    // field.
                    if (s.toString() != "" && s.toString() != "." && s.toString() != " ") {
                        DrillPropParams.getInstance()
                            .frequencyOfTurning = s.toString().toDouble()
                    } else if (requireView().findViewById<EditText>(R.id.frequencyOfTurningProp).isFocused) {
                        // When the user empties the frequency field, the speed is emptied too. The
                        // speed watcher then stores 0.0 and, being unfocused, leaves the frequency
                        // alone.
                        requireView().findViewById<EditText>(R.id.cuttingSpeedProp).setText("")
                        DrillPropParams.getInstance()
                            .frequencyOfTurning = 0.0
                    } else {
                        // A blank written by code leaves the speed untouched and only zeroes the
                        // stored frequency.
                        DrillPropParams.getInstance()
                            .frequencyOfTurning = 0.0
                    }
                    // Example of the backward step: frequency 1000 and diameter 10 give 1000 × π ×
                    // 10 / 1000 ≈ 31.416, written as "31.42". The diameter is tested by its text
                    // but read from the singleton.
                    if (requireView().findViewById<EditText>(R.id.frequencyOfTurningProp).isFocused) {
                        if (requireView().findViewById<EditText>(R.id.diametrProp)
                                .text.toString() != ""
                        ) {
                            if (DrillPropParams.getInstance().frequencyOfTurning != 0.0) {
                                // Clearing first makes the speed watcher store 0.0. setText then
                                // makes it store the new speed and, when feed per turn is set,
                                // recompute feed per minute from this frequency; this watcher
                                // never updates feed per minute itself.
                                requireView().findViewById<EditText>(R.id.cuttingSpeedProp)
                                    .text.clear()
                                requireView().findViewById<EditText>(R.id.cuttingSpeedProp)
                                    .setText(
                                        (df.format(
                                            DrillPropParams.getInstance().frequencyOfTurning *
                                                    Math.PI *
                                                    (DrillPropParams.getInstance().diametr / 1000)
                                        ))
                                    )
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        )

        // The feed per turn watcher recomputes feed per minute whenever speed, diameter and feed
        // per turn are all set and the frequency field is not empty. Otherwise it blanks feed per
        // minute with a single space and zeroes the stored value.
        requireView().findViewById<EditText>(R.id.feedPerTurnProp).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (s.toString() != "" && s.toString() != ".") {
                        DrillPropParams.getInstance()
                            .feedPerTurn = s.toString().toDouble()
                    } else {
                        DrillPropParams.getInstance()
                            .feedPerTurn = 0.0
                    }
                    // Speed and diameter must both be set even though only the frequency text
                    // enters the product, so a frequency typed with no speed gives no feed per
                    // minute here.
                    if (DrillPropParams.getInstance().cuttingSpeed != 0.0 &&
                        DrillPropParams.getInstance().diametr != 0.0 &&
                        DrillPropParams.getInstance().feedPerTurn != 0.0 &&
                        requireView().findViewById<EditText>(R.id.frequencyOfTurningProp).text.toString() != ""
                    ) {
                        requireView().findViewById<EditText>(R.id.feedPerMinuteProp)
                            .setText(
                                df.format(
                                    DrillPropParams.getInstance().feedPerTurn *
                                            requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                                                .text.toString().toDouble()
                                )
                            )
                        DrillPropParams.getInstance()
                            .feedPerMinute = requireView().findViewById<EditText>(
                            R.id.feedPerMinuteProp
                        ).text.toString().toDouble()
                    } else {
                        requireView().findViewById<EditText>(R.id.feedPerMinuteProp)
                            .setText(" ")
                        DrillPropParams.getInstance()
                            .feedPerMinute = 0.0
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        )

        // The plain inputs each get one watcher class. Each class writes its field into the
        // matching DrillPropParams property and touches no other field.
        requireView().findViewById<EditText>(R.id.lengthOfHole).addTextChangedListener(
            LengthOfHoleWatcher()
        )

        requireView().findViewById<EditText>(R.id.numberOfHoles).addTextChangedListener(
            NumberOfHolesWatcher()
        )

        requireView().findViewById<EditText>(R.id.costOfHourProp).addTextChangedListener(
            CostOfHourWatcher()
        )

        requireView().findViewById<EditText>(R.id.numberOfPiecesProp).addTextChangedListener(
            NumberOfPiecesWatcher()
        )

        requireView().findViewById<EditText>(R.id.costOfPieceProp).addTextChangedListener(
            CostOfPieceWatcher()
        )

        requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesProp).addTextChangedListener(
            NumberOfCuttingEdgesWatcher()
        )

        requireView().findViewById<EditText>(R.id.lifeLengthProp).addTextChangedListener(
            LifeLengthWatcher()
        )

        requireView().findViewById<EditText>(R.id.numberOfPiecesOnDrillProp).addTextChangedListener(
            NumberOfPiecesOnDrillWatcher()
        )

        // Each copy control replaces a proposed field with the matching value from
        // DrillCurrParams. Clearing first fires the field's watcher with empty text, which stores
        // 0.0; the insert then fires it again with the copied value. For the diameter, that
        // watcher also re-derives the frequency and feed per minute.
        requireView().findViewById<ImageView>(R.id.copyDiametr).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.diametrProp).text.clear()
                // Double.toString gives the copied value in plain form, for example "12.0". An
                // unset current value copies as "0.0", which the watcher stores as 0.0.
                requireView().findViewById<EditText>(R.id.diametrProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().diametr.toString()
                )

            }
        })

        requireView().findViewById<ImageView>(R.id.copySpeed).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.cuttingSpeedProp).text.clear()
                requireView().findViewById<EditText>(R.id.cuttingSpeedProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().cuttingSpeed.toString()
                )

                // After a click the speed field is normally not focused, so the speed watcher
                // skips the frequency. The frequency is therefore derived here from the values
                // that watcher has just stored.
                if (DrillPropParams.getInstance().diametr != 0.0 &&
                    DrillPropParams.getInstance().cuttingSpeed != 0.0
                ) {
                    // This uses the same formula and rounding as the refill step. Writing the
                    // frequency fires its watcher, which stores the value and, while the frequency
                    // field is unfocused, leaves the speed alone.
                    requireView().findViewById<EditText>(R.id.frequencyOfTurningProp)
                        .setText(
                            df.format(
                                DrillPropParams.getInstance().cuttingSpeed * 1000 /
                                        (DrillPropParams.getInstance().diametr * Math.PI)
                            )
                        )
                    DrillPropParams.getInstance()
                        .frequencyOfTurning = requireView().findViewById<EditText>(
                        R.id.frequencyOfTurningProp
                    ).text.toString().toDouble()
                    // The speed watcher ran before this frequency, so the feed per minute follows it here.
                    if (DrillPropParams.getInstance().feedPerTurn != 0.0) {
                        requireView().findViewById<EditText>(R.id.feedPerMinuteProp).setText(
                            df.format(DrillPropParams.getInstance().feedPerTurn * DrillPropParams.getInstance().frequencyOfTurning)
                        )
                        DrillPropParams.getInstance().feedPerMinute = requireView().findViewById<EditText>(
                            R.id.feedPerMinuteProp
                        ).text.toString().toDouble()
                    }
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.copyFrequency).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The frequency field is not focused here, so its watcher stores the value but
                // does not work out the speed backwards. That is done below, and the speed
                // watcher then renews the feed per minute.
                requireView().findViewById<EditText>(R.id.frequencyOfTurningProp).text.clear()
                requireView().findViewById<EditText>(R.id.frequencyOfTurningProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().frequencyOfTurning.toString()
                )
                // The gate reads the frequency that the watcher just stored from the inserted
                // text. Example: a copied frequency of 500 with diameter 8 gives 500 × π × 8 /
                // 1000 ≈ 12.566, written as "12.57".
                if (DrillPropParams.getInstance().diametr != 0.0 &&
                    DrillPropParams.getInstance().frequencyOfTurning != 0.0
                ) {
                    requireView().findViewById<EditText>(R.id.cuttingSpeedProp).setText(
                        df.format(
                            DrillPropParams.getInstance().frequencyOfTurning * Math.PI *
                                    (DrillPropParams.getInstance().diametr / 1000)
                        )
                    )
                }
            }
        })

        // The feed per turn watcher recomputes or blanks feed per minute on its own, so nothing
        // more is needed here.
        requireView().findViewById<ImageView>(R.id.copyFeed).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.feedPerTurnProp).text.clear()
                requireView().findViewById<EditText>(R.id.feedPerTurnProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().feedPerTurn.toString()
                )
            }
        })

        // Hole length, hole count, pieces per drill, hourly cost, piece count, piece cost, edge
        // count and edge life are copied the same way below. Their watchers only store the value.
        requireView().findViewById<ImageView>(R.id.copyLength).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.lengthOfHole).text.clear()
                requireView().findViewById<EditText>(R.id.lengthOfHole).text.insert(
                    0,
                    DrillCurrParams.getInstance().lengthOfHole.toString()
                )
            }
        })

        // The hole count is copied in its double form, for example "4.0", and is stored as a
        // double like every count on this screen.
        requireView().findViewById<ImageView>(R.id.copyNumberHoles).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.numberOfHoles).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfHoles).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberHoles.toString()
                )
            }
        })

        requireView().findViewById<ImageView>(R.id.copyNumberPiecesOnDrill).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.numberOfPiecesOnDrillProp).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfPiecesOnDrillProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberOfPieceOnDrill.toString()
                )
            }
        })

        requireView().findViewById<ImageView>(R.id.copyCost).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.costOfHourProp).text.clear()
                requireView().findViewById<EditText>(R.id.costOfHourProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().costOfHour.toString()
                )
            }
        })

        requireView().findViewById<ImageView>(R.id.copyNumberParts).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.numberOfPiecesProp).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfPiecesProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberOfPieces.toString()
                )
            }
        })

        requireView().findViewById<ImageView>(R.id.copyPieceCost).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.costOfPieceProp).text.clear()
                requireView().findViewById<EditText>(R.id.costOfPieceProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().costOfPiece.toString()
                )
            }
        })

        requireView().findViewById<ImageView>(R.id.copyNumberEdges).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesProp).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberOfCuttingEdges.toString()
                )
            }
        })

        requireView().findViewById<ImageView>(R.id.copyLifeLength).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.lifeLengthProp).text.clear()
                requireView().findViewById<EditText>(R.id.lifeLengthProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().lifeLengthEdge.toString()
                )
            }
        })

        // Copies every field in a fixed order. The diameter comes first and re-derives frequency
        // and feed per minute from the proposed speed still stored. The copied speed then only
        // updates feed per minute while the speed field is unfocused. The copied frequency
        // replaces the derived one as it stands, so the frequency shown is the copied value, not
        // one derived from the copied speed and diameter. Last, the feed per turn watcher works
        // feed per minute out from the copied feed and frequency.
        requireView().findViewById<ImageView>(R.id.copyAllParams).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.diametrProp).text.clear()
                requireView().findViewById<EditText>(R.id.diametrProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().diametr.toString()
                )
                // The speed watcher stores this value; whether the frequency follows it depends on
                // whether the speed field has focus.
                requireView().findViewById<EditText>(R.id.cuttingSpeedProp).text.clear()
                requireView().findViewById<EditText>(R.id.cuttingSpeedProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().cuttingSpeed.toString()
                )
                // Clearing the frequency stores 0.0. If this field happens to hold focus, the
                // frequency watcher also empties the speed just copied, and the insert below works
                // the speed out again.
                requireView().findViewById<EditText>(R.id.frequencyOfTurningProp).text.clear()
                requireView().findViewById<EditText>(R.id.frequencyOfTurningProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().frequencyOfTurning.toString()
                )
                requireView().findViewById<EditText>(R.id.feedPerTurnProp).text.clear()
                requireView().findViewById<EditText>(R.id.feedPerTurnProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().feedPerTurn.toString()
                )
                // From here on the fields have no derived values, so each step changes only its
                // own singleton property.
                requireView().findViewById<EditText>(R.id.lengthOfHole).text.clear()
                requireView().findViewById<EditText>(R.id.lengthOfHole).text.insert(
                    0,
                    DrillCurrParams.getInstance().lengthOfHole.toString()
                )
                requireView().findViewById<EditText>(R.id.numberOfHoles).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfHoles).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberHoles.toString()
                )
                requireView().findViewById<EditText>(R.id.costOfHourProp).text.clear()
                requireView().findViewById<EditText>(R.id.costOfHourProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().costOfHour.toString()
                )
                requireView().findViewById<EditText>(R.id.numberOfPiecesProp).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfPiecesProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberOfPieces.toString()
                )
                requireView().findViewById<EditText>(R.id.costOfPieceProp).text.clear()
                requireView().findViewById<EditText>(R.id.costOfPieceProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().costOfPiece.toString()
                )
                requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesProp).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberOfCuttingEdges.toString()
                )
                requireView().findViewById<EditText>(R.id.lifeLengthProp).text.clear()
                requireView().findViewById<EditText>(R.id.lifeLengthProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().lifeLengthEdge.toString()
                )
                requireView().findViewById<EditText>(R.id.numberOfPiecesOnDrillProp).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfPiecesOnDrillProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberOfPieceOnDrill.toString()
                )
            }
        })

        // This button repeats the copy-all sequence of the image above step for step, so both
        // controls leave the same state.
        requireView().findViewById<Button>(R.id.copyAllParamsButton).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.diametrProp).text.clear()
                requireView().findViewById<EditText>(R.id.diametrProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().diametr.toString()
                )
                requireView().findViewById<EditText>(R.id.cuttingSpeedProp).text.clear()
                requireView().findViewById<EditText>(R.id.cuttingSpeedProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().cuttingSpeed.toString()
                )
                requireView().findViewById<EditText>(R.id.frequencyOfTurningProp).text.clear()
                requireView().findViewById<EditText>(R.id.frequencyOfTurningProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().frequencyOfTurning.toString()
                )
                requireView().findViewById<EditText>(R.id.feedPerTurnProp).text.clear()
                requireView().findViewById<EditText>(R.id.feedPerTurnProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().feedPerTurn.toString()
                )
                requireView().findViewById<EditText>(R.id.lengthOfHole).text.clear()
                requireView().findViewById<EditText>(R.id.lengthOfHole).text.insert(
                    0,
                    DrillCurrParams.getInstance().lengthOfHole.toString()
                )
                requireView().findViewById<EditText>(R.id.numberOfHoles).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfHoles).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberHoles.toString()
                )
                requireView().findViewById<EditText>(R.id.costOfHourProp).text.clear()
                requireView().findViewById<EditText>(R.id.costOfHourProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().costOfHour.toString()
                )
                requireView().findViewById<EditText>(R.id.numberOfPiecesProp).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfPiecesProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberOfPieces.toString()
                )
                requireView().findViewById<EditText>(R.id.costOfPieceProp).text.clear()
                requireView().findViewById<EditText>(R.id.costOfPieceProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().costOfPiece.toString()
                )
                requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesProp).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfCuttingEdgesProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberOfCuttingEdges.toString()
                )
                requireView().findViewById<EditText>(R.id.lifeLengthProp).text.clear()
                requireView().findViewById<EditText>(R.id.lifeLengthProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().lifeLengthEdge.toString()
                )
                requireView().findViewById<EditText>(R.id.numberOfPiecesOnDrillProp).text.clear()
                requireView().findViewById<EditText>(R.id.numberOfPiecesOnDrillProp).text.insert(
                    0,
                    DrillCurrParams.getInstance().numberOfPieceOnDrill.toString()
                )
            }
        })
    }
}
