/*
 * Shows current and proposed turning parameters side by side, read from the TurnCurrParams and
 * TurnPropParams singletons, and works out time, removal figure and costs for each set. Each
 * figure is computed twice, once per set, in a fixed chain: time of one turn feeds full-pass time,
 * which feeds machine and insert cost, then per-workpiece and batch totals, and last the saving
 * percentage. Several results are written back onto the same singletons before the graph fragment
 * is attached at the end of onCreate.
 */
package by.alnenix.brotechtools.fragments.turning.result

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import by.alnenix.brotechtools.AboutActivity
import by.alnenix.brotechtools.ContactsActivity
import by.alnenix.brotechtools.MainActivity
import by.alnenix.brotechtools.ModuleSelector
import by.alnenix.brotechtools.R
import by.alnenix.brotechtools.fragments.graphs.GraphResultsTab
import by.alnenix.brotechtools.fragments.turning.params.TurnCurrParams
import by.alnenix.brotechtools.fragments.turning.params.TurnPropParams
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

class TurnResult : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.turn_result_layout)
        ModuleSelector.instance.mode = 2
        title = " "
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setLogo(R.drawable.logobober)
        supportActionBar?.setDisplayUseLogoEnabled(true)

        val formatter = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        val localFormatter = DecimalFormat("#.####", DecimalFormatSymbols(Locale.US))

        findViewById<TextView>(R.id.frequencyOfTurningCurr).text =
                TurnCurrParams.instance.frequencyOfTurning.toString()
        findViewById<TextView>(R.id.frequencyOfTurningProp).text =
                TurnPropParams.instance.frequencyOfTurning.toString()

        findViewById<TextView>(R.id.feedPerMinuteCurr).text =
                TurnCurrParams.instance.feedPerMinute.toString()
        findViewById<TextView>(R.id.feedPerMinuteProp).text =
                TurnPropParams.instance.feedPerMinute.toString()

        // Time per pass is lengthOfRun over feedPerMinute, rounded to four decimals by formatting
        // and parsing back: 100.0 / 300.0 = 0.33333… becomes 0.3333. The rounded value, not the
        // exact one, feeds every result below.
        val timeOfOneTurnCurr = localFormatter.format(TurnCurrParams.instance.lengthOfRun /
                TurnCurrParams.instance.feedPerMinute).toDouble()
        val timeOfOneTurnProp = localFormatter.format(TurnPropParams.instance.lengthOfRun /
                TurnPropParams.instance.feedPerMinute).toDouble()
        findViewById<TextView>(R.id.timeOfOneTurnCurr).text = timeOfOneTurnCurr.toString()
        findViewById<TextView>(R.id.timeOfOneTurnProp).text = timeOfOneTurnProp.toString()

        // The number of passes is the radial stock, half the diameter difference, divided by
        // depthOfCut; that count times one pass time is rounded to two places. Example: 50 down to
        // 40 with depth 1 gives 10 / 2 / 1 = 5 passes, and 0.3333 × 5 = 1.6665 is shown as 1.67.
        val timeOfFullPassCurr = formatter.format(timeOfOneTurnCurr * ((TurnCurrParams.instance.diametr -
                TurnCurrParams.instance.finalDiametr) / 2.0 / TurnCurrParams.instance.depthOfCut)).toDouble()
        val timeOfFullPassProp = formatter.format(timeOfOneTurnProp * ((TurnPropParams.instance.diametr -
                TurnPropParams.instance.finalDiametr) / 2.0 / TurnPropParams.instance.depthOfCut)).toDouble()
        findViewById<TextView>(R.id.timeOfFullPassCurr).text = timeOfFullPassCurr.toString()
        findViewById<TextView>(R.id.timeOfFullPassProp).text = timeOfFullPassProp.toString()

        // This figure is cuttingSpeed times feedPerMinute divided by 1000; it is kept only as a
        // formatted string for display and is never stored.
        val volCurr = formatter.format(TurnCurrParams.instance.cuttingSpeed *
                (TurnCurrParams.instance.feedPerMinute / 1000.0))
        findViewById<TextView>(R.id.volumeOfMaterialCurr).text = volCurr

        val volProp = formatter.format(TurnPropParams.instance.cuttingSpeed *
                (TurnPropParams.instance.feedPerMinute / 1000.0))
        findViewById<TextView>(R.id.volumeOfMaterialProp).text = volProp

        val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        val costFormatter = DecimalFormat("#.####", decimalFormatSymbols)


        // The hourly rate is multiplied by the full-pass time converted to hours: 60 × 1.67 / 60 =
        // 1.67. The stored value is parsed from the four-place string, so the stored and displayed
        // values match.
        val machineCostCurr = costFormatter.format(TurnCurrParams.instance.costOfHour *
                (timeOfFullPassCurr / 60.0))
        val machineCostProp = costFormatter.format(TurnPropParams.instance.costOfHour *
                (timeOfFullPassProp / 60.0))
        findViewById<TextView>(R.id.machineCostWorkpieceCurr).text = machineCostCurr
        TurnCurrParams.instance.machineCostWorkpiece = machineCostCurr.toDouble()

        findViewById<TextView>(R.id.machineCostWorkpieceProp).text = machineCostProp
        TurnPropParams.instance.machineCostWorkpiece = machineCostProp.toDouble()

        // Insert cost spreads costOfPiece over numberOfCuttingEdges × lifeLength and charges the
        // full-pass time against it: 1.67 × 10 / (4 × 15) = 0.27833…. Unlike the machine cost, the
        // stored value is unrounded; only the text is cut to 0.2783.
        val insertCostCurr = timeOfFullPassCurr * TurnCurrParams.instance.costOfPiece /
                (TurnCurrParams.instance.numberOfCuttingEdges * TurnCurrParams.instance.lifeLength)
        val insertCostProp = timeOfFullPassProp * TurnPropParams.instance.costOfPiece /
                (TurnPropParams.instance.numberOfCuttingEdges * TurnPropParams.instance.lifeLength)
        findViewById<TextView>(R.id.insertCostWorkpieceCurr).text = costFormatter.format(insertCostCurr)
        TurnCurrParams.instance.insertCostWorkpiece = insertCostCurr
        findViewById<TextView>(R.id.insertCostWorkpieceProp).text = costFormatter.format(insertCostProp)
        TurnPropParams.instance.insertCostWorkpiece = insertCostProp

        // This adds the rounded machine cost to the unrounded insert cost, so the total can differ
        // slightly from the sum of the two displayed numbers.
        val totalCostWorkpieceCurr = machineCostCurr.toDouble() + insertCostCurr
        val totalCostWorkpieceProp = machineCostProp.toDouble() + insertCostProp
        findViewById<TextView>(R.id.totalCostWorkpieceCurr).text = costFormatter.format(totalCostWorkpieceCurr)
        TurnCurrParams.instance.totalCostWorkpiece = totalCostWorkpieceCurr
        findViewById<TextView>(R.id.totalCostWorkpieceProp).text = costFormatter.format(totalCostWorkpieceProp)
        TurnPropParams.instance.totalCostWorkpiece = totalCostWorkpieceProp

        val totalCostCurr = totalCostWorkpieceCurr * TurnCurrParams.instance.numberOfPieces
        val totalCostProp = totalCostWorkpieceProp * TurnPropParams.instance.numberOfPieces
        findViewById<TextView>(R.id.totalCostCurr).text = costFormatter.format(totalCostCurr)
        TurnCurrParams.instance.totalCost = totalCostCurr
        findViewById<TextView>(R.id.totalCostProp).text = costFormatter.format(totalCostProp)
        TurnPropParams.instance.totalCost = totalCostProp

        // Percentage saved by the proposed parameters compared to the current ones
        var savingPercent = 0.0
        // A saving is reported only when the proposed total is lower; otherwise it stays 0.
        // Example: current 100 and proposed 80 give (100 − 80) / 100 × 100 = 20, shown as "20 %".
        if (totalCostProp < totalCostCurr) {
            savingPercent = abs((totalCostCurr - totalCostProp) / totalCostCurr * 100)
        }
        val savingFormatter = DecimalFormat("#.##", decimalFormatSymbols)
        findViewById<TextView>(R.id.saving).text = savingFormatter.format(savingPercent) + " %"

        // Tapping the arrow swaps its background drawable before going back.
        findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            findViewById<ImageView>(R.id.backArrow).background =
                    ContextCompat.getDrawable(this, R.drawable.backarrowblack)
            onBackPressed()
        }

        // The fragment is attached last, after every write to the parameter singletons above.
        val tab = GraphResultsTab()
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.graphLayout, tab).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Each known item starts its activity and returns true to mark the event handled; any other
     * item gets the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.contacts -> {
                startActivity(Intent(this, ContactsActivity::class.java))
                return true
            }
            R.id.about -> {
                startActivity(Intent(this, AboutActivity::class.java))
                return true
            }
            R.id.home -> {
                startActivity(Intent(this, MainActivity::class.java))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
