/*
 * Drives PlayerStateHandler, HideControlsAction and PlaybackToggleAction with a recording
 * YouTubePlayer proxy. The hide runnable is scheduled on the paused main looper, so pass moves
 * that looper's time forward to fire it or leave it pending. The shared states hold the current
 * player, whether it plays, and whether the controls are collapsed. They are read after each step.
 */
package app.player

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerStateHandlerTest {
    private val calls = mutableListOf<String>()
    /**
     * The proxy records every player method called, by name. It answers equals and hashCode itself
     * so that assertSame and state storage work. It returns false for boolean methods, because
     * returning null for a primitive result would throw.
     */
    private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(YouTubePlayer::class.java)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> 0
            else -> { calls += method.name; if (method.returnType == Boolean::class.javaPrimitiveType) false else null }
        }
    } as YouTubePlayer
    private val handler = Handler(Looper.getMainLooper())
    private val playerState = mutableStateOf<YouTubePlayer?>(null)
    private val isPlaying = mutableStateOf(false)
    private val isCollapsed = mutableStateOf(false)
    /**
     * Hiding collapses the controls through ControlStateAction with true.
     */
    private val hide = Runnable { ControlStateAction(isCollapsed, true)() }

    /**
     * idleFor runs every main-looper task that falls due within that many milliseconds.
     */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    @Test
    fun playingHidesTheControlsAfterThreeSecondsAndPausedKeepsThemShown() {
        val states = PlayerStateHandler(handler, hide, playerState, isPlaying, isCollapsed)
        states(PlayerState.PLAYING, player)
        assertSame(player, playerState.value)
        assertTrue(isPlaying.value)
        // At 2900 ms the three-second hide has not yet run. Another 200 ms takes the clock to
        // 3100, past it.
        pass(2900)
        assertFalse(isCollapsed.value)
        pass(200)
        assertTrue(isCollapsed.value)
        // A tap shows them again, for three seconds.
        HideControlsAction(handler, hide, isCollapsed)()
        assertFalse(isCollapsed.value)
        states(PlayerState.PAUSED, player)
        assertFalse(isPlaying.value)
        // Even 3100 ms after the pause, past three seconds, the controls still show.
        pass(3100)
        assertFalse(isCollapsed.value)
    }

    @Test
    fun theToggleFollowsThePlayingStateAndACuedVideoStartsOnlyWhenAsked() {
        // No player is stored yet, so the toggle calls nothing.
        PlaybackToggleAction(isPlaying, playerState)()
        assertEquals(emptyList<String>(), calls)
        PlayerStateHandler(handler, hide, playerState, isPlaying, isCollapsed)(PlayerState.VIDEO_CUED, player)
        // VIDEO_CUED stored the player without playing it. With isPlaying false the toggle calls
        // play, and with it true it calls pause.
        PlaybackToggleAction(isPlaying, playerState)()
        isPlaying.value = true
        PlaybackToggleAction(isPlaying, playerState)()
        // With playOnPrepared a cued video plays at once, giving the third recorded call.
        PlayerStateHandler(handler, hide, playerState, isPlaying, isCollapsed, playOnPrepared = true)(PlayerState.VIDEO_CUED, player)
        assertEquals(listOf("play", "pause", "play"), calls)
    }
}
