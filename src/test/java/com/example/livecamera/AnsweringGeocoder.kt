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
 * and a failure when it is "fail".
 */
@Implements(Geocoder::class)
class AnsweringGeocoder {
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> {
        val given = answer ?: System.getProperty("geocoder").orEmpty()
        if (given == "fail") throw IOException("The geocoder failed")
        if (given.isEmpty()) return emptyList()
        val (lat, lng) = given.split(',').map { it.trim().toDouble() }
        return listOf(Address(Locale.getDefault()).apply { latitude = lat; longitude = lng; setAddressLine(0, locationName) })
    }

    companion object {
        var answer: String? = null
    }
}
