/*
 * Keeps DrillPropParams.costOfHour in step with the hourly cost field it is attached to, and
 * parses the text on every change. An empty text or a lone "." is stored as 0.0, which the screen
 * treats as not entered.
 */
package by.alnenix.brotechtools.fragments.drilling

import android.text.Editable
import android.text.TextWatcher

import by.alnenix.brotechtools.fragments.drilling.params.DrillPropParams

class CostOfHourWatcher: TextWatcher {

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
            DrillPropParams.getInstance().costOfHour = s.toString().toDouble()
        } else {
            DrillPropParams.getInstance().costOfHour = 0.0
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
