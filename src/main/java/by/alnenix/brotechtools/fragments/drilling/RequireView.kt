package by.alnenix.brotechtools.fragments.drilling

import android.support.v4.app.Fragment
import android.view.View

/**
 * The support Fragment of 28.0.0 has no requireView(); the drilling forms call it once their view
 * exists.
 */
fun Fragment.requireView(): View = view!!
