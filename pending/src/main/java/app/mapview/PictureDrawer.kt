package app.mapview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** PictureDrawer — draw-with-content lambda that records the content into a Picture, draws that Picture on the live canvas and, while the state flag is set, also renders it into a new Bitmap handed to onBitmap and clears the flag. */
class PictureDrawer(
    private val picture: Picture,
    private val width: Int,
    private val height: Int,
    private val onBitmap: (Bitmap) -> Unit,
    private val state: MutableState<Boolean>
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // The content is recorded into the Picture first, so the same drawing can be replayed both
        // on screen and into the bitmap.
        val pictureCanvas = androidx.compose.ui.graphics.Canvas(picture.beginRecording(width, height))
        drawScope.draw(drawScope, drawScope.layoutDirection, pictureCanvas, drawScope.size) {
            drawScope.drawContent()
        }
        picture.endRecording()
        // Replaying the recorded Picture here is what makes the content visible on screen;
        // drawContent above only wrote into the recording.
        drawScope.drawIntoCanvas { it.nativeCanvas.drawPicture(picture) }
        // A capture happens only while the flag is true. Clearing it afterwards limits each
        // request to one bitmap, even across later redraws.
        if (state.value) {
            // A fresh ARGB_8888 bitmap is allocated per capture, so width times height must be
            // positive.
            val offscreen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(offscreen).drawPicture(picture)
            onBitmap(offscreen)
            state.value = false
        }
    }
}

/** AlignedPlacement — places a wrapped placeable at the offset that the node's alignment callback returns for the remaining space. */
class AlignedPlacement(
    private val node: z.a0_2,
    private val wrapperWidth: Int,
    private val placeable: Placeable,
    private val wrapperHeight: Int,
    private val measureScope: MeasureScope
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val alignment = node.E
        // The space passed in is the wrapper size minus the placeable size. For a 100x50 wrapper
        // and a 60x20 child, the alignment receives 40x30.
        val position = alignment.invoke(
            IntSize(wrapperWidth - placeable.width, wrapperHeight - placeable.height),
            measureScope.layoutDirection
        ) as IntOffset
        with(scope) { placeable.place(position) }
    }
}
