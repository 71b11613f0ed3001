package by.alnenix.brotechtools

import android.content.Intent
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import by.alnenix.brotechtools.fragments.drilling.params.DrillCurrParams
import by.alnenix.brotechtools.fragments.drilling.params.DrillPropParams
import by.alnenix.brotechtools.fragments.milling.params.MillCurrParams
import by.alnenix.brotechtools.fragments.milling.params.MillPropParams
import by.alnenix.brotechtools.fragments.turning.params.TurnCurrParams
import by.alnenix.brotechtools.fragments.turning.params.TurnPropParams
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier

/** The singletons outlive a test in Robolectric's sandbox: this puts them back as a new process has them. */
fun resetState() {
    for (params in listOf(MillCurrParams.instance, MillPropParams.instance, TurnCurrParams.instance,
            TurnPropParams.instance, DrillCurrParams.instance, DrillPropParams.instance)) {
        params.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            it.setDouble(params, 0.0)
        }
    }
    ModuleSelector.instance.mode = 0
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts the screen as the app does, through onCreate, onStart and onResume. */
fun <T : AppCompatActivity> show(screen: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(screen, intent).setup().get()

/** Starts MainActivity and picks a module in its bottom bar; returns the activity and the module's two pages. */
fun openModule(item: Int): Pair<MainActivity, List<Fragment>> {
    val main = show(MainActivity::class.java)
    main.findViewById<android.support.design.widget.BottomNavigationView>(R.id.nav_view).selectedItemId = item
    idle()
    return main to main.supportFragmentManager.findFragmentById(R.id.layoutForTab)!!.childFragmentManager.fragments
}

fun View.find(name: String): View =
    findViewById(resources.getIdentifier(name, "id", context.packageName)) ?: error("no view $name")

/** Types into a field as a person does: the field has the focus while its text changes. */
fun View.type(name: String, text: String) {
    val field = find(name) as EditText
    field.requestFocus()
    field.setText(text)
}

fun View.text(name: String): String = (find(name) as TextView).text.toString()

fun View.tap(name: String) = find(name).performClick()
