/*
 * Shows contact details beside a map, and turns the site, phone and email text views into actions
 * that open the in-app web view, the dialer or a mail chooser. onCreate inflates the layout and
 * asks the map fragment for its map asynchronously. onMapReady runs later with the ready map,
 * stores it in mMap and puts a titled marker on one fixed point. The overflow menu
 * repeats the three-way navigation used by the other screens.
 */
package by.alnenix.brotechtools

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import by.alnenix.brotechtools.webview.WebActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class ContactsActivity : AppCompatActivity(), OnMapReadyCallback  {

    /**
     * It belongs to this screen and goes with it, and it is only assigned inside onMapReady, so
     * reading it before the map callback has fired throws UninitializedPropertyAccessException.
     */
    private lateinit var mMap: GoogleMap

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val office = LatLng(53.94670665980633, 27.616104483604435)
        mMap.addMarker(MarkerOptions().position(office).title("ООО \"Компания\""))
        // The instant move puts the camera on the marker first, and the animated call that follows
        // targets the same coordinates, so it only changes the zoom to level 15.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(office))
        val zoomLevel = 15f
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(office, zoomLevel))
        mMap.uiSettings.setAllGesturesEnabled(true)
        mMap.uiSettings.isZoomControlsEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contacts_layout)
        // The cast assumes contacts_layout holds a SupportMapFragment with the id mapContact; if
        // that fragment is missing or of another type, this line throws.
        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.mapContact) as SupportMapFragment
        // Registers this activity as the OnMapReadyCallback, so the map setup in onMapReady
        // happens once the map is available and not during onCreate.
        mapFragment.getMapAsync(this)
        title = " "
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setLogo(R.drawable.logobober)
        supportActionBar?.setDisplayUseLogoEnabled(true)

        val site: TextView = findViewById(R.id.site)
        site.setOnClickListener{
            val toWeb = Intent(this, WebActivity::class.java)
            // The address travels under the key "url", so the receiving activity has to read that
            // same key.
            toWeb.putExtra("url", "http://www.company.example")
            startActivity(toWeb)
        }

        val number: TextView = findViewById(R.id.number)
        number.setOnClickListener{
            val intent = Intent(Intent.ACTION_DIAL)
            // The number is read from the view's text at click time and prefixed with tel:, so
            // text such as 123 becomes the URI tel:123.
            val callPhone = "tel:" + number.text.toString()
            // The check runs on the intent built above, which has the dial action but no URI; the
            // intent actually started is a second one that carries the tel: URI.
            if (intent.resolveActivity(packageManager) != null)
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(callPhone)))
            else {
                Toast.makeText(this, "На устройстве нет возможности совершить звонок", Toast.LENGTH_LONG).show()
            }
            Log.e("AAA", "На устройстве нет возможности совершить звонок")
        }

        val email: TextView = findViewById(R.id.email)
        email.setOnClickListener{
            val intent = Intent(Intent.ACTION_SEND)
            // EXTRA_EMAIL expects an array of recipient addresses, hence a one-element array
            // rather than a plain string.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("mail@company.example"))
            // Any activity that handles ACTION_SEND for text/plain can resolve this intent, not
            // only mail apps.
            intent.type = "text/plain"
            if (intent.resolveActivity(packageManager) != null) {
                // createChooser makes the user pick an app each time instead of going to a
                // remembered default.
                startActivity(Intent.createChooser(intent, "Выберите email клиент"))
            } else {
                Toast.makeText(this, "Couldn't find an email app and account", Toast.LENGTH_LONG).show()
            }
            Log.e("AAA", "На устройстве нет email клиента")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Uses the same id-to-activity mapping as the other screens; choosing contacts here stacks
     * another ContactsActivity on top.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return  when (item.itemId) {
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
