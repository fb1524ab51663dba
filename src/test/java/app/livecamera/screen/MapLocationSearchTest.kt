/*
 * Checks how a map location search sets the view model's point. Some place names resolve to fixed
 * coordinates even while the geocoder has an answer, and other names take that answer. An empty or
 * failing lookup leaves the last point in place. The Geocoder is shadowed by AnsweringGeocoder,
 * whose shared answer is reset after each test.
 */
package app.livecamera.screen

import android.content.Context
import android.location.Geocoder
import androidx.test.core.app.ApplicationProvider
import com.example.livecamera.AnsweringGeocoder
import com.example.livecamera.presentation.view_models.MapViewScreenViewModel
import com.mapbox.geojson.Point
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnsweringGeocoder::class])
class MapLocationSearchTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val model = MapViewScreenViewModel()

    @After
    fun reset() {
        // The answer is a companion field shared by every test, so it is cleared here to fall back
        // to the "geocoder" system property.
        AnsweringGeocoder.answer = null
    }

    private fun search(place: String) = MapLocationSearch(context, model, Geocoder(context), place)()

    /**
     * Point coordinates come longitude first, so the answer "51.5007,-0.1246" (latitude,
     * longitude) reads back as [-0.1246, 51.5007].
     */
    private fun point() = (model.pointFlow.value as Point?)?.coordinates()

    @Test
    fun fixedPlacesSkipTheGeocoderAndOthersTakeItsFirstAnswer() {
        AnsweringGeocoder.answer = "51.5007,-0.1246"
        search("Red Square")
        assertEquals(listOf(37.620407, 55.754093), point())
        search("Big Ben")
        assertEquals(listOf(-0.1246, 51.5007), point())
    }

    @Test
    fun noMatchOrAFailingGeocoderKeepsThePoint() {
        // No answer is set here, so Petra's point can only come from the fixed places.
        search("Petra")
        AnsweringGeocoder.answer = ""
        search("Nowhere")
        // An empty answer returns no address, so the search keeps Petra's point.
        assertEquals(listOf(35.444832, 30.32896), point())
        AnsweringGeocoder.answer = "fail"
        search("Big Ben")
        // The "fail" answer throws IOException, and the point still stays.
        assertEquals(listOf(35.444832, 30.32896), point())
    }
}
