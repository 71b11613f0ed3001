/*
 * Shows a static about screen under an action bar that carries only the logo. It wires the shared
 * overflow menu so that each entry starts AboutActivity, ContactsActivity or MainActivity as a new
 * activity on top of the current one.
 */
package by.alnenix.brotechtools

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem

class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_layout)
        // A single space leaves the action bar text visibly blank, so only the logo set below
        // identifies the screen.
        title = " "
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setLogo(R.drawable.logobober)
        supportActionBar?.setDisplayUseLogoEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Each handled id returns true to mark the selection as consumed, and any other id falls
        // through to the framework default.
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
            R.id.home -> {
                val intentHome = Intent(this, MainActivity::class.java)
                startActivity(intentHome)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
