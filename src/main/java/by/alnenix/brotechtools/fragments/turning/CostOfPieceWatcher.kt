package by.alnenix.brotechtools.fragments.turning

import android.text.Editable
import android.text.TextWatcher

import by.alnenix.brotechtools.fragments.turning.params.TurnPropParams

class CostOfPieceWatcher internal constructor() : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.toString().equals("") && !s.toString().equals("."))
            TurnPropParams.getInstance().costOfPiece = s.toString().toDouble()
        else
            TurnPropParams.getInstance().costOfPiece = 0.0
    }
}
