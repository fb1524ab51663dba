/*
 * Returns an action that starts the landscape player activity from the given activity, passing the
 * video id under the "videoId" extra.
 */
package app.livecamera.screen

import android.app.Activity
import android.content.Intent
import com.example.livecamera.presentation.LandscapePlayerScreen

fun OpenLandscapePlayerAction(
    activity: Activity,
    videoId: String
): () -> Unit = {
    activity.startActivity(
        Intent(
            activity,
            LandscapePlayerScreen::class.java
        ).putExtra(
            "videoId",
            videoId
        )
    )
}
