package com.example.livecamera

import android.app.Activity
import android.speech.RecognizerIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import oembed.OEmbedServer
import java.util.concurrent.TimeUnit

/**
 * The start command's host (see README): starts the app as Android does, under Robolectric, then plays the
 * steps given in the system property "steps" (separated by '|'), printing the screen's texts and writing
 * target/screens/step-NN.png after each:
 * click:TEXT (click:TEXT#N: the N-th node showing TEXT), tap:X,Y (dp from the top left), marker:N (a tap on the map's N-th marker), result:TEXT (the answer of
 * the speech recognition that the app asked for), type:TEXT, back, swipe:right|left, wait:MS, background (to the background and back).
 * With "oembed.data", a local oEmbed replacement answers from that file; with "location" (LAT,LNG) the device is there;
 * with "geocoder" (LAT,LNG) every place name is found there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AnsweringGeocoder::class])
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The app's activities, bottom to top; the last one is on top.
     */
    private val scenarios = ArrayDeque<ActivityScenario<Activity>>()

    @Test
    fun run() {
        // Serves before the launch, so the app's first requests can reach it.
        System.getProperty("oembed.data")?.let { OEmbedServer.serve(File(it)) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Runs the androidx.startup initializers as the manifest's provider would on a device,
        // since Robolectric does not create it unasked.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The launcher activity is looked up as a home screen would, so no class name is fixed
        // here.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first throws when the package has no launcher activity of its own.
        val activity = app.packageManager.queryIntentActivities(launcher, 0)
            .first { it.activityInfo.name.startsWith(app.packageName) }.activityInfo
        // Time passes only in the steps: the loaders' endless animations would keep an advancing clock from idling.
        rule.mainClock.autoAdvance = false
        scenarios.addLast(ActivityScenario.launch(launcher.setClassName(app.packageName, activity.name)))
        // Blank steps are dropped, so with "steps" unset only the start screen is shown.
        val steps = System.getProperty("steps").orEmpty().split('|').map { it.trim() }.filter { it.isNotEmpty() }
        show(0, "start")
        steps.forEachIndexed { i, step ->
            play(step)
            // After a step leaves no activity, the remaining steps are only listed.
            if (!show(i + 1, step)) {
                steps.drop(i + 1).forEach { println("   not played, no activity is left: $it") }
                return
            }
        }
    }

    private fun play(step: String) {
        // "wait:300" gives "300"; a step without ':' gives "" as its argument and itself as its
        // name.
        val arg = step.substringAfter(':', "")
        // click:Go#2 clicks the second node showing Go; with no '#', the first. A text holding '#'
        // needs an explicit #N, and an N past the matches throws.
        when (step.substringBefore(':')) {
            "click" -> rule.onAllNodes(hasText(arg.substringBeforeLast('#')))[arg.substringAfterLast('#', "1").toInt() - 1].performClick()
            "type" -> rule.onNode(isFocused()).performTextInput(arg)
            "back" -> current()?.onActivity { it.onBackPressed() }
            "swipe" -> root().performTouchInput { if (arg == "left") swipeLeft() else swipeRight() }
            "tap" -> root().performTouchInput {
                val (x, y) = arg.split(',').map { it.trim().toFloat() }
                // dp are scaled to pixels: tap:10,20 at density 2 clicks (20, 40).
                click(Offset(x * density, y * density))
            }
            "marker" -> current()?.onActivity { activity ->
                val manager = markers(activity.window.decorView).last()
                // N counts from 1 within the last manager only, while printMaps numbers markers
                // across all managers.
                val annotation = manager.annotations[arg.toInt() - 1]
                manager.clickListeners.toList().forEach { it.onAnnotationClick(annotation) }
            }
            "result" -> current()?.onActivity { activity ->
                val started = shadowOf(activity).nextStartedActivityForResult
                // Answers the recognition started last; this fails when the app started none.
                val answer = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(arg))
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, answer)
            }
            "wait" -> pass(arg.toLong())
            "background" -> current()?.apply { moveToState(Lifecycle.State.CREATED); pass(1000); moveToState(Lifecycle.State.RESUMED) }
            else -> error("unknown step: $step")
        }
        // A user's input takes effect on the next frames.
        if (step.substringBefore(':') in setOf("click", "tap", "marker", "result", "type", "back", "swipe")) pass(300)
    }

    /** The compose root of the activity on top. */
    private fun root(): SemanticsNodeInteraction {
        // With no activity or no compose root the id is null, and the matcher matches no node.
        val id = current()?.let { rootId(it) }
        return rule.onNode(SemanticsMatcher("root of the activity on top") { it.id == id }, useUnmergedTree = true)
    }

    /** The semantics id of the compose root in the scenario's activity. */
    private fun rootId(scenario: ActivityScenario<Activity>): Int? {
        var id: Int? = null
        scenario.onActivity { id = composeRoot(it.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.id }
        return id
    }

    /**
     * Depth-first: the first ViewRootForTest found wins.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    /** Lets time pass on the main looper, the Compose clock and the background threads. */
    private fun pass(ms: Long) {
        var left = ms
        while (left > 0) {
            // Slices of at most 100 ms: pass(250) runs 100, 100 and 50.
            val slice = minOf(left, 100)
            // A real sleep of a quarter of each slice (25 ms per 100 ms) lets background threads
            // progress.
            Thread.sleep(slice / 4)
            // The Compose clock moves only by hand, since autoAdvance is off.
            rule.mainClock.advanceTimeBy(slice)
            // Runs the main-looper tasks that fall due within the slice.
            shadowOf(Looper.getMainLooper()).idleFor(slice, TimeUnit.MILLISECONDS)
            left -= slice
        }
        // Settles the work that the slices released.
        rule.waitForIdle()
    }

    private fun finishing(scenario: ActivityScenario<Activity>): Boolean {
        var finishing = false
        scenario.onActivity { finishing = it.isFinishing }
        return finishing
    }

    private fun current(): ActivityScenario<Activity>? {
        // Robolectric leaves a finishing activity resumed: its scenario is closed here, as Android would destroy it.
        while (scenarios.isNotEmpty() && (scenarios.last().state == Lifecycle.State.DESTROYED || finishing(scenarios.last()))) {
            var name = "activity"
            // A destroyed scenario has no activity left to ask for its name.
            if (scenarios.last().state != Lifecycle.State.DESTROYED) scenarios.last().onActivity { name = it.javaClass.simpleName }
            println("   finished $name")
            scenarios.removeLast().close()
        }
        return scenarios.lastOrNull()
    }

    /** Prints the screen after a step; false once no activity of the app is left. */
    private fun show(n: Int, step: String): Boolean {
        println("== step $n: $step")
        rule.waitForIdle()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Drains every intent started since the last step; the app's own activities are launched
        // on top, in start order.
        generateSequence { shadowOf(app).nextStartedActivity }.forEach {
            // Intents outside the app's package are printed, not launched.
            if (it.component?.packageName != app.packageName) {
                println("   started ${it.action} ${it.dataString.orEmpty()}")
                return@forEach
            }
            println("   started ${it.component?.shortClassName} ${it.extras?.keySet()?.associateWith { key -> it.extras?.get(key) }}")
            scenarios.addLast(ActivityScenario.launch(it))
            rule.waitForIdle()
        }
        // current() also drops the activities that finished during this step.
        if (current() == null) {
            println("   no activity of the app is left: the app was left")
            return false
        }
        // The activities below the top one keep their compose roots: only the top one's (and its dialogs') show.
        val covered = scenarios.dropLast(1).mapNotNull { rootId(it) }
        for (root in rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()) if (root.id !in covered) printTexts(root)
        current()?.onActivity { activity ->
            // Each activity (a recreated one too) asks its own location service.
            System.getProperty("location")?.split(',')?.map { it.trim().toDouble() }?.let { (lat, lng) -> AppRun.giveLocation(activity, lat, lng) }
            printViewTexts(activity.window.decorView)
            printMaps(activity.window.decorView)
            val view = activity.window.decorView
            // At least 1×1, since createBitmap throws on a zero size before layout.
            val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
            // Stays -1 until PixelCopy's callback sets it; any value but SUCCESS is reported as a
            // failed copy.
            var result = -1
            PixelCopy.request(activity.window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
            // step-00.png for the start screen, step-03.png after the third step.
            val file = File("target/screens/step-%02d.png".format(n))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   [${activity.javaClass.simpleName}] screen: $file" + if (result == PixelCopy.SUCCESS) "" else " (copy failed)")
        }
        return true
    }

    private fun printTexts(node: SemanticsNode) {
        // Text, editable text and content descriptions, the last in brackets; blank ones are not
        // printed.
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
        texts.filter { it.isNotBlank() }.forEach { println("   $it") }
        node.children.forEach { printTexts(it) }
    }

    /** The map's state, as the Mapbox stand-in holds it: style, camera and markers (lng, lat). */
    private fun printMaps(view: View) {
        // Markers are printed as (lng, lat), numbered from 1 across all managers.
        if (view is MapView) {
            val camera = view.mapboxMap.cameraState
            println("   [map] style ${view.mapboxMap.getStyle()?.styleURI}, camera ${camera?.center?.coordinates()} zoom ${camera?.zoom}")
            markers(view).flatMap { it.annotations }.forEachIndexed { i, it -> println("   [map] marker ${i + 1} at ${it.point.coordinates()}") }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printMaps(view.getChildAt(i))
    }

    private fun markers(view: View): List<PointAnnotationManager> = when (view) {
        is MapView -> view.getPlugin<AnnotationPlugin>("MAPBOX_ANNOTATION_PLUGIN_ID")!!.managers
        is ViewGroup -> (0 until view.childCount).flatMap { markers(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun printViewTexts(view: View) {
        // A view that is not VISIBLE is skipped with all its children, whether invisible or gone.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("   ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViewTexts(view.getChildAt(i))
    }
}
