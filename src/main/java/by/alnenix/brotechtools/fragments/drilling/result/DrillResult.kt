/*
 * Computes and shows a side-by-side comparison of two drilling setups, reading every input from
 * the shared DrillCurrParams and DrillPropParams instances. onCreate first works out the time per
 * hole and the time for all holes. Each following step feeds the next: machine cost, insert cost,
 * per-workpiece total and batch total, with the cost figures written back into the same shared
 * instances. It then shows the percentage saving and attaches a GraphResultsTab fragment,
 * committed only after all those writes. The options menu opens the main, about and contacts
 * screens.
 */
package by.alnenix.brotechtools.fragments.drilling.result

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
import by.alnenix.brotechtools.fragments.drilling.params.DrillCurrParams
import by.alnenix.brotechtools.fragments.drilling.params.DrillPropParams
import by.alnenix.brotechtools.fragments.graphs.GraphResultsTab
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class DrillResult : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drill_result_layout)
        ModuleSelector.instance.mode = 3
        title = " "
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setLogo(R.drawable.logobober)
        supportActionBar?.setDisplayUseLogoEnabled(true)

        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))

        findViewById<TextView>(R.id.frequencyOfTurningCurrResultDrill).text =
                DrillCurrParams.instance.frequencyOfTurning.toString()
        findViewById<TextView>(R.id.frequencyOfTurningPropResultDrill).text =
                DrillPropParams.instance.frequencyOfTurning.toString()
        findViewById<TextView>(R.id.feedPerMinuteCurrResultDrill).text =
                DrillCurrParams.instance.feedPerMinute.toString()
        findViewById<TextView>(R.id.feedPerMinutePropResultDrill).text =
                DrillPropParams.instance.feedPerMinute.toString()
        // Time per hole is hole length divided by feed per minute, rounded to two decimals; for
        // example, 30 / 120 = 0.25.
        val timeCurr = df.format(
                DrillCurrParams.instance.lengthOfHole / DrillCurrParams.instance.feedPerMinute
        ).toDouble()
        val timeProp = df.format(
                DrillPropParams.instance.lengthOfHole / DrillPropParams.instance.feedPerMinute
        ).toDouble()

        findViewById<TextView>(R.id.timeOfOneTurnCurrResultDrill).text = timeCurr.toString()
        findViewById<TextView>(R.id.timeOfOneTurnPropResultDrill).text = timeProp.toString()
        // Uses the already rounded per-hole time, so the rounding carries into the total: 0.25 × 4
        // holes = 1.0.
        val fullPassCurr = df.format(timeCurr * DrillCurrParams.instance.numberHoles).toDouble()
        val fullPassProp = df.format(timeProp * DrillPropParams.instance.numberHoles).toDouble()

        findViewById<TextView>(R.id.timeOfFullPassCurrResultDrill).text = fullPassCurr.toString()
        findViewById<TextView>(R.id.timeOfFullPassPropResultDrill).text = fullPassProp.toString()

        // Displayed only, never stored: the circle area from half the diameter, times feed per
        // minute divided by 1000. For example, diameter 10 and feed 120 give 25 × π × 0.12 ≈ 9.42.
        findViewById<TextView>(R.id.volumeOfMaterialCurrResultDrill).text = df.format(
                Math.pow(DrillCurrParams.instance.diametr / 2, 2.0) * Math.PI *
                        (DrillCurrParams.instance.feedPerMinute / 1000)
        )
        findViewById<TextView>(R.id.volumeOfMaterialPropResultDrill).text = df.format(
                Math.pow(DrillPropParams.instance.diametr / 2, 2.0) * Math.PI *
                        (DrillPropParams.instance.feedPerMinute / 1000)
        )

        // Costs are formatted to four decimals, while the time figures above were rounded to two.
        val df2 = DecimalFormat("#.####", DecimalFormatSymbols(Locale.US))
        // The full-pass time is divided by 60 to match the hourly rate: 60 per hour × (1.0 / 60) =
        // 1.
        val machineCost = df2.format(
                DrillCurrParams.instance.costOfHour *
                        (fullPassCurr / 60)
        )

        val machineCostProp = df2.format(
                DrillPropParams.instance.costOfHour *
                        (fullPassProp / 60)
        )

        findViewById<TextView>(R.id.machineCostWorkpieceCurr).text = machineCost
        // The stored machine cost is the rounded four-decimal value, parsed back from the
        // displayed string.
        DrillCurrParams.instance.machineCostWorkpiece = machineCost.toDouble()
        findViewById<TextView>(R.id.machineCostWorkpieceProp).text = machineCostProp
        DrillPropParams.instance.machineCostWorkpiece = machineCostProp.toDouble()

        // Insert wear cost spreads the piece cost over the number of cutting edges times the edge
        // life, charged for the full-pass time. For example, 1.0 × 20 / (2 × 10) = 1.0. Unlike
        // machine cost, this value is stored unrounded.
        val insertCost = fullPassCurr * DrillCurrParams.instance.costOfPiece /
                (DrillCurrParams.instance.numberOfCuttingEdges *
                        DrillCurrParams.instance.lifeLengthEdge)
        val insertCostProp = fullPassProp * DrillPropParams.instance.costOfPiece /
                (DrillPropParams.instance.numberOfCuttingEdges *
                        DrillPropParams.instance.lifeLengthEdge)
        findViewById<TextView>(R.id.insertCostWorkpieceCurr).text = df2.format(insertCost)
        DrillCurrParams.instance.insertCostWorkpiece = insertCost
        findViewById<TextView>(R.id.insertCostWorkpieceProp).text = df2.format(insertCostProp)
        DrillPropParams.instance.insertCostWorkpiece = insertCostProp

        // The per-workpiece total adds the rounded machine cost to the unrounded insert cost, for
        // example 1 + 1.0 = 2.0.
        val totalCostWorkpiece = machineCost.toDouble() + insertCost
        val totalCostWorkpieceProp = machineCostProp.toDouble() + insertCostProp
        findViewById<TextView>(R.id.totalCostWorkpieceCurr).text = df2.format(totalCostWorkpiece)
        DrillCurrParams.instance.totalCostWorkpiece = totalCostWorkpiece
        findViewById<TextView>(R.id.totalCostWorkpieceProp).text =
                df2.format(totalCostWorkpieceProp)
        DrillPropParams.instance.totalCostWorkpiece = totalCostWorkpieceProp

        // The batch total scales the per-workpiece total by the number of pieces: 2.0 × 500 =
        // 1000.
        val totalCost = totalCostWorkpiece * DrillCurrParams.instance.numberOfPieces
        val totalCostProp = totalCostWorkpieceProp * DrillPropParams.instance.numberOfPieces
        findViewById<TextView>(R.id.totalCostCurr).text = df2.format(totalCost)
        DrillCurrParams.instance.totalCost = totalCost
        findViewById<TextView>(R.id.totalCostProp).text = df2.format(totalCostProp)
        DrillPropParams.instance.totalCost = totalCostProp

        // Saving in percent is shown only when the proposed tool is cheaper
        var saving = 0.0
        // Saving is measured against the DrillCurrParams total: 1000 against 800 gives 20 %. An
        // equal or higher DrillPropParams total leaves saving at 0, which displays as "0 %".
        if (totalCostProp < totalCost)
            saving = Math.abs(((totalCost - totalCostProp) / totalCost * 100))
        val df1 = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        findViewById<TextView>(R.id.saving).text = df1.format(saving) + " %"

        // The arrow's background is swapped first, then the default back handling runs.
        findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            findViewById<ImageView>(R.id.backArrow).background = ContextCompat.getDrawable(
                    this,
                    R.drawable.backarrowblack
            )
            onBackPressed()
        }

        // The graph fragment replaces whatever is in graphLayout, and it is attached only after
        // all results have been written to the shared instances.
        val graph = GraphResultsTab()

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.graphLayout, graph)
        fragmentTransaction.commit()

    }

    /**
     * Adds the dot_menu entries that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Each known item starts its activity and returns true to mark the event as consumed; any
     * other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.home -> {
                val toMain = Intent(this, MainActivity::class.java)
                startActivity(toMain)
                true
            }
            R.id.about -> {
                startActivity(Intent(this, AboutActivity::class.java))
                true
            }
            R.id.contacts -> {
                startActivity(Intent(this, ContactsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }
}
