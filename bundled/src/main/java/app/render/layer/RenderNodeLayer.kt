/*
 * Backs a graphics layer with one platform RenderNode: each setter stores its value in a field and
 * forwards it to the node, and each getter answers from the field rather than the node. draw
 * records content into the node, and drawInto replays that recording onto a display-list canvas.
 * Clipping depends on both setClip and setOutline, which meet in updateClipping. setPosition keeps
 * a centered pivot in step with size changes.
 */
package app.render.layer

import androidx.compose.ui.unit.LayoutDirection
import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import g0.J_2
import i0.b_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [GraphicsLayerImpl] implementation using [RenderNode].
 * It delegate all logic into [RenderNode]
 */
class RenderNodeLayer(view: View,
    private val drawScope: g0.r_2,
    private val drawContext: b_2
) : GraphicsLayerImpl
{
    // Allocated on the first getMatrix call and reused after that.
    private var matrix: Matrix? = null
    private var hasOutline: Boolean = false
    // Set by setPivotOffset; while true, setPosition moves the pivot to the center of each new
    // size.
    private var pivotCentered: Boolean = false
    private var translationX: Float = 0.0f
    private var translationY: Float = 0.0f
    private var elevation: Float = 0.0f
    private var rotationX: Float = 0.0f
    private var rotationY: Float = 0.0f
    private var rotation: Float = 0.0f
    private var clip: Boolean = false
    // clipApplied and clipOutlineApplied remember what was last sent to the node, so
    // updateClipping skips calls that would change nothing.
    private var clipApplied: Boolean = false
    private var clipOutlineApplied: Boolean = false
    // Stays 0 until setPosition stores a size, so draw and a centered pivot read zero dimensions
    // before that.
    private var size: Long = 0

    // The strategy last requested through setCompositingStrategy, which may differ from the one
    // applied to the node.
    private var compositingStrategy: Int = 0

    private val defaultCompositingStrategy: Int = 3

    private var alpha: Float = 1.0f
    private var scaleX: Float = 1.0f
    private var scaleY: Float = 1.0f
    private var spotShadowColor: Long = J_2.t()
    private var ambientShadowColor: Long = J_2.t()
    private var cameraDistance: Float = 8.0f

    private val renderNode: RenderNode = RenderNode.create("Compose", view)

    companion object {
        // Shared by all instances; getAndSet lets exactly one constructor, even across threads,
        // run the write-back block.
        private val isFirstInstance = AtomicBoolean(true)
    }

    init {
        // Only the first instance writes every property back to its current value
        if (isFirstInstance.getAndSet(false)) {
            renderNode.run {
                scaleX = scaleX
                scaleY = scaleY
                translationX = translationX
                translationY = translationY
                elevation = elevation
                rotation = rotation
                rotationX = rotationX
                rotationY = rotationY
                cameraDistance = cameraDistance
                pivotX = pivotX
                pivotY = pivotY
                clipToOutline = clipToOutline
                setClipToBounds(false)
                setAlpha(alpha)
                isValid()
                setLeftTopRightBottom(0, 0, 0, 0)
                offsetLeftAndRight(0)
                offsetTopAndBottom(0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    RenderNodeApi28.setSpotShadowColor(this, RenderNodeApi28.getSpotShadowColor(renderNode))
                    RenderNodeApi28.setAmbientShadowColor(this, RenderNodeApi28.getAmbientShadowColor(renderNode))
                }
                RenderNodeHelper.discardDisplayList(renderNode)
                setLayerType(View.LAYER_TYPE_NONE)
                setHasOverlappingRendering(hasOverlappingRendering())
            }
        }

        // Every instance, first or not, starts with bounds clipping off and strategy 0 applied.
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(0)
    }

    override fun draw(
        density: T0.b_2,
        layoutDirection: LayoutDirection,
        layer: LayerScope,
        block: (b_2) -> Unit
    ) {
        // Recording uses T0.j.c(size) and T0.j.b(size) as the two dimensions; the outer finally
        // ends the recording even when drawing throws.
        val recordingCanvas = renderNode.start(T0.j.c(size), T0.j.b(size))
        try {
            // The draw scope's canvas is swapped to the recording canvas here and set back to this
            // saved one after the block runs.
            val androidCanvas = drawScope.a().v()
            drawScope.a().w(recordingCanvas)
            val canvasDrawScope: g0.c_2 = drawScope.a()
            val drawParams = drawContext

            // Five values of drawParams.F() are saved before being replaced, and the inner finally
            // writes the saved values back so a throwing block leaves the context as it found it.
            val previousSize: Long = A2.g_2.G(size)
            val previousDensity = drawParams.F().t()
            val previousLayoutDirection = drawParams.F().y()
            val previousCanvas = drawParams.F().o()
            val previousSize2 = drawParams.F().A()
            val previousLayer = drawParams.F().x()

            drawParams.F().R(density)
            drawParams.F().T(layoutDirection)
            drawParams.F().Q(canvasDrawScope)
            drawParams.F().U(previousSize)
            drawParams.F().S(layer)
            // m and l bracket the block; l sits in the finally so each m call is matched.
            canvasDrawScope.m()
            try {
                block(drawParams)
            } finally {
                canvasDrawScope.l()
                drawParams.F().R(previousDensity)
                drawParams.F().T(previousLayoutDirection)
                drawParams.F().Q(previousCanvas)
                drawParams.F().U(previousSize2)
                drawParams.F().S(previousLayer)
            }
            drawScope.a().w(androidCanvas)
        } finally {
            renderNode.end(recordingCanvas)
        }
    }

    override fun setSpotShadowColor (color: Long)
    {
        // Below API 28 the call changes neither the field nor the node, so the getter keeps
        // returning the previous color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            spotShadowColor = color
            RenderNodeApi28.setSpotShadowColor(renderNode, J_2.C(color))
        }
    }

    override fun setAmbientShadowColor(color: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ambientShadowColor = color
            RenderNodeApi28.setAmbientShadowColor(renderNode, J_2.C(color))
        }
    }

    override fun getRotationX(): Float = rotationX
    override fun setRotationX(value: Float) {
        rotationX = value
        renderNode.setRotationX(value)
    }

    override fun getRotationY(): Float = rotationY
    override fun setRotationY(value: Float) {
        rotationY = value
        renderNode.setRotationY(value)
    }

    override fun setClip(value: Boolean) {
        clip = value
        updateClipping()
    }

    override fun getClip(): Boolean = clip

    override fun setRotation(value: Float) {
        rotation = value
        renderNode.setRotation(value)
    }

    override fun getRotation(): Float = rotation

    override fun getAmbientShadowColor(): Long = ambientShadowColor

    override fun setTranslationY(value: Float) {
        translationY = value
        renderNode.setTranslationY(value)
    }

    override fun getTranslationY(): Float = translationY

    override fun setScaleX(value: Float) {
        scaleX = value
        renderNode.setScaleX(value)
    }

    override fun getScaleX(): Float = scaleX

    override fun getSpotShadowColor(): Long = spotShadowColor

    override fun setCameraDistance(value: Float) {
        cameraDistance = value
        // The node receives the negated distance while the field and getter keep the value as
        // given: 8 is stored as 8 and sent as -8.
        renderNode.setCameraDistance(-value)
    }

    override fun getCameraDistance(): Float = cameraDistance

    override fun setScaleY(value: Float) {
        scaleY = value
        renderNode.setScaleY(value)
    }

    override fun setTranslationX(value: Float) {
        translationX = value
        renderNode.setTranslationX(value)
    }

    override fun getTranslationX(): Float = translationX

    override fun setElevation(value: Float) {
        elevation = value
        renderNode.setElevation(value)
    }

    override fun getElevation(): Float = elevation

    override fun setAlpha(value: Float) {
        alpha = value
        renderNode.setAlpha(value)
    }

    override fun getAlpha(): Float = alpha

    override fun getScaleY(): Float = scaleY

    override fun setCompositingStrategy(strategy: Int) {
        compositingStrategy = strategy
        // The node gets the requested strategy only when i4.a_2.z(strategy, 1) fails and
        // J_2.n(defaultCompositingStrategy, 3) holds; otherwise strategy 1 is applied, while
        // getCompositingStrategy still reports the requested value.
        if (!i4.a_2.z(strategy, 1) && J_2.n(defaultCompositingStrategy, 3)) applyCompositingStrategy(compositingStrategy) else applyCompositingStrategy(1)
    }

    fun applyCompositingStrategy(strategy: Int) {
        val renderNode = renderNode

        // When i4.a_2.z(strategy, 1) holds, the node gets a hardware layer and overlapping
        // rendering true; otherwise it gets no layer, and overlapping rendering is false only when
        // i4.a_2.z(strategy, 2) holds. The layer paint is cleared in both branches.
        if (i4.a_2.z(strategy, 1)) {
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            renderNode.setLayerPaint(null)
        } else {
            val modulateAlpha = i4.a_2.z(strategy, 2)
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(null)
            if (modulateAlpha) {
                renderNode.setHasOverlappingRendering(false)
                return
            }
        }
        renderNode.setHasOverlappingRendering(true)
    }

    override fun getCompositingStrategy(): Int = compositingStrategy

    override fun getDefaultCompositingStrategy(): Int = defaultCompositingStrategy

    // The canvas from g0.d_2.a must be a DisplayListCanvas; any other type makes the cast throw
    // ClassCastException.
    override fun drawInto(canvas: g0.q_2) {
        (g0.d_2.a(canvas) as DisplayListCanvas).drawRenderNode(renderNode)
    }

    // Each call overwrites the one cached Matrix with the node's current transform, so a caller
    // holding an earlier result sees it change.
    override fun getMatrix() : Matrix {
        var matrix1: Matrix? = matrix
        if (matrix1 == null) {
            matrix1 = Matrix()
            matrix = matrix1
        }
        renderNode.getMatrix(matrix1)
        return matrix1
    }

    override fun discardDisplayList() {
        RenderNodeHelper.discardDisplayList(renderNode)
    }

    override fun setPivotOffset(pivotOffset: Long) {
        // When q0.c_2.S(pivotOffset) holds, the pivot is half of each dimension, e.g. 100 and 50
        // for 200 by 100, and follows later size changes; otherwise it comes from the offset and
        // stays fixed.
        if (q0.c_2.S(pivotOffset))
        {
            pivotCentered = true
            renderNode.pivotX = T0.j.c(size) / 2.0f
            renderNode.pivotY = T0.j.b(size) / 2.0f
        }
        else
        {
            pivotCentered = false
            renderNode.pivotX = f0.c_2.d(pivotOffset)
            renderNode.pivotY = f0.c_2.e(pivotOffset)
        }
    }

    override fun reset() {
        // no op
    }

    override fun isValid(): Boolean = renderNode.isValid

    // clip with no outline clips to bounds, clip with an outline clips to the outline, and clip
    // false turns both off, so the two are never on together.
    fun updateClipping() {
        val clipToOutline = clip && !hasOutline
        val useCompositingLayer = clip && hasOutline
        if (clipToOutline != clipApplied) {
            clipApplied = clipToOutline
            renderNode.setClipToBounds(clipToOutline)
        }
        if (useCompositingLayer != clipOutlineApplied) {
            clipOutlineApplied = useCompositingLayer
            renderNode.clipToOutline = useCompositingLayer
        }
    }

    override fun setPosition(x: Int, y: Int, size: Long) {
        // Bounds are set on every call: x 10 with T0.j.c(size) of 200 gives left 10 and right 210,
        // and top and bottom follow the same pattern.
        renderNode.setLeftTopRightBottom(x, y, x + T0.j.c(size), y + T0.j.b(size))
        // The stored size and a centered pivot are updated only when T0.j.a(this.size, size) is
        // false.
        if (!T0.j.a(this.size, size)) {
            if (pivotCentered){
                renderNode.setPivotX(T0.j.c(size) / 2.0f)
                renderNode.setPivotY(T0.j.b(size) / 2.0f)
            }
            this.size = size
        }
    }

    override fun setOutline(outline: Outline?) {
        renderNode.setOutline(outline)
        // A null outline clears hasOutline, so an active clip falls back to bounds.
        hasOutline = outline != null
        updateClipping()
    }
}
