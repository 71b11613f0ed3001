/*
 * Copies the piece-cost field into MillPropParams on each text change; the fragment attaches it,
 * and it touches no other field.
 */
package by.alnenix.brotechtools.fragments.milling

import android.text.Editable
import android.text.TextWatcher

import by.alnenix.brotechtools.fragments.milling.params.MillPropParams

internal class CostOfPieceWatcher : TextWatcher {
    /**
     * Empty text and a lone "." both store 0.0; any other text is parsed, so ".5" stores 0.5.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.toString().equals("") && !s.toString().equals(".")) {
            MillPropParams.instance.costOfPiece = s.toString().toDouble()
        } else {
            MillPropParams.instance.costOfPiece = 0.0
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }
}
