/*
 * Checks that MapStyleToggleAction first moves the standard style to satellite, then switches
 * between satellite and streets on each call.
 */
package app.player

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class MapStyleToggleActionTest {
    @Test
    fun theStyleGoesToSatelliteThenBetweenItAndStreets() {
        val style = mutableStateOf("mapbox://styles/mapbox/standard")
        val toggle = MapStyleToggleAction(style)
        val seen = (1..3).map { toggle(); style.value }
        assertEquals(listOf("mapbox://styles/mapbox/satellite-v9", "mapbox://styles/mapbox/streets-v12", "mapbox://styles/mapbox/satellite-v9"), seen)
    }
}
