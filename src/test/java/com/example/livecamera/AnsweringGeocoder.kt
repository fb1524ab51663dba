package com.example.livecamera

import android.location.Address
import android.location.Geocoder
import java.io.IOException
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A Geocoder for tests and the start command: Robolectric leaves the blocking name lookup to a service that never
 * answers. Every name is found at [answer] ("LAT,LNG", the setting "geocoder" by default); none when it is empty,
 * and a failure when it is "fail". A point's address is the setting "address".
 */
@Implements(Geocoder::class)
class AnsweringGeocoder {
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> {
        // answer takes precedence over the system property. With neither set, the value is empty
        // and nothing is found.
        val given = answer ?: System.getProperty("geocoder").orEmpty()
        if (given == "fail") throw IOException("The geocoder failed")
        if (given.isEmpty()) return emptyList()
        // Spaces around each part are trimmed. A non-number throws NumberFormatException, and a
        // single part throws IndexOutOfBoundsException.
        val (lat, lng) = given.split(',').map { it.trim().toDouble() }
        // maxResults is ignored: the result holds at most one address.
        return listOf(Address(Locale.getDefault()).apply { latitude = lat; longitude = lng; setAddressLine(0, locationName) })
    }

    /** The address at a point: the setting "address", or the point itself. */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.getDefault()).apply {
            this.latitude = latitude
            this.longitude = longitude
            setAddressLine(0, System.getProperty("address") ?: "$latitude, $longitude")
        })

    companion object {
        // Shared by every test in the process; tests reset it to null.
        var answer: String? = null
    }
}
