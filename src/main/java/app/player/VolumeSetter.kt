/*
 * Sets the music stream volume from a float scaled by 100 and truncated, so 0.456 becomes level
 * 45.
 */
package app.player

import android.media.AudioManager

internal class VolumeSetter(
    private val audioManager: AudioManager,
) : (Float) -> Unit {
    override fun invoke(volume: Float) {
        val volumeLevel = (volume * 100).toInt()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0)
        return Unit
    }
}
