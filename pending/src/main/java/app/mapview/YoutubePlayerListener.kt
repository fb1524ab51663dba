package app.mapview

import kotlin.jvm.internal.Ref

class YoutubePlayerListener(
    private val videoPlayerHolder: Ref.ObjectRef<Any?>,
    private val videoId: String,
    private val onEvent: (Any?, Any?) -> Unit
) : s6.a_2() {
    override fun b(youTubePlayer: r6.b_2) {
        // The holder must already contain the player view, or this throws.
        val customPlayerUiController = n6.d_2(
            videoPlayerHolder.element!! as v6.k_2,
            youTubePlayer
        )
        customPlayerUiController.o.u = true
        // 4 is View.INVISIBLE, which hides the view while keeping its layout space.
        customPlayerUiController.f.setVisibility(4)
        (videoPlayerHolder.element!! as v6.k_2).setCustomPlayerUi(customPlayerUiController.c)
        (youTubePlayer as v6.g_2).b(videoId, 0.0f)
    }

    /**
     * Every player state change is forwarded together with the player instance.
     */
    override fun d(youTubePlayer: r6.b_2, state: r6.a_2) {
        onEvent(state, youTubePlayer)
    }
}
