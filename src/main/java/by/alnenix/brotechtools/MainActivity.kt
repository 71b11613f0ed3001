/*
 * Hosts the main screen, where a bottom navigation bar swaps a milling, turning or drilling
 * fragment into the layoutForTab container, with milling shown on creation. Each tab selection
 * builds a new fragment and replaces whatever the container held, so a tab's state is not kept
 * when switching away. The action bar shows only the logo over a custom background, and the
 * overflow menu opens about, contacts or a fresh MainActivity. The back button needs a second
 * press within two seconds to leave the app.
 */
package by.alnenix.brotechtools

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import by.alnenix.brotechtools.fragments.drilling.DrillCurrentProposedFragment
import by.alnenix.brotechtools.fragments.milling.MillCurrentProposedFragment
import by.alnenix.brotechtools.fragments.turning.TurnCurrentProposedFragment

class MainActivity : AppCompatActivity() {

    private var textMessage: TextView? = null
    /**
     * Holds the time in milliseconds of the last back press; it starts at 0, so the first press
     * always takes the warning branch.
     */
    private var backPressed: Long = 0

    private val onNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {

        override fun onNavigationItemSelected(item: MenuItem): Boolean {

            // Returning true marks the tapped item as selected in the bar; ids other than the
            // three tabs return false and leave the selection unchanged.
            when (item.itemId) {

                R.id.milling -> {
                    val fragment = MillCurrentProposedFragment()
                    val tr = supportFragmentManager.beginTransaction()
                    // replace removes any fragment already in layoutForTab before adding the new
                    // one, so after commit the container holds only this tab's fragment.
                    tr.replace(R.id.layoutForTab, fragment)
                    // commit is asynchronous, so the fragment is attached when the main thread
                    // next runs pending transactions and not on this line.
                    tr.commit()
                    return true
                }
                R.id.turning -> {
                    val fragment = TurnCurrentProposedFragment()
                    val tr = supportFragmentManager.beginTransaction()
                    tr.replace(R.id.layoutForTab, fragment)
                    tr.commit()
                    return true
                }
                R.id.drilling -> {
                    val fragment = DrillCurrentProposedFragment()
                    val tr = supportFragmentManager.beginTransaction()
                    tr.replace(R.id.layoutForTab, fragment)
                    tr.commit()
                    return true
                }
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_layout)

        // After a configuration change the framework restores the shown tab's fragment, and the
        // bottom bar its selection, so milling is put in only on a fresh start.
        if (savedInstanceState == null) {
            val fragment = MillCurrentProposedFragment()
            val tr = supportFragmentManager.beginTransaction()
            tr.replace(R.id.layoutForTab, fragment)
            tr.commit()
        }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) // не открывать клавиатуру при загрузке
        title = " "
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setLogo(R.drawable.logobober)
        supportActionBar?.setDisplayUseLogoEnabled(true)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable(int) exists only from API 21, which is why the call sits inside
            // the version check.
            val myDrawable = getDrawable(R.drawable.background2)
            supportActionBar?.setBackgroundDrawable(myDrawable)
        } else {
            TODO("VERSION.SDK_INT < LOLLIPOP")
        }

        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        // The listener is attached after the first fragment is committed, so showing milling at
        // startup does not go through it.
        navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.about -> {
                val intentAbout = Intent(this, AboutActivity::class.java)
                startActivity(intentAbout)
                true
            }
            R.id.contacts -> {
                val intentContacts = Intent(this, ContactsActivity::class.java)
                startActivity(intentContacts)
                true
            }
            // Starts a new MainActivity on top of the current one, and that new instance runs
            // onCreate and shows the milling tab again.
            R.id.home -> {
                val intentHome = Intent(this, MainActivity::class.java)
                startActivity(intentHome)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {

        // For example, a press at 10000 ms after one at 9000 ms passes because 9000 + 2000 >
        // 10000, while a press at 12000 ms fails and only shows the toast.
        if (backPressed + 2000 > System.currentTimeMillis()) {
            // The calls run in this order: the task leaves the screen, this activity finishes, and
            // then System.exit ends the process.
            moveTaskToBack(true)
            finish()
            System.exit(0)
        } else Toast.makeText(baseContext, "Нажмите НАЗАД еще раз для выхода из приложения", Toast.LENGTH_SHORT).show()
        // The time is recorded after both branches, so every press restarts the two-second window
        // from its own moment.
        backPressed = System.currentTimeMillis()
    }
}
