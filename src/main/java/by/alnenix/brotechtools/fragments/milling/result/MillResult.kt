/*
 * Builds a side-by-side comparison of a current and a proposed milling setup from values already
 * held in the MillCurrParams and MillPropParams singletons, so those must be filled before this
 * screen starts. onCreate derives pass time, full machining time, removal volume and costs in a
 * fixed order, because each rounded result feeds the next one. It writes the machine, insert and
 * total costs back into both singletons and then attaches GraphResultsTab below the figures.
 */
package by.alnenix.brotechtools.fragments.milling.result

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v4.content.ContextCompat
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
import by.alnenix.brotechtools.fragments.milling.params.MillCurrParams
import by.alnenix.brotechtools.fragments.milling.params.MillPropParams

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

class MillResult : AppCompatActivity() {



        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.mill_result_layout)
            // Sets the shared ModuleSelector mode to 1 each time this screen is created.
            ModuleSelector.instance.mode = 1
            title = " "
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setLogo(R.drawable.logobober)
            supportActionBar?.setDisplayUseLogoEnabled(true)
            val symbols = DecimalFormatSymbols(Locale.US)
            // Keeps at most two decimals and drops trailing zeros, using DecimalFormat's default
            // half-even rounding.
            var decimalFormat = DecimalFormat("#.##", symbols)

            // FINAL RESULT

            findViewById<TextView>(R.id.frequencyOfTurningCurrResult).text = MillCurrParams.instance.frequencyOfTurning.toString()
            // Frequency and feed are shown as raw Double text, so a whole number such as 300.0
            // keeps its trailing .0.
            findViewById<TextView>(R.id.frequencyOfTurningPropResult).text = MillPropParams.instance.frequencyOfTurning.toString()

            findViewById<TextView>(R.id.feedPerMinuteCurrResult).text = MillCurrParams.instance.feedPerMinute.toString()
            findViewById<TextView>(R.id.feedPerMinutePropResult).text = MillPropParams.instance.feedPerMinute.toString()

            // Length divided by feed per minute is rounded and then parsed back, so every later
            // step uses the rounded time: 250 / 300 = 0.8333 becomes 0.83.
            var curr_time_of_one_turn = decimalFormat.format(MillCurrParams.instance.lengthOfRun/MillCurrParams.instance.feedPerMinute).toDouble()
            var prop_time_of_one_turn = decimalFormat.format(MillPropParams.instance.lengthOfRun/MillPropParams.instance.feedPerMinute).toDouble()

            findViewById<TextView>(R.id.timeOfOneTurnCurrResult).text = curr_time_of_one_turn.toString()
            findViewById<TextView>(R.id.timeOfOneTurnPropResult).text = prop_time_of_one_turn.toString()

            // The rounded one-pass time is multiplied by the pass count and rounded again: 0.83 *
            // 3 = 2.49.
            var curr_time_of_full_pass = decimalFormat.format(curr_time_of_one_turn*MillCurrParams.instance.numberOfPasses).toDouble()
            var prop_time_of_full_pass = decimalFormat.format(prop_time_of_one_turn*MillPropParams.instance.numberOfPasses).toDouble()

            findViewById<TextView>(R.id.timeOfFullPassCurrResult).text = curr_time_of_full_pass.toString()
            findViewById<TextView>(R.id.timeOfFullPassPropResult).text = prop_time_of_full_pass.toString()

            // Depth times width times feed in thousandths: 2 * 50 * (300 / 1000) = 30. The result
            // stays formatted text and is not stored.
            var curr_volume_of_material = decimalFormat.format((MillCurrParams.instance.depthOfCut*MillCurrParams.instance.widthOfMill)*(MillCurrParams.instance.feedPerMinute/1000.0))
            findViewById<TextView>(R.id.volumeOfMaterialCurrResult).text = curr_volume_of_material

            var prop_volume_of_material = decimalFormat.format((MillPropParams.instance.depthOfCut*MillPropParams.instance.widthOfMill)*(MillPropParams.instance.feedPerMinute/1000.0))
            findViewById<TextView>(R.id.volumeOfMaterialPropResult).text = prop_volume_of_material

//             COSTS ARE SHOWN WITH FOUR DECIMAL PLACES

            decimalFormat = DecimalFormat("#.####", symbols)


//             MACHINE COST FOR ONE WORKPIECE

            var machine_cost_workpiece_curr = decimalFormat.format(MillCurrParams.instance.costOfHour*(curr_time_of_full_pass/60.0))
            // Hourly rate applied to minutes converted to hours: 60 * (2.49 / 60) = 2.49. The
            // four-decimal text is what gets parsed and stored.
            var machine_cost_workpiece_prop = decimalFormat.format(MillPropParams.instance.costOfHour*(prop_time_of_full_pass/60.0))

            findViewById<TextView>(R.id.machineCostWorkpieceCurr).text = machine_cost_workpiece_curr
            MillCurrParams.instance.machineCostWorkpiece = machine_cost_workpiece_curr.toDouble()
            findViewById<TextView>(R.id.machineCostWorkpieceProp).text = machine_cost_workpiece_prop
            MillPropParams.instance.machineCostWorkpiece = machine_cost_workpiece_prop.toDouble()

//             INSERT COST FOR ONE WORKPIECE

            var insert_cost_workpiece_curr = (curr_time_of_full_pass*MillCurrParams.instance.costOfPiece)/(MillCurrParams.instance.numberOfCuttingEdges*MillCurrParams.instance.lifeLengthEdge)
            // Spreads the insert price over its usable minutes, edges times life per edge: 2.49 *
            // 10 / (4 * 15) = 0.415. This value is stored unrounded; only its display is cut to
            // four decimals.
            var insert_cost_workpiece_prop = (prop_time_of_full_pass*MillPropParams.instance.costOfPiece)/(MillPropParams.instance.numberOfCuttingEdges*MillPropParams.instance.lifeLengthEdge)

            findViewById<TextView>(R.id.insertCostWorkpieceCurr).text = decimalFormat.format(insert_cost_workpiece_curr)
            MillCurrParams.instance.insertCostWorkpiece = insert_cost_workpiece_curr
            findViewById<TextView>(R.id.insertCostWorkpieceProp).text = decimalFormat.format(insert_cost_workpiece_prop)
            MillPropParams.instance.insertCostWorkpiece = insert_cost_workpiece_prop

//             TOTAL COST. WORKPIECE

            var total_cost_workpiece_curr = machine_cost_workpiece_curr.toDouble()+insert_cost_workpiece_curr
            // Adds the four-decimal machine cost to the unrounded insert cost: 2.49 + 0.415 =
            // 2.905.
            var total_cost_workpiece_prop = machine_cost_workpiece_prop.toDouble()+insert_cost_workpiece_prop

            findViewById<TextView>(R.id.totalCostWorkpieceCurr).text = decimalFormat.format(total_cost_workpiece_curr)
            MillCurrParams.instance.totalCostWorkpiece = total_cost_workpiece_curr
            findViewById<TextView>(R.id.totalCostWorkpieceProp).text = decimalFormat.format(total_cost_workpiece_prop)
            MillPropParams.instance.totalCostWorkpiece = total_cost_workpiece_prop

//             TOTAL COST

            var total_cost_curr = total_cost_workpiece_curr*MillCurrParams.instance.numberOfPieces
            // Batch total is the per-piece total times numberOfPieces.
            var total_cost_prop = total_cost_workpiece_prop*MillPropParams.instance.numberOfPieces

            findViewById<TextView>(R.id.totalCostCurr).text = decimalFormat.format(total_cost_curr)
            MillCurrParams.instance.totalCost = total_cost_curr
            findViewById<TextView>(R.id.totalCostProp).text = decimalFormat.format(total_cost_prop)
            MillPropParams.instance.totalCost = total_cost_prop


//             SAVING


            var saving = 0.0

            // Saving is the proposal's percentage drop from the current cost, and stays 0 when the
            // proposal costs the same or more. For example, 100 against 80 gives 20 %.
            if (total_cost_prop < total_cost_curr) {
                saving = abs(((total_cost_curr-total_cost_prop)/total_cost_curr)*100)
            }

            // Needed because decimalFormat now holds the four-decimal pattern, while the
            // percentage is shown with two.
            var decimalFormat2 = DecimalFormat("#.##", symbols)

            findViewById<TextView>(R.id.saving).text = decimalFormat2.format(saving) + " %"


            //        CLICK ON ARROW(BACK SPACE)

            findViewById<ImageView>(R.id.backArrow).setOnClickListener {
                // Swaps the arrow's drawable before leaving the screen.
                findViewById<ImageView>(R.id.backArrow).background = ContextCompat.getDrawable(this, R.drawable.backarrowblack)
                onBackPressed()
            }

            // Replaces whatever sits in graphLayout. Commit is asynchronous, so the fragment
            // attaches only after the costs above are stored.
            val tab = GraphResultsTab()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.graphLayout, tab)
            transaction.commit()

        }
//Dot menu(three dots right up cornrer of screen
override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    // Fills the overflow menu from dot_menu.
    menuInflater.inflate(R.menu.dot_menu, menu)
    return super.onCreateOptionsMenu(menu)
}

    /**
     * Each handled id starts its activity and returns true to consume the click. Other ids go to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId){

        R.id.about -> {
            startActivity(Intent(this, AboutActivity::class.java))
            true
        }

        R.id.contacts -> {
            startActivity(Intent(this, ContactsActivity::class.java))
            true
        }

        R.id.home -> {
            startActivity(Intent(this, MainActivity::class.java))
            true
        }
        else -> {super.onOptionsItemSelected(item)}
    }
}
