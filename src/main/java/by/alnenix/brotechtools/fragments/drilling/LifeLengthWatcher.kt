/*
 * Writes the edge life field into DrillPropParams.lifeLengthEdge each time its text changes,
 * parsing it as a double. Empty text and a lone "." both store 0.0 instead of being parsed.
 */
package by.alnenix.brotechtools.fragments.drilling

import android.text.Editable
import android.text.TextWatcher

import by.alnenix.brotechtools.fragments.drilling.params.DrillPropParams

class LifeLengthWatcher: TextWatcher {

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
            DrillPropParams.getInstance().lifeLengthEdge = s.toString().toDouble()
        } else {
            DrillPropParams.getInstance().lifeLengthEdge = 0.0
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
