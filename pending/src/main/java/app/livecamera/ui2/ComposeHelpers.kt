/*
 * Holds one abstract base with a companion of static helpers. The base is a segment finder:
 * subclasses supply raw previous/next boundary lookups, and the base derives end and start
 * boundaries from them, with -1 as "none". Most statics stand alone: unsigned parsing, capacity
 * growth, interval search, TLS names, WebView features and serializer lookup. Four of them drive a
 * Composer by hand with one shared pattern. Each opens a restart group, merges per-parameter
 * change bits into a dirty word, and skips when nothing changed. Otherwise it emits or reuses
 * layout nodes and sets their properties, then stores a restart block that calls it again with the
 * same arguments.
 */
package app.livecamera.ui2

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.Z_2
import arrangement.Arrangements
import arrangement.Boxes
import arrangement.ColumnMeasurePolicy
import arrangement.Columns
import arrangement.RowMeasurePolicy
import arrangement.Rows
import banner.BannerConfig
import banner.BannerConfigBuilder
import collections.MutableVector
import com.example.livecamera.presentation.view_models.LiveCameraViewModel
import com.google.android.gms.internal.measurement.x1_2
import com.mapbox.geojson.Point
import core.CardRestart
import core.DialogRestart
import core.Interval
import corruption.CorruptionHandler
import datastore.DataStoreDelegate
import datastore.DefaultMigrations
import defaults.DefaultExtras
import dialog.DialogContent
import dialog.DialogDisposal
import dialog.DialogMeasurePolicy
import dialog.DialogProperties
import dialog.DialogWrapper
import dialog.RandomUuid
import effects.DialogUpdate
import extras.CreationExtras
import factory.ViewModelFactory
import font.FontAdjustment
import font.FontFamily
import font.FontFamilyResolver
import font.FontStyle
import font.FontWeight
import font.FontWeightApi31
import fonts.PlatformFontLoader
import gestures.Orientation
import graphics.ColorFilter
import graphics.ColorValue
import graphics.Graphics
import image.ImageMeasurePolicy
import image.ImageRestart
import imageloading.AsyncImages
import images.CachePolicy
import images.ImageRequestBuilder
import input.TextFieldValue
import items.MeasuredItem
import items.VideoClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import lambda.ComposableLambda
import lambda.ScreenRestart
import lists.LazyLists
import loading.LoadingIndicator
import map.MapViewFactory
import map.MapViewUpdate
import material.Texts
import material.Typography
import material.TypographyLocals
import measure.ContentScale
import measure.ContentScales
import measure.MeasurePolicy
import models.VideoMetadata
import modifiers.Adapters
import modifiers.Clips
import modules.SerializersModule
import navigation.BackAction
import navigation.NavController
import node.NodeFactory
import node.NodeSetter
import node.NodeSetters
import owners.ViewModelOwners
import painting.Painter
import platform.UiLocals
import restart.LayoutRestart
import runtime.Applier
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers
import runtime.CompositionContext
import runtime.CompositionLocalMap
import runtime.Effects
import runtime.MutableState
import runtime.RecomposeScopeImpl
import runtime.RuntimeMarkers
import app.collections.State
import screens.LoadVideosEffect
import screens.MapCallbacks
import app.livecamera.screen.VideoListContent
import segments.SegmentFinder
import semantics.ContentDescriptionBlock
import semantics.SemanticsModifier
import serialinternal.Platforms
import serialization.Serializer
import serialization.SerializerCaches
import serialization.TypeArgumentProvider
import shapes.RoundedCorners
import states.VideosState
import states.VideosStateEmpty
import states.VideosStateFailure
import states.VideosStateLoaded
import style.TextAlign
import text.TextRange
import text.TextStyle
import theme.AppColors
import theme.AppFonts
import tls.TlsVersion
import ui.Alignment
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import ui.Modifier
import unit.Density
import unit.LayoutDirection
import units.Units
import saveable.Saveables
import webkit.ApiFeature
import webkit.ConditionallySupportedFeature
import webkit.WebViewFeatures
import java.io.BufferedReader
import java.util.Collections
import java.util.UUID
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * With kind 17, hashCode and toString both come from the simple class name, so any two instances
 * of one class hash alike; any other kind keeps Any's identity-based versions.
 */
@Suppress("UNCHECKED_CAST")
abstract class ComposeHelpers(@JvmField val kind: Int) : SegmentFinder {

    /**
     * Together with nextBoundary, this is the only lookup subclasses supply; every find method
     * below is built from these two, and a return of -1 is treated as "no boundary".
     */
    abstract fun previousBoundary(offset: Int): Int

    abstract fun nextBoundary(offset: Int): Int

    /**
     * These two pass straight through; only the end and start variants below make a second lookup.
     */
    override fun findNextBoundary(offset: Int) = nextBoundary(offset)
    override fun findPreviousBoundary(offset: Int) = previousBoundary(offset)

    // the previous boundary only counts when another boundary lies before it
    override fun findPreviousEndBoundary(
        offset: Int,
    ): Int = previousBoundary(offset).let { parentIndex ->
        if (parentIndex == -1 || previousBoundary(parentIndex) == -1) -1 else parentIndex
    }

    // the next boundary only counts when another boundary lies after it
    override fun findNextStartBoundary(offset: Int): Int = nextBoundary(offset).let { childIndex ->
        if (childIndex == -1 || nextBoundary(childIndex) == -1) -1 else childIndex
    }

    override fun hashCode(): Int = when (kind) {
        17 -> toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (kind) {
        // simpleName is null for anonymous classes, so the !! makes toString and hashCode throw
        // for such a subclass when kind is 17.
        17 -> this::class.simpleName!!
        else -> super.toString()
    }

    companion object {

        /**
         * Parses an optional '+' and decimal digits into an unsigned 32-bit value, returning null
         * instead of throwing on any bad or out-of-range input.
         */
        @JvmStatic
        fun toUIntOrNull(s: String): UInt? {
            val length = s.length
            if (length == 0) return null

            var result = 0
            val firstChar = s[0]
            var start: Int
            // Any first character below '0' is treated as a sign: only '+' followed by at least
            // one more character passes, so "+" and "-5" give null.
            if (firstChar < '0') {
                start = 1
                if (length == 1 || firstChar != '+') return null
            } else {
                start = 0
            }

            // limit before multiplying, first the one for radix 36, then the one for radix 10
            var limit = 119304647
            while (start < length) {
                // Character.digit also accepts non-ASCII decimal digits such as fullwidth ones;
                // anything else yields -1 and the parse fails.
                val digit = Character.digit(s[start].code, 10)
                if (digit < 0)
                    return null
                // Trace "4294967295": after nine digits, result 429496729 exceeds the first limit,
                // so the limit drops to 429496729, which result does not exceed, and the last step
                // gives 4294967290 + 5. A longer string would fail the check on its next digit.
                if (result.toUInt() > limit.toUInt()) {
                    if (limit != 119304647)
                        return null
                    limit = (UInt.MAX_VALUE / 10u).toInt()
                    if (result.toUInt() > limit.toUInt()) {
                        return null
                    }
                }

                val updatedResult = result * 10

                result = updatedResult + digit

                // Int arithmetic wraps, so overflow shows as an unsigned drop. For "4294967296",
                // the final sum wraps to 0, which is below 4294967290, so the result is null.
                if (result.toUInt() < updatedResult.toUInt()) {
                    return null
                }

                start++
            }
            // Reinterprets the Int's bits, so results above Int.MAX_VALUE come back intact as
            // UInt.
            return result.toUInt()
        }

        @JvmStatic
        fun toULongOrNull(s: String): ULong? {
            val length = s.length
            // An empty string skips the loop and falls through to null.
            if (length != 0) {
                val firstChar = s[0]
                var start: Int
                if (firstChar < '0') {
                    if (length == 1 || firstChar != '+') return null
                    start = 1
                } else {
                    start = 0
                }

                val radix = 10L
                var result = 0L
                // limit before multiplying, first the one for radix 36, then the one for radix 10
                var limit = 512409557603043100L
                while (true) {
                    if (start >= length) {
                        return result.toULong()
                    }
                    val digit = Character.digit(s[start].code, 10)
                    if (digit < 0)
                        break
                    if (result.toULong() > limit.toULong()) {
                        if (limit != 512409557603043100L)
                            break
                        limit = (ULong.MAX_VALUE / radix.toULong()).toLong()
                        if (result.toULong() > limit.toULong()) {
                            break
                        }
                    }
                    val updatedResult = result * radix
                    result = digit.toLong() + updatedResult
                    if (result.toULong() < updatedResult.toULong()) {
                        break
                    }
                    start++
                }
            }
            return null
        }

        @JvmStatic
        fun stepFromIndex(index: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (i in 0 until 3) {
                val value = values[i]
                if (value - 1 == index) return value
            }
            return 1
        }

        @JvmStatic
        fun createBannerConfig(configure: (BannerConfigBuilder) -> Unit): BannerConfig {
            val builder = BannerConfigBuilder().apply {
                enabled = true
                backgroundColor = Color.parseColor("#FF1E8CAB")
                // Combining the two gravity flags places the banner at the bottom-start corner by
                // default.
                gravity = Gravity.BOTTOM or Gravity.START
                cornersRadius = 92.0f
                marginStart = 4.0f
                marginEnd = 4.0f
                marginHorizontal = 4.0f
                visible = true
            }
            // Runs after the defaults, so anything the caller sets wins, and fields it leaves
            // alone keep the values above.
            configure(builder)
            return BannerConfig(
                builder.enabled,
                builder.backgroundColor,
                builder.gravity,
                builder.cornersRadius,
                builder.marginStart,
                builder.marginEnd,
                builder.marginHorizontal,
                builder.visible
            )
        }

        /**
         * Shows content in a dialog window whose wrapper is remembered across recompositions. It
         * keeps the wrapper's dismiss callback, properties and layout direction current through a
         * side effect, and disposes it through a disposable effect.
         */
        @JvmStatic
        fun AndroidView(
            onDismissRequest: () -> Any?,
            properties: DialogProperties?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-2032877254)
            // Each parameter owns three bits of the changed word: bits 1–3 for onDismissRequest,
            // 4–6 for properties, 7–9 for content. A zero field means "unknown, compare now"; in
            // the low bits of each field, 4 means changed and 2 means same.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changedInstance(onDismissRequest)) 4 else 2) or changed
            } else {
                changed
            }
            // Bit 2 of defaults means properties was omitted; its field is then forced to 0x30, so
            // it is never compared and never counts as changed.
            val propertiesDefault = defaults and 2
            var dialogProperties = properties
            if (propertiesDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(properties)) 32 else 16)
            }
            val dirtyAll = if ((changed and 0x180) == 0) {
                dirty or (if (composerImpl.changedInstance(content)) 256 else 128)
            } else {
                dirty
            }
            // Skips only when all three fields read "same" and bit 0 is clear. Example: same
            // callback (2), defaulted properties (0x30) and same content (128) give 0xB2, and 0xB2
            // & 0x93 = 0x92, so it skips; a changed callback gives 0xB4, which yields 0x90 and
            // recomposes.
            if ((dirtyAll and 0x93) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                if (propertiesDefault != 0) {
                    // Defaults are resolved only on the composing path, so a skipped call keeps
                    // whatever the slots already hold.
                    dialogProperties = DialogProperties()
                }
                val view = composerImpl.consume(AndroidCompositionLocals_androidKt.f) as View
                val density = composerImpl.consume(UiLocals.localDensity) as Density
                val layoutDirection = composerImpl.consume(UiLocals.localLayoutDirection) as LayoutDirection
                // The remembered parent context lets the dialog's separate composition see this
                // composition's locals and recompose with it.
                val compositionContext: CompositionContext = ComposeRuntime.rememberCompositionContext(composerImpl)
                // Holding content in updated state lets a new content lambda reach the existing
                // dialog without rebuilding the wrapper.
                val currentContent: MutableState = ComposeRuntime.rememberUpdatedState(content, composerImpl)
                // The id comes from rememberSaveable with the RandomUuid factory, so it is made
                // once and reused for every later wrapper of this call site.
                val dialogId = Saveables.rememberSaveable(
                    arrayOf<Any?>(), null, RandomUuid.factory, composerImpl, 3072, 6
                ) as UUID
                // Only a new host view or density rebuilds the wrapper; layout direction changes
                // are pushed later by the update side effect instead.
                val invalid = composerImpl.changed(view) or composerImpl.changed(density)
                var remembered = composerImpl.rememberedValue()
                val empty: RuntimeMarkers = Composers.empty
                // The remembered-value slots are read in a fixed order (wrapper, disposal,
                // update), so inserting or reordering remember calls here would hand each step
                // another step's value.
                if (invalid || remembered === empty) {
                    val wrapper = DialogWrapper(onDismissRequest, dialogProperties, view, layoutDirection, density, dialogId)
                    val dialogContent = DialogContent(currentContent, 1)
                    val wrappedContent = ComposableLambda(true, 488261145, dialogContent)
                    val layout = wrapper.dialogLayout
                    layout.setParentCompositionContext(compositionContext)
                    layout.content.value = wrappedContent
                    layout.createOnAttach = true
                    // Mirrors the precondition of createComposition: it throws when the layout has
                    // neither a parent context nor a window to attach to.
                    if (layout.parentContext == null && !layout.isAttachedToWindow) {
                        throw IllegalStateException(
                            "createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference."
                        )
                    }
                    layout.createComposition()
                    // Storing the wrapper in the slot means later recompositions reuse it until
                    // the view or density changes.
                    composerImpl.updateRememberedValue(wrapper)
                    remembered = wrapper
                }
                val dialogWrapper = remembered as DialogWrapper
                val wrapperChanged = composerImpl.changedInstance(dialogWrapper)
                var disposal = composerImpl.rememberedValue()
                // The disposal lambda is rebuilt only for a new wrapper instance, and the effect
                // is keyed on that wrapper. Replacing the wrapper therefore disposes the old one
                // before the new one takes over.
                if (wrapperChanged || disposal === empty) {
                    disposal = DialogDisposal(dialogWrapper, 0)
                    composerImpl.updateRememberedValue(disposal)
                }
                Effects.disposableEffect(dialogWrapper, disposal as (Any?) -> Any?, composerImpl)
                // Rebuilds the update lambda when the wrapper, callback or layout direction
                // changes. The callback counts as changed when its field is 4, properties when its
                // field is exactly 32, so defaulted properties (0x30) never trigger a rebuild.
                val updateChanged = composerImpl.changedInstance(dialogWrapper) or
                    ((dirtyAll and 0xe) == 4) or
                    ((dirtyAll and 0x70) == 32) or
                    composerImpl.changed(layoutDirection)
                var update = composerImpl.rememberedValue()
                if (updateChanged || update === empty) {
                    update = DialogUpdate(dialogWrapper, onDismissRequest, dialogProperties, layoutDirection, 1)
                    composerImpl.updateRememberedValue(update)
                }
                // sideEffect runs after every successful composition, so the wrapper gets the
                // current callback, properties and direction each time, not only when the lambda
                // is rebuilt.
                Effects.sideEffect(update as () -> Any?, composerImpl)
            }
            // A scope comes back only when this group must be able to recompose alone; the block
            // captures the arguments so it can call this function again.
            val scope: RecomposeScopeImpl? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = DialogRestart(onDismissRequest, dialogProperties, content, changed, defaults, 3)
            }
        }

        /**
         * Draws a painter through a single layout node with no children. It resolves omitted
         * arguments to defaults and adds a content-description semantics entry only when a
         * description is given.
         */
        @JvmStatic
        fun Image(
            painter: Painter,
            contentDescription: String?,
            modifier: Modifier,
            alignment: Alignment?,
            contentScale: ContentScale?,
            alpha: Float,
            colorFilter: ColorFilter?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1142754848)
            // Seven three-bit fields in order: painter, contentDescription, modifier, alignment,
            // contentScale, alpha, colorFilter. Defaults bits 4, 8, 0x10, 0x20 and 0x40 mark the
            // last five as omitted, and an omitted field is forced to its "static" value instead
            // of being compared.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changedInstance(painter)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentDescription)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var imageModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
            }
            val alignmentDefault = defaults and 8
            var imageAlignment = alignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(alignment)) 2048 else 1024)
            }
            val scaleDefault = defaults and 0x10
            var imageScale = contentScale
            if (scaleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentScale)) 16384 else 8192)
            }
            val alphaDefault = defaults and 0x20
            var imageAlpha = alpha
            if (alphaDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(alpha)) 131072 else 65536)
            }
            val filterDefault = defaults and 0x40
            var imageFilter = colorFilter
            if (filterDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(colorFilter)) 1048576 else 524288)
            }
            // 599186 is 0x92492, the "same" pattern in all seven fields with bit 0 clear; only
            // then, and only while the composer is skipping, is the body skipped.
            if ((dirty and 0x92493) == 599186 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // The semantics chain starts empty, and the same empty modifier stands in for an
                // omitted modifier argument.
                var semanticsModifier: Modifier = EmptyModifier.instance
                if (modifierDefault != 0) {
                    imageModifier = semanticsModifier
                }
                if (alignmentDefault != 0) {
                    imageAlignment = Alignments.center
                }
                if (scaleDefault != 0) {
                    imageScale = ContentScales.fit
                }
                if (alphaDefault != 0) {
                    imageAlpha = 1.0f
                }
                if (filterDefault != 0) {
                    imageFilter = null
                }
                // Either branch opens a replace group under its own key, so switching between a
                // description and null replaces that part of the slot table instead of misreading
                // it; the end(false) below closes whichever one was opened.
                if (contentDescription != null) {
                    composerImpl.startReplaceGroup(1040258775)
                    // The block is rebuilt only when the description's field reads 32 (changed); a
                    // caller that marks that field as settled keeps the first block.
                    val descriptionChanged = (dirty and 0x70) == 32
                    var block = composerImpl.rememberedValue()
                    if (descriptionChanged || block === Composers.empty) {
                        block = ContentDescriptionBlock(contentDescription, 5)
                        composerImpl.updateRememberedValue(block)
                    }
                    // Semantics go after the caller's modifier, and the whole chain is then
                    // clipped to bounds before the painter's drawing is added.
                    semanticsModifier = SemanticsModifier.semantics(semanticsModifier, false, block as (Any?) -> Any?)
                } else {
                    composerImpl.startReplaceGroup(1040398089)
                }
                composerImpl.end(false)
                val layoutModifier = androidx.compose.ui.draw.a_2.d(
                    Clips.clipToBounds(imageModifier.then(semanticsModifier)),
                    painter,
                    imageAlignment,
                    imageScale,
                    imageAlpha,
                    imageFilter,
                    2
                )
                val measurePolicy = ImageMeasurePolicy.instance
                val keyHash = composerImpl.compoundKeyHash
                val materialized = ComposedModifiers.materialize(composerImpl, layoutModifier)
                val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
                val nodeFactory: NodeFactory = NodeSetters.constructor
                // Nodes can only be emitted under a node applier; any other applier raises an
                // error here.
                if (composerImpl.applier !is Applier) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                // On first composition a node is created from the factory; on later passes the
                // existing node is reused and only its properties are set again.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeRuntime.setNodeProperty(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
                ComposeRuntime.setNodeProperty(composerImpl, NodeSetters.setCompositionLocalMap, localMap)
                ComposeRuntime.setNodeProperty(composerImpl, NodeSetters.setModifier, materialized)
                val setKeyHash: NodeSetter = NodeSetters.setCompositeKeyHash
                // The key hash is written when the node is new or when the slot's stored hash
                // differs from the current compound key hash.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    x1_2.r(keyHash, composerImpl, keyHash, setKeyHash)
                }
                composerImpl.end(true)
            }
            // The restart block gets the resolved values but also the original changed and
            // defaults words, so a restart resolves the defaults again in the same way.
            val scope: RecomposeScopeImpl? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ImageRestart(
                    painter, contentDescription, imageModifier, imageAlignment, imageScale, imageAlpha, imageFilter,
                    changed, defaults
                )
            }
        }

        /**
         * Builds a clickable white rounded card: a Box holding a background image and a Row. The
         * Row holds an async thumbnail and a Column with the title and subtitle, and clicks pass
         * the card's metadata to onClick.
         */
        @JvmStatic
        fun VideoMetadataCard(
            modifier: Modifier,
            videoMetadata: VideoMetadata,
            onClick: (Any?) -> Any?,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1699254178)
            // OR-ing 6 into the word fixes the modifier's field, so the modifier is never compared
            // and never decides whether the card skips.
            var dirty = changed or 6
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.changed(videoMetadata)) 32 else 16)
            }
            val cardModifier: Modifier
            val dirtyAll = if ((changed and 0x380) == 0) {
                dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
            } else {
                dirty
            }
            // Example: same metadata (16) and same click (128) give 6|16|128 = 0x96, and 0x96 &
            // 0x2db = 0x92, so the card skips. Changed metadata (32) gives 0xA6, which masks to
            // 0x82 and recomposes.
            if ((dirtyAll and 0x2db) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                cardModifier = modifier
            } else {
                // The composed card builds its column height from the empty modifier; on skip, the
                // caller's modifier is what the restart block receives.
                cardModifier = EmptyModifier.instance
                val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                val spacing = 10f
                val cardBackground = androidx.compose.foundation.a_2.b(
                    Clips.clip(
                        androidx.compose.foundation.layout.a_2.l(fillMaxWidth, 0.0f, spacing, 0.0f, 0.0f, 13),
                        RoundedCorners.all(12f)
                    ),
                    ColorValue.white,
                    Graphics.rectangleShape
                )
                // The click lambda is remembered and rebuilt only when onClick or the metadata
                // changes, so the clickable modifier sees a stable instance across recompositions.
                val clickChanged = composerImpl.changed(onClick) or composerImpl.changed(videoMetadata)
                var clickBlock = composerImpl.rememberedValue()
                if (clickChanged || clickBlock === Composers.empty) {
                    clickBlock = VideoClick(24, onClick, videoMetadata)
                    composerImpl.updateRememberedValue(clickBlock)
                }
                val clickableModifier = androidx.compose.foundation.a_2.d(
                    cardBackground, false, null, clickBlock as () -> Any?, 7
                )
                val boxPolicy: MeasurePolicy = Boxes.measurePolicy(Alignments.topStart, false)
                val boxKeyHash = composerImpl.compoundKeyHash
                val boxLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
                val boxMaterialized = ComposedModifiers.materialize(composerImpl, clickableModifier)
                val nodeFactory: NodeFactory = NodeSetters.constructor
                // The applier check is done once and reused for the Row and Column nodes nested
                // below.
                val validApplier = composerImpl.applier is Applier
                if (!validApplier) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy: NodeSetter = NodeSetters.setMeasurePolicy
                ComposeRuntime.setNodeProperty(composerImpl, setMeasurePolicy, boxPolicy)
                val setLocals: NodeSetter = NodeSetters.setCompositionLocalMap
                ComposeRuntime.setNodeProperty(composerImpl, setLocals, boxLocals)
                val setKeyHash: NodeSetter = NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    x1_2.r(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                val setModifier: NodeSetter = NodeSetters.setModifier
                ComposeRuntime.setNodeProperty(composerImpl, setModifier, boxMaterialized)
                // Defaults 120 (0x78) marks alignment, scale, alpha and filter as omitted, so
                // Image replaces the null and 0.0f arguments with center, fit, 1.0 and no filter.
                // Changed 440 settles the description and modifier fields, so Image compares only
                // the painter.
                Image(
                    Support.painterResource(2131165293, composerImpl, 0), "Background", fillMaxWidth, null, null,
                    0.0f, null, composerImpl, 440, 120
                )
                val rowPadding = 5f
                val rowModifier = androidx.compose.foundation.layout.a_2.j(fillMaxWidth, rowPadding, rowPadding)
                val rowPolicy: RowMeasurePolicy =
                    Rows.measurePolicy(Arrangements.start, Alignments.centerVertically, composerImpl, 0)
                val rowKeyHash = composerImpl.compoundKeyHash
                val rowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
                val rowMaterialized = ComposedModifiers.materialize(composerImpl, rowModifier)
                if (!validApplier) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeRuntime.setNodeProperty(composerImpl, setMeasurePolicy, rowPolicy)
                ComposeRuntime.setNodeProperty(composerImpl, setLocals, rowLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                    x1_2.r(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                ComposeRuntime.setNodeProperty(composerImpl, setModifier, rowMaterialized)
                // The thumbnail request is built from the Context read from the composition, and
                // disk caching is turned on for it.
                val request = ImageRequestBuilder(composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context)
                request.data = videoMetadata.thumbnail
                request.diskCachePolicy = CachePolicy.ENABLED
                AsyncImages.asyncImage(
                    request.build(),
                    Clips.clip(
                        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.j(120f), 1.5f),
                        RoundedCorners.all(15f)
                    ),
                    composerImpl,
                    4024
                )
                // The column reuses the 10f spacing value that the card itself also uses.
                val columnModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.c(cardModifier, 80f), spacing, 0.0f, 2
                )
                val columnPolicy: ColumnMeasurePolicy =
                    Columns.measurePolicy(Arrangements.center, Alignments.centerHorizontally, composerImpl, 6)
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
                val columnMaterialized = ComposedModifiers.materialize(composerImpl, columnModifier)
                if (!validApplier) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeRuntime.setNodeProperty(composerImpl, setMeasurePolicy, columnPolicy)
                ComposeRuntime.setNodeProperty(composerImpl, setLocals, columnLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    x1_2.r(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                ComposeRuntime.setNodeProperty(composerImpl, setModifier, columnMaterialized)
                val titleStyle: TextStyle =
                    (composerImpl.consume(TypographyLocals.localTypography) as Typography).bodyLarge
                val titleColor = AppColors.primary
                val title = videoMetadata.title
                Texts.text(
                    title, fillMaxWidth, titleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    titleStyle, composerImpl, 432, 3120, 55288
                )
                // The subtitle style is built inline at 12sp, medium weight and the app font
                // family rather than coming from the typography, unlike the title's bodyLarge.
                val fontSize = Units.sp(12)
                val fontWeight: FontWeight = FontWeight.medium
                val fontFamily: FontFamily = AppFonts.family
                val subtitleStyle = TextStyle(0L, fontSize, fontWeight, FontStyle(0), fontFamily, 0L, 0, 0L, 16777169)
                val subtitleColor = AppColors.subtitle
                Texts.text(
                    videoMetadata.subtitle, fillMaxWidth, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 2,
                    false, 1, 0, null, subtitleStyle, composerImpl, 432, 3120, 55288
                )
                // Closes the Column, Row and Box nodes in that order; each end(true) pairs with
                // one startReusableNode above, innermost first.
                composerImpl.end(true)
                composerImpl.end(true)
                composerImpl.end(true)
            }
            // The restart block re-invokes the card with the modifier chosen above and the
            // original changed word.
            val scope: RecomposeScopeImpl? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = CardRestart(cardModifier, videoMetadata, onClick, changed, 18)
            }
        }

        /**
         * Emits one layout node measured by the dialog measure policy and composes the given
         * content inside it. The node is skipped when neither the modifier nor the content
         * changed.
         */
        @JvmStatic
        fun DialogContentLayout(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1177876616)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 32 else 16)
            }
            // 18 is 0x12, "same" for both modifier (2) and content (16), with bit 0 clear.
            if ((dirty and 0x13) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val measurePolicy = DialogMeasurePolicy.instance
                val keyHash = composerImpl.compoundKeyHash
                val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(composerImpl, modifier)
                val nodeFactory: NodeFactory = NodeSetters.constructor
                // Moves content's field into the lowest field for the call below. With content the
                // same (dirty 0x12), this yields 0x86 and passes 2; with content changed (dirty
                // 0x22), it yields 0x106 and passes 4.
                val layoutFlags = ((((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6)
                if (composerImpl.applier !is Applier) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeRuntime.setNodeProperty(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
                ComposeRuntime.setNodeProperty(composerImpl, NodeSetters.setCompositionLocalMap, localMap)
                val setKeyHash: NodeSetter = NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    x1_2.r(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ComposeRuntime.setNodeProperty(composerImpl, NodeSetters.setModifier, materialized)
                // The content lambda runs while this node is open, so whatever it emits becomes
                // the node's children.
                content.invoke(composerImpl, (layoutFlags shr 6) and 0xe)
                composerImpl.end(true)
            }
            val scope: RecomposeScopeImpl? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = LayoutRestart(modifier, content, changed, 1)
            }
        }

        /**
         * Binary search over intervals sorted by startIndex. It returns the index of the last
         * interval whose start is at or before key, or 0 when the vector is empty or key comes
         * before every start.
         */
        @JvmStatic
        fun findIndexByKey(key: Int, intervals: MutableVector): Int {
            var high = intervals.size - 1
            var low = 0

            // Example with starts [0, 5, 10] and key 7: mid 1 has start 5 < 7, so low becomes 2.
            // Start 10 > 7, so low goes back to 1 and the search returns 1. Key 10 would continue
            // and end at 2.
            while (low < high) {
                val mid = (high - low) / 2 + low
                val content = intervals.content
                val midKey = (content[mid] as Interval).startIndex
                if (midKey != key) {
                    if (midKey >= key) {
                        high = mid - 1
                        continue
                    }
                    low = mid + 1
                    // low is at most high here, so this read of the next interval's start stays
                    // within the vector.
                    if (key >= (content[low] as Interval).startIndex) {
                        continue
                    }
                }
                // the key lies inside the interval that starts at mid
                low = mid
                break
            }

            return low
        }

        /**
         * Reports the whole field in the ExtractedText format used by input methods: full text, a
         * normalized selection, and a single-line flag.
         */
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val extracted = ExtractedText()
            val text = value.annotatedString.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            // A partial start offset of -1 marks this as a full report, not a partial change
            // starting at some offset.
            extracted.partialStartOffset = -1
            val selection = value.selection
            // Taking min and max turns a selection made right-to-left into an ordered start and
            // end.
            extracted.selectionStart = TextRange.min(selection)
            extracted.selectionEnd = TextRange.max(selection)
            // Flag 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text has no newline.
            extracted.flags = if (!value.annotatedString.text.contains('\n')) 1 else 0
            return extracted
        }

        @JvmStatic
        fun requireNotNull(message: String, value: Any?) {
            // Throws with the caller's message instead of returning, so the caller can go on using
            // value as non-null.
            if (value == null) throw NullPointerException(message)
        }

        /**
         * Builds a font family resolver from a platform font loader plus a weight adjustment.
         */
        @JvmStatic
        fun createTextMeasurer(context: Context): FontFamilyResolver {
            val fontLoader = PlatformFontLoader(context, 2)
            // The weight adjustment is read from the context only on API 31 and above; older
            // versions use 0, meaning no adjustment.
            val weightAdjustment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                FontWeightApi31.instance.fontWeightAdjustment(context)
            } else {
                0
            }
            val adjustment = FontAdjustment(weightAdjustment)
            return FontFamilyResolver(fontLoader, adjustment)
        }

        @JvmStatic
        fun intsEqual(v1: Int, v2: Int): Boolean {
            return v1 == v2
        }

        /**
         * Returns a capacity of at least minCap. Growth is by half plus one, but a larger minimum
         * jumps straight to a power of two.
         */
        @JvmStatic
        fun growCapacity(currentCap: Int, minCap: Int): Int {
            // A negative minimum, as an overflowed size sum would produce, throws instead of
            // returning.
            if (minCap < 0) throw AssertionError("cannot store more than MAX_VALUE elements")
            var newCap = currentCap + (currentCap shr 1) + 1
            // Example: current capacity 10 grows to 16. A minimum of 40 exceeds that, so
            // highestOneBit(39) = 32 is doubled to 64.
            if (newCap < minCap) newCap = Integer.highestOneBit(minCap - 1) shl 1
            // For very large inputs either formula can overflow to a negative value, so the result
            // is clamped to Int.MAX_VALUE.
            if (newCap < 0) newCap = Int.MAX_VALUE
            return newCap
        }

        @JvmStatic
        fun tlsVersionForJavaName(javaName: String): TlsVersion = when (javaName) {
            "TLSv1.3" -> TlsVersion.TLS_1_3
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1" -> TlsVersion.TLS_1_0
            "SSLv3" -> TlsVersion.SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }

        @JvmStatic
        fun indexSegment(index: Int, shift: Int): Int {
            return (index shr shift) and 0x1f
        }

        /**
         * Several features may share one public name. The name counts as supported if any match is
         * supported by the framework or by the WebView, and a name with no match throws.
         */
        @JvmStatic
        fun isFeatureSupported(featureName: String): Boolean {
            // loads the feature table before the known features are read
            WebViewFeatures.firstFeature
            val features: Collection<ConditionallySupportedFeature> =
                Collections.unmodifiableSet(ApiFeature.allFeatures)
            val matching = HashSet<ConditionallySupportedFeature>()
            for (feature in features) {
                if ((feature as ApiFeature).publicFeatureName == featureName) {
                    matching.add(feature)
                }
            }
            // An unknown name throws rather than returning false, so callers cannot tell
            // "unsupported" from "misspelled" by the result.
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature $featureName")
            }
            for (feature in matching) {
                val apiFeature = feature as ApiFeature
                if (apiFeature.isSupportedByFramework() || apiFeature.isSupportedByWebView()) {
                    return true
                }
            }
            return false
        }

        /**
         * For vertical orientation the height is the main axis; for anything else the width is.
         */
        @JvmStatic
        fun mainAxisSize(item: MeasuredItem, orientation: Orientation): Int {
            // the packed size holds the width in the high and the height in the low 32 bits
            return (if (orientation == Orientation.Vertical) item.size and 0xffffffffL else item.size shr 32).toInt()
        }

        /**
         * Creates a DataStore delegate whose work runs on a scope of its own.
         */
        @JvmStatic
        fun CoroutineScopeHolder(name: String, corruptionHandler: CorruptionHandler): DataStoreDelegate {
            val migrations = DefaultMigrations.instance
            // The IO dispatcher keeps file work off the main thread. SupervisorJob keeps one
            // failed child from cancelling the scope and the rest of its work.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return DataStoreDelegate(name, corruptionHandler, migrations, scope)
        }

        /**
         * Reads every line eagerly into a list and closes the reader afterwards, even when reading
         * throws.
         */
        @JvmStatic
        fun readLines(reader: BufferedReader): ArrayList<String> {
            val result = ArrayList<String>()
            val collect: (String) -> Unit = { line -> result.add(line) }
            // The lines are read lazily, so the loop must finish inside use, before the reader is
            // closed.
            reader.use { lines ->
                for (line in lines.lineSequence()) {
                    collect(line)
                }
            }
            return result
        }

        /**
         * Looks up a serializer for a Kotlin type: first in caches chosen by nullability and by
         * whether type arguments are present, then through the module.
         */
        @JvmStatic
        fun findSerializerOrNull(
            module: SerializersModule,
            type: KType,
            failOnMissingTypeArgSerializer: Boolean
        ): Serializer? {
            val kclass: KClass<*> = Platforms.kclass(type)
            val isNullable = type.isMarkedNullable
            val typeArguments = type.arguments
            val argumentSerializers = ArrayList<Serializer>(typeArguments.size)
            val iterator = typeArguments.iterator()
            if (iterator.hasNext()) {
                x1_2.w(iterator.next())
                throw NullPointerException()
            }
            // Nullable and non-null types use separate caches, so looking up T? never returns the
            // serializer stored for T.
            val cached: Serializer? = if (argumentSerializers.isEmpty()) {
                if (!isNullable) {
                    SerializerCaches.classCache.get(kclass)
                } else {
                    SerializerCaches.nullableClassCache.get(kclass)
                }
            } else {
                val cache = if (!isNullable) SerializerCaches.parametrizedCache else SerializerCaches.nullableParametrizedCache
                cache.getParametrized(kclass, argumentSerializers).getOrNull()
            }
            if (cached != null) {
                return cached
            }
            val found: Serializer?
            if (argumentSerializers.isEmpty()) {
                SerializersModule.getContextual(module, kclass)
                found = null
            } else {
                // If serializers for the type's parameters cannot be found, the whole lookup gives
                // null.
                val parameterSerializers = Support.serializersForParameters(
                    module, argumentSerializers, failOnMissingTypeArgSerializer
                ) ?: return null
                found = Support.parametrizedSerializerOrNull(
                    kclass, parameterSerializers, TypeArgumentProvider(argumentSerializers, 2)
                )
            }
            // A serializer found here is wrapped for nullability when the requested type is marked
            // nullable.
            return if (found != null) {
                if (isNullable) Adapters.nullable(found) else found
            } else {
                null
            }
        }
    }
}
