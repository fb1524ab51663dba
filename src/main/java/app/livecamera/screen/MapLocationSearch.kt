/*
 * Logs the map screen and moves the view model's pointFlow to the named place. The exact,
 * case-sensitive names Red Square and Petra map to fixed coordinates, and any other name goes
 * through the geocoder. Point.fromLngLat takes longitude first, so each call passes longitude,
 * then latitude.
 */
package app.livecamera.screen

import android.content.Context
import android.location.Address
import android.location.Geocoder
import app.livecamera.tracking.ScreenTracker
import com.example.livecamera.presentation.view_models.MapViewScreenViewModel
import com.mapbox.geojson.Point

internal class MapLocationSearch(
    private val context: Context,
    private val model: MapViewScreenViewModel,
    private val geocoder: Geocoder,
    private val placeName: String
) {
    operator fun invoke(): Unit {
        ScreenTracker.logScreen(context, "MAP_VIEW_SCREEN")
        if (placeName == "Red Square") {
            model.pointFlow.value = Point.fromLngLat(37.620407, 55.754093)
        } else if (placeName == "Petra") {
            model.pointFlow.value = Point.fromLngLat(35.444832, 30.32896)
        } else {
            // Any other place is resolved through the geocoder
            try {
                // Asks for at most one match, so index 0 below is the only candidate.
                val addresses: List<Address>? = geocoder.getFromLocationName(placeName, 1)
                // A null or empty result leaves pointFlow at its previous value.
                if (addresses != null && addresses.isNotEmpty()) {
                    val address = addresses[0]
                    model.pointFlow.value = Point.fromLngLat(address.longitude, address.latitude)
                }
            } catch (e: Exception) {
                // Geocoder failures are printed and swallowed, and pointFlow keeps its previous
                // value.
                e.printStackTrace()
            }
        }
    }
}
