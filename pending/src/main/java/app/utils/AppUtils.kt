/*
 * Groups unrelated static helpers on one companion object: conversion of plain values into map
 * style values, JSON and HTTP header checks, integer mappings, lookup of navigation argument
 * types, route building, and composable functions that drive a ComposerImpl by hand. The
 * composable helpers share one pattern. They open a restart group and fold each argument's change
 * state into a dirty bit field. They skip the body when every argument reads unchanged; otherwise
 * they rebuild remembered objects only when those objects' inputs changed. Finally they attach a
 * block to the scope that endRestartGroup returns. Remembered values are read from the composer
 * one slot at a time, so the sequence of rememberedValue calls inside a function has to stay the
 * same on every pass. headersOf relies on checkHeaderName and checkHeaderValue, and
 * textMeasureCache shares TextCache.last with all of its callers.
 */
package app.utils

import android.content.Context
import android.net.Uri
import android.os.Build

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import animation.AnimationDefaults
import base.BaseHelpers
import base.ComposableHelpers
import callbacks.CallbackLambda
import com.example.livecamera.presentation.view_models.FamousPlacesViewModel
import com.google.android.gms.internal.ads.yd
import com.google.android.gms.internal.measurement.x1_2
import com.google.gson.JsonPrimitive
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.TileCacheBudget
import common.EmptyContext
import common.GridLayouts
import components.SharedHelpers
import composables.ComposableLambda
import composables.ComposableLambdas
import composeshared.RestartLambda
import app.livecamera.ui2.ComposeHelpers
import decay.FlingCalculator
import descriptors.SerialDescriptor
import dialogs.DialogContent
import extensions.UiExtensions
import extras.EmptyExtras
import fonts.FontFamilyResolver
import format.Messages
import geometry.Offsets
import geometry.Sizes
import gestures.DefaultFlingBehavior
import gestures.Orientation
import graphics.Color
import graphics.GraphicsContext
import graphics.RectangleShapes
import grid.AdaptiveCells
import grid.GridBeyondBoundsState
import grid.GridCells
import grid.GridMeasurePolicy
import grid.GridSemanticState
import grid.IndexedLambda
import grid.LazyGridRestart
import grid.LazyGridState
import helpers.ClipHelpers
import helpers.ScopeHelpers
import http.HttpHeaders
import httputil.HttpUtil
import imagecompose.AsyncImages
import imageloading.CachePolicy
import imageloading.ImageRequestBuilder
import items.DialogInfo
import app.model.FamousPlace
import json.JsonBuilder
import json.JsonConfiguration
import json.JsonDefault
import json.JsonImpl
import lambdas.ArgumentAppender
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.ContentPadding
import layout.HorizontalArrangement
import layout.PaddingValues
import layout.VerticalArrangement
import layouts.LayoutHelpers
import lazylayout.ContentLambda
import lazylayout.StateValueReference
import lazylayoutcore.LazyLayouts
import lifecyclecompose.LifecycleCollector
import lifecyclecompose.LifecycleLocals
import material.SaveLambda
import material.Texts
import material.Typographies
import material.Typography
import model.PlacesUiState
import modules.EmptyModules
import modules.SerialModuleImpl
import navigation.NavControllerAction
import navigation.NavHostController
import navigation.NavType
import navigators.ComposeNavigator
import navigators.DialogNavigator
import navigators.GraphNavigator
import node.ComposeUiNodeSetters
import node.DelegatableNodes
import node.NodeCoordinator
import ornaments.OrnamentSettings
import ornaments.OrnamentSettingsBuilder
import owners.ViewModelStoreOwners
import places.LoadPlacesEffect
import places.PlacesGridContent
import places.SelectionEffect
import platform.CompositionLocals
import pointer.PointerNode
import reflect.LayoutModifiers
import reflect.ProviderProperty
import reflect.TypeRef
import routes.RouteEncoder
import routes.UnsupportedNavType
import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerValues
import runtime.CompositionScopeHolder
import runtime.DerivedState
import runtime.Effects
import runtime.MutableState
import runtime.ProduceStateBlock
import runtime.RuntimeHelpers
import runtime.SharedMarker
import runtime.SnapshotThreadLocals
import app.collections.State
import saveable.SaverDefaults
import saver.SaverImpl
import screens.ScreenState
import sections.SectionContent
import sections.SectionRestart
import sections.SectionValues
import serialization.Serializer
import shape.CornerShapes
import simplelayout.SimpleLayoutRestart
import simplelayout.SimpleMeasurePolicy
import state.SelectionState
import strings.StringHelpers
import support.EnumOrdinals
import support.SplineDecay
import textcache.TextCache
import textformat.TextAlign
import textlayout.TextStyles
import textstyle.TextStyle
import theme.AppColors
import triggers.UriTrigger
import triggers.UriTriggers
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierNode
import unit.Density
import unit.LayoutDirection

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.reflect.Field

import javax.net.ssl.SSLPeerUnverifiedException

import kotlinx.coroutines.flow.StateFlow

abstract class AppUtils {

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun fetchRecords(endpoint: String, params: List<*>): List<*>

    companion object {
        @JvmField
        var targetField: Field? = null

        @JvmField
        var targetFieldReady: Boolean = false

        @JvmField
        var wrapperClass: Class<*>? = null

        @JvmField
        var wrapperClassReady: Boolean = false

        @JvmField
        var sourceField: Field? = null

        @JvmField
        var sourceFieldReady: Boolean = false

        @JvmField
        var secondaryField: Field? = null

        @JvmField
        var secondaryFieldReady: Boolean = false

        // Reads size as a packed width and height Long and subtracts amount from each dimension
        // separately. Each result is clamped at zero, so no dimension ever comes out negative. For
        // example, a 10 x 4 size shrunk by 6 gives 4 x 0. A negative amount grows both sides.
        @JvmStatic
        fun shrinkSize(amount: Float, size: Long): Long =
            ComposeHelpers.sizeOf(
                Math.max(0.0f, Sizes.width(size) - amount),
                Math.max(0.0f, Sizes.height(size) - amount)
            )

        // Accepts ordinals 0 through 5 from EnumOrdinals.ordinal and returns them unchanged. Any
        // other ordinal throws IllegalArgumentException.
        @JvmStatic
        fun stateToInt(state: Int): Int = when (EnumOrdinals.ordinal(state)) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> throw IllegalArgumentException("Could not convert " + x1_2.z(state) + " to int")
        }

        // Recursively converts a value into a Mapbox Value, and the order of the branches matters:
        // an existing Value is returned as is before any other test. Int widens to Long and Float
        // widens to Double. Numbers from a JsonPrimitive always go through the Double constructor,
        // so 3 from JSON and 3 as an Int are wrapped differently. A type with no branch, including
        // any Map that is not a HashMap, throws UnsupportedOperationException naming its class.
        @JvmStatic
        fun wrapValue(value: Any): Value = when (value) {
            is Value, is ValueExpressionMarker -> value as Value
            is TileCacheBudget -> {
                // A budget becomes a one-entry map keyed megabytes or tiles, according to its
                // type, and holding the size. A budget of any other type throws
                // MapboxStyleException.
                val map = HashMap<String, Value>()
                when (value.typeInfo) {
                    TileCacheBudget.Type.MEGABYTES -> map["megabytes"] = Value(value.tileCacheBudgetInMegabytes.size)
                    TileCacheBudget.Type.TILES -> map["tiles"] = Value(value.tileCacheBudgetInTiles.size)
                    else -> throw MapboxStyleException("Failed to parse TileCacheBudget: $value")
                }
                Value(map)
            }
            is Int -> Value(value.toLong())
            is String -> Value(value)
            is Boolean -> Value(value)
            is Double -> {
                // NaN and both infinities fail require with IllegalArgumentException; the Float
                // branch below applies the same check before widening.
                require(!(value.isInfinite() || value.isNaN())) {
                    "Value can not be Double.NaN, Double.POSITIVE_INFINITY or Double.NEGATIVE_INFINITY"
                }
                Value(value)
            }
            is Float -> {
                require(!(value.isInfinite() || value.isNaN())) {
                    "Value can not be Float.NaN, Float.POSITIVE_INFINITY or Float.NEGATIVE_INFINITY"
                }
                Value(value.toDouble())
            }
            is Long -> Value(value)
            is IntArray -> Value(value.map { wrapValue(it.toLong()) })
            is BooleanArray -> Value(value.map { wrapValue(it) })
            is DoubleArray -> Value(value.map { wrapValue(it) })
            is FloatArray -> Value(value.map { wrapValue(it.toDouble()) })
            is LongArray -> Value(value.map { wrapValue(it) })
            is Array<*> -> Value(value.map { item -> item?.let { wrapValue(it) } })
            is List<*> -> Value(value.map { item -> item?.let { wrapValue(it) } })
            is HashMap<*, *> -> {
                // Every key is cast to String, so a key of another type fails with
                // ClassCastException. The !! makes a null map value throw NullPointerException.
                // Null items in arrays and lists, by contrast, are kept as null entries.
                val map = HashMap<String, Value>()
                @Suppress("UNCHECKED_CAST")
                for (key in value.keys as Set<String>) {
                    map[key] = wrapValue(value[key]!!)
                }
                Value(map)
            }
            is JsonPrimitive -> when {
                // Booleans are tested before numbers and strings. A primitive that is none of the
                // three throws IllegalArgumentException. Numbers pass through asDouble, so
                // integers too large for a double lose precision.
                value.isBoolean -> Value(value.asBoolean)
                value.isNumber -> Value(value.asDouble)
                value.isString -> Value(value.asString)
                else -> throw IllegalArgumentException("Failed to parse JsonPrimitive: $value")
            }
            else -> throw UnsupportedOperationException(
                "Wrapping \"${value.javaClass.simpleName}\" is not supported."
            )
        }

        // Shows a dialog whose dismiss action calls onRejected and whose body is a DialogContent
        // built from info, both callbacks and the dirty flags. Each argument owns a 3-bit slot:
        // info at 0x70, onConfirm at 0x380 and onRejected at 0x1c00. The value 6 is always or-ed
        // into the lowest slot.
        @JvmStatic
        fun confirmationDialog(
            modifier: Modifier?,
            info: DialogInfo?,
            onConfirm: (Any?) -> Any?,
            onRejected: () -> Any?,
            composer: Composer,
            changed: Int
        ) {
            // The composer must be a ComposerImpl; any other Composer throws ClassCastException.
            // The same cast opens every composable helper here.
            val c = composer as ComposerImpl
            c.startRestartGroup(-1571444412)
            var dirty = changed or 6
            // A slot that is already nonzero in changed is trusted as passed. Only an empty slot
            // is filled by asking the composer, which gives 32 for different and 16 for same; the
            // pairs 256 and 128, and 2048 and 1024, follow below.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (c.changed(info)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (c.changedInstance(onConfirm)) 256 else 128)
            }
            val allDirty = if ((changed and 0x1c00) == 0) {
                dirty or (if (c.changedInstance(onRejected)) 2048 else 1024)
            } else {
                dirty
            }
            val usedModifier: Modifier?
            if ((allDirty and 0x16db) == 1170 && c.isSkipping()) {
                c.skipToGroupEnd()
                usedModifier = modifier
            } else {
                val emptyModifier = EmptyModifier.INSTANCE
                val rejectedChanged = c.changed(onRejected)
                // The dismiss callback is remembered and rebuilt only when onRejected changes.
                // Recompositions that leave onRejected alone keep the same callback object.
                var onDismiss = c.rememberedValue()
                if (rejectedChanged || onDismiss === ComposerValues.EMPTY) {
                    onDismiss = CallbackLambda(onRejected, 3)
                    c.updateRememberedValue(onDismiss)
                }
                @Suppress("UNCHECKED_CAST")
                ComposableHelpers.dialog(
                    onDismiss as () -> Any?,
                    null,
                    ComposableLambdas.composableLambda(
                        -1817497829, c,
                        DialogContent(info, onRejected, allDirty, emptyModifier, onConfirm)
                    ),
                    c, 384, 2
                )
                usedModifier = emptyModifier
            }
            // When endRestartGroup returns a scope, its block captures the arguments and the
            // changed value as passed in, not the computed dirty bits.
            c.endRestartGroup()?.block = DialogContent(usedModifier, info, onConfirm, onRejected, changed)
        }

        // Starts a builder from every JsonDefault setting and its serializers module, lets
        // builderAction change it, checks the combination, and only then freezes it into a
        // JsonConfiguration. Any setting that builderAction leaves alone keeps its default, and
        // the value builderAction returns is ignored.
        @JvmStatic
        fun createJson(builderAction: (Any?) -> Any?): JsonImpl {
            val from = JsonDefault.INSTANCE
            val builder = JsonBuilder()
            val configuration = from.configuration
            // Every setting, including the indent and the class discriminator, is copied from the
            // defaults, so the checks below compare the builder against these copied values.
            builder.encodeDefaults = configuration.encodeDefaults
            builder.explicitNulls = configuration.explicitNulls
            builder.ignoreUnknownKeys = configuration.ignoreUnknownKeys
            builder.isLenient = configuration.isLenient
            builder.allowStructuredMapKeys = configuration.allowStructuredMapKeys
            builder.prettyPrint = configuration.prettyPrint
            val indent = configuration.prettyPrintIndent
            builder.prettyPrintIndent = indent
            builder.coerceInputValues = configuration.coerceInputValues
            builder.useArrayPolymorphism = configuration.useArrayPolymorphism
            val discriminator = configuration.classDiscriminator
            builder.classDiscriminator = discriminator
            val mode = configuration.classDiscriminatorMode
            builder.classDiscriminatorMode = mode
            builder.allowSpecialFloatingPointValues = configuration.allowSpecialFloatingPointValues
            builder.useAlternativeNames = configuration.useAlternativeNames
            builder.decodeEnumsCaseInsensitive = configuration.decodeEnumsCaseInsensitive
            builder.allowTrailingComma = configuration.allowTrailingComma
            builder.serializersModule = from.serializersModule
            // builderAction runs after all the defaults are copied and before any check, so the
            // checks see its final settings.
            builderAction.invoke(builder)
            // Array polymorphism requires the discriminator to still be type and the mode to still
            // be POLYMORPHIC. Changing either one together with it fails require with
            // IllegalArgumentException.
            if (builder.useArrayPolymorphism) {
                require(builder.classDiscriminator == "type") {
                    "Class discriminator should not be specified when array polymorphism is specified"
                }
                require(builder.classDiscriminatorMode == json.ClassDiscriminatorMode.POLYMORPHIC) {
                    "useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state."
                }
            }
            // The indent may differ from four spaces only when prettyPrint is on, and then it may
            // hold only spaces, tabs, carriage returns and newlines. For example, prettyPrint off
            // with a tab indent fails, prettyPrint on with two tabs passes, and prettyPrint on
            // with two hyphens fails at the first hyphen.
            if (!builder.prettyPrint) {
                require(builder.prettyPrintIndent == "    ") { "Indent should not be specified when default printing mode is used" }
            } else if (builder.prettyPrintIndent != "    ") {
                for (ch in builder.prettyPrintIndent) {
                    require(ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n') {
                        "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${builder.prettyPrintIndent}"
                    }
                }
            }
            // The configuration takes the settings in a different order from the one they were
            // copied in: explicitNulls comes sixth and classDiscriminatorMode comes last.
            val config = JsonConfiguration(
                builder.encodeDefaults,
                builder.ignoreUnknownKeys,
                builder.isLenient,
                builder.allowStructuredMapKeys,
                builder.prettyPrint,
                builder.explicitNulls,
                builder.prettyPrintIndent,
                builder.coerceInputValues,
                builder.useArrayPolymorphism,
                builder.classDiscriminator,
                builder.allowSpecialFloatingPointValues,
                builder.useAlternativeNames,
                builder.decodeEnumsCaseInsensitive,
                builder.allowTrailingComma,
                builder.classDiscriminatorMode
            )
            val module = builder.serializersModule
            // The builder's module must be a SerialModuleImpl; any other implementation throws
            // ClassCastException.
            val json = JsonImpl(config, module as SerialModuleImpl)
            module.equals(EmptyModules.EMPTY)
            return json
        }

        // Lays out a vertically scrolling lazy grid. Ten values are packed into changed at three
        // bits each, from modifier at bits 0-2 up to horizontalArrangement at bits 27-29, with a
        // constant true in place of a parameter at bits 15-17. content takes bits 0-2 of changed1.
        // Once the dirty bits are settled, it remembers an item provider, semantic state, a
        // coroutine scope, a measure policy and beyond-bounds state. Each is rebuilt only when its
        // own inputs change, and all of them go to LazyLayouts.lazyLayout.
        @JvmStatic
        fun lazyGrid(
            modifier: Modifier,
            state: LazyGridState,
            cells: GridCells,
            contentPadding: PaddingValues,
            reverseLayout: Boolean,
            flingBehavior: DefaultFlingBehavior,
            userScrollEnabled: Boolean,
            verticalArrangement: VerticalArrangement,
            horizontalArrangement: HorizontalArrangement,
            content: (Any?) -> Any?,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            val c = composer as ComposerImpl
            c.startRestartGroup(-649686062)
            var dirty = if ((changed and 6) == 0) (if (c.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of changed picks how cells is compared: the composer's changed check
                // when the bit is clear, changedInstance when it is set.
                val cellsChanged = if ((changed and 0x200) == 0) c.changed(cells) else c.changedInstance(cells)
                dirty = dirty or (if (cellsChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.changed(contentPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.changedBoolean(reverseLayout)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                // This slot always compares the constant true, so after the first pass it reads
                // same. It still counts in the skip test and in the measure policy check.
                dirty = dirty or (if (c.changedBoolean(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (c.changed(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (c.changedBoolean(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (c.changed(verticalArrangement)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (c.changed(horizontalArrangement)) 536870912 else 268435456)
            }
            val dirty1 = if ((changed1 and 6) == 0) changed1 or (if (c.changedInstance(content)) 4 else 2) else changed1
            // Skipping needs the same bit set in all ten slots (2, 16, 128 and so on up to
            // 268435456) with bit 0 clear, content's slot in changed1 reading 2, and a composer
            // that allows skipping. A single changed argument runs the whole body.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && c.isSkipping()) {
                c.skipToGroupEnd()
            } else {
                c.startDefaults()
                if ((changed and 1) != 0 && !c.defaultsInvalid()) {
                    c.skipToGroupEnd()
                }
                c.endDefaults()
                // shifted moves every slot down one slot width, so state's bits sit where
                // modifier's were. The remember checks below test these shifted copies.
                val shifted = dirty shr 3
                val stateBits = shifted and 0xe
                val providerBits = stateBits or ((dirty1 shl 3) and 0x70)
                // content goes through rememberUpdatedState, so the remembered provider reads the
                // newest content without being rebuilt when only content changes.
                val latestContent = RuntimeHelpers.rememberUpdatedState(content, c)
                // The provider is rebuilt only when state changed. Each slot test here and below
                // works the same way: 4 means different, so it counts as changed without asking; 2
                // means same, so it does not; 0 falls back to asking the composer. For example,
                // state passed as 32 shifts to 4 and forces a new provider, while 16 shifts to 2
                // and keeps the remembered one.
                val providerChanged = ((providerBits and 0xe) xor 6) > 4 && c.changed(state) || (providerBits and 6) == 4
                var provider = c.rememberedValue()
                val empty = ComposerValues.EMPTY
                if (providerChanged || provider === empty) {
                    val referentialPolicy = SharedMarker.referentialPolicy
                    val contentLambda = ContentLambda(latestContent, 1)
                    val observers = SnapshotThreadLocals.derivedStateObservers
                    val stateClass = State::class.java
                    // The item content is a derived state over the latest content, and the
                    // provider is a derived state over that and state, both with referential
                    // equality. The stored reference exposes the provider's value through
                    // getValue.
                    val intervalContent = DerivedState(referentialPolicy, contentLambda)
                    val providerLambda = IndexedLambda(0, intervalContent, state)
                    val providerState = DerivedState(referentialPolicy, providerLambda)
                    provider = StateValueReference(0, 1, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    c.updateRememberedValue(provider)
                }
                val itemProvider = provider as ProviderProperty
                val shifted9 = dirty shr 9
                val semanticBits = stateBits or (shifted9 and 0x70)
                // Semantic state is rebuilt when state or reverseLayout changes, each decided by
                // the same slot test.
                val stateChanged = ((semanticBits and 0xe) xor 6) > 4 && c.changed(state) || (semanticBits and 6) == 4
                val semanticChanged = (((semanticBits and 0x70) xor 0x30) > 32 && c.changedBoolean(reverseLayout) ||
                        (semanticBits and 0x30) == 32) or stateChanged
                var semanticState = c.rememberedValue()
                if (semanticChanged || semanticState === empty) {
                    semanticState = GridSemanticState(state)
                    c.updateRememberedValue(semanticState)
                }
                val semantics = semanticState as GridSemanticState
                // The scope holder is created once per position and never rebuilt, so every
                // measure policy built below gets the same coroutine scope.
                var scopeHolder = c.rememberedValue()
                if (scopeHolder === empty) {
                    val scope = Effects.rememberScope(c)
                    val holder = CompositionScopeHolder(scope)
                    c.updateRememberedValue(holder)
                    scopeHolder = holder
                }
                val coroutineScope = (scopeHolder as CompositionScopeHolder).coroutineScope
                // The graphics context is read on every pass and passed to the composer's changed
                // check, so a new context also rebuilds the measure policy.
                val graphicsContext = c.consume(CompositionLocals.GRAPHICS_CONTEXT) as GraphicsContext
                // policyBits gathers the slots the measure policy depends on into one value. The
                // policy is rebuilt when cells, state, contentPadding, reverseLayout, the constant
                // slot, either arrangement or the graphics context changes. flingBehavior and
                // userScrollEnabled do not count here because they go only to the modifier chain.
                val policyBits = (dirty and 0x7fff0) or (shifted9 and 0x380000) or (shifted and 0x1c00000)
                val stateChangedForPolicy = ((policyBits and 0x70) xor 0x30) > 32 && c.changed(state) ||
                        (policyBits and 0x30) == 32
                val inputsChanged = (((policyBits and 0x380) xor 0x180) > 256 && c.changed(cells) ||
                        (policyBits and 0x180) == 256) or stateChangedForPolicy or
                        (((policyBits and 0x1c00) xor 0xc00) > 2048 && c.changed(contentPadding) ||
                                (policyBits and 0xc00) == 2048) or
                        (((policyBits and 0xe000) xor 0x6000) > 16384 && c.changedBoolean(reverseLayout) ||
                                (policyBits and 0x6000) == 16384) or
                        (((policyBits and 0x70000) xor 0x30000) > 131072 && c.changedBoolean(true) ||
                                (policyBits and 0x30000) == 131072) or
                        (((policyBits and 0x380000) xor 0x180000) > 1048576 && c.changed(horizontalArrangement) ||
                                (policyBits and 0x180000) == 1048576)
                val policyChanged = (((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && c.changed(verticalArrangement) ||
                        (policyBits and 0xc00000) == 8388608) or inputsChanged or c.changed(graphicsContext)
                var measurePolicy = c.rememberedValue()
                if (policyChanged || measurePolicy === empty) {
                    val policy = GridMeasurePolicy(
                        state, contentPadding, reverseLayout, itemProvider, cells,
                        verticalArrangement, horizontalArrangement, coroutineScope, graphicsContext
                    )
                    c.updateRememberedValue(policy)
                    measurePolicy = policy
                }
                @Suppress("UNCHECKED_CAST")
                val measure = measurePolicy as (Any?, Any?) -> Any?
                val orientation = Orientation.Vertical
                // The given modifier comes first, followed by state's remeasure and layout
                // modifiers, before the provider, semantics, scroll flags and the fixed vertical
                // orientation are applied.
                val layoutModifier = androidx.compose.foundation.lazy.layout.c_2.a(
                    modifier.then(state.remeasureModifier).then(state.layoutModifier),
                    itemProvider, semantics, orientation, userScrollEnabled, reverseLayout
                )
                // Beyond-bounds state is rebuilt only when state changes.
                val beyondChanged = (stateBits xor 6) > 4 && c.changed(state) || (shifted and 6) == 4
                var beyondState = c.rememberedValue()
                if (beyondChanged || beyondState === empty) {
                    beyondState = GridBeyondBoundsState(state)
                    c.updateRememberedValue(beyondState)
                }
                val beyondBounds = beyondState as GridBeyondBoundsState
                val layoutDirection = c.consume(CompositionLocals.LAYOUT_DIRECTION) as LayoutDirection
                // The beyond-bounds modifier, then state's animator modifier, then scrolling with
                // flingBehavior are chained onto the layout modifier. The chain goes to
                // LazyLayouts.lazyLayout together with state's prefetch state and the remembered
                // measure policy.
                LazyLayouts.lazyLayout(
                    itemProvider,
                    ComposeHelpers.scrollableModifier(
                        LayoutModifiers.beyondBoundsModifier(
                            layoutModifier, beyondBounds, state.beyondBoundsInfo, reverseLayout,
                            layoutDirection, orientation, userScrollEnabled, c,
                            0x200 or (shifted and 0x1c00) or (shifted and 0x380000)
                        ).then(state.animator.modifier),
                        state, orientation, userScrollEnabled, reverseLayout, flingBehavior,
                        state.interactionSource, c
                    ),
                    state.prefetchState, measure, c, 0
                )
            }
            // The restart block keeps both changed and changed1 exactly as passed in.
            c.endRestartGroup()?.block = LazyGridRestart(
                modifier, state, cells, contentPadding, reverseLayout, flingBehavior,
                userScrollEnabled, verticalArrangement, horizontalArrangement, content, changed, changed1
            )
        }

        // Fills a builder with defaults: enabled, position 8388691 and every margin 4. It then
        // lets block override any of them and copies the six values into an OrnamentSettings. The
        // value block returns is ignored.
        @JvmStatic
        fun buildOrnamentSettings(block: (Any?) -> Any?): OrnamentSettings {
            val builder = OrnamentSettingsBuilder()
            builder.enabled = true
            builder.position = 8388691
            builder.marginLeft = 4.0f
            builder.marginTop = 4.0f
            builder.marginRight = 4.0f
            builder.marginBottom = 4.0f
            block.invoke(builder)
            return OrnamentSettings(
                builder.enabled, builder.position, builder.marginLeft,
                builder.marginTop, builder.marginRight, builder.marginBottom
            )
        }

        // Has no skip check, so its body runs whenever the group runs; changed is only handed to
        // the restart block. It places a SectionContent built from visible and screenState inside
        // a container whose modifier has padding applied.
        @JvmStatic
        fun contentSection(screenState: ScreenState?, visible: Boolean, padding: ContentPadding, composer: Composer, changed: Int) {
            val c = composer as ComposerImpl
            c.startRestartGroup(226654848)
            LayoutHelpers.container(
                SectionValues.DEFAULT,
                androidx.compose.foundation.layout.a_2.h(
                    androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.c_2.a, true, 1),
                    padding
                ),
                SectionContent(visible, screenState, 1),
                c, 0
            )
            c.endRestartGroup()?.block = SectionRestart(screenState, visible, padding, changed, 1)
        }

        // Emits one layout node with a fixed measure policy and the materialized modifier, then
        // runs content inside it. It skips only when the modifier slot reads 2 and content's slot
        // reads 16, which the 0x13 mask turns into 18, and the composer allows skipping.
        @JvmStatic
        fun simpleLayout(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
            val c = composer as ComposerImpl
            c.startRestartGroup(-2105228848)
            var dirty = if ((changed and 6) == 0) (if (c.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedInstance(content)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && c.isSkipping()) {
                c.skipToGroupEnd()
            } else {
                val policy = SimpleMeasurePolicy.INSTANCE
                val keyHash = c.compoundKeyHash
                val locals = c.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(c, modifier)
                val factory = ComposeUiNodeSetters.CONSTRUCTOR
                val nodeBits = ((((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380)) or 6
                // A composer whose applier is not an Applier goes to RuntimeHelpers.invalidApplier
                // before any node is touched.
                if (c.applier !is Applier) {
                    RuntimeHelpers.invalidApplier()
                }
                c.startReusableNode()
                // A new node is made from the constructor factory only while inserting. Otherwise
                // the node already at this position is reused and only its properties are updated.
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                RuntimeHelpers.updateNode(c, ComposeUiNodeSetters.SET_MEASURE_POLICY, policy)
                RuntimeHelpers.updateNode(c, ComposeUiNodeSetters.SET_RESOLVED_LOCALS, locals)
                val setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH
                // The key hash branch runs only on insertion or when the remembered value differs
                // from the current hash, so an unchanged hash does no work.
                if (c.inserting || c.rememberedValue() != keyHash) {
                    x1_2.r(keyHash, c, keyHash, setKeyHash)
                }
                // All node properties are set before content runs, and endGroup(true) closes the
                // node afterwards, so content must run between the two.
                RuntimeHelpers.updateNode(c, ComposeUiNodeSetters.SET_MODIFIER, materialized)
                content.invoke(c, (nodeBits shr 6) and 0xe)
                c.endGroup(true)
            }
            c.endRestartGroup()?.block = SimpleLayoutRestart(modifier, content, changed, 0)
        }

        // Card showing one place's image and title, with a remembered click action built from
        // onClick and place. It skips when place and onClick are both same: 144 is the 'same' bit
        // of their slots (16 plus 128). The modifier slot is not looked at.
        // Tests offset, in window coordinates, against this node's layout bounds with both edges
        // inclusive. A detached node, or one whose coordinator tail is detached, is never inside.
        // With top-left (10, 20) and size 100 x 50, x from 10 to 110 and y from 20 to 70 count as
        // inside.
        @JvmStatic
        fun isPointInside(node: PointerNode, offset: Long): Boolean {
            val attached = (node as ModifierNode).node.isAttached
            var inside = false
            if (attached) {
                val coordinator = DelegatableNodes.requireLayoutNode(node).nodes.outerCoordinator as NodeCoordinator
                if (coordinator.tail().isAttached) {
                    val bounds = coordinator.measuredSize
                    // Offset from (0, 0) in the window
                    val topLeft = coordinator.localToWindow(0L)
                    val left = Offsets.x(topLeft)
                    val top = Offsets.y(topLeft)
                    // measuredSize packs width into the high 32 bits and height into the low 32
                    // bits. Each is added to the window top-left to get the right and bottom
                    // edges.
                    val bottom = (bounds and 0xffffffffL).toInt() + top
                    val x = Offsets.x(offset)
                    if (left <= x && x <= (bounds shr 32).toInt() + left) {
                        val y = Offsets.y(offset)
                        if (top <= y && y <= bottom) {
                            inside = true
                        }
                    }
                }
            }
            return inside
        }

        // Registers the graph navigator first, built around the same provider, then the compose
        // and dialog navigators. The controller is returned with all three in place.
        @JvmStatic
        fun createNavController(context: Context): NavHostController {
            val controller = NavHostController(context)
            val provider = controller.navigatorProvider
            provider.addNavigator(GraphNavigator(provider))
            controller.navigatorProvider.addNavigator(ComposeNavigator())
            controller.navigatorProvider.addNavigator(DialogNavigator())
            return controller
        }

        // Reads an int count followed by that many entries, each a UTF string parsed with
        // Uri.parse and then a boolean external flag. Null input gives an empty set. An
        // IOException, including one from a truncated stream, is only printed, and the entries
        // already read are kept, so a partial set can come back without an error reaching the
        // caller. Each stream is closed in its own try, so one failed close does not stop the
        // other.
        @JvmStatic
        fun deserializeUris(data: ByteArray?): UriTriggers {
            val uris = UriTriggers()
            if (data == null) {
                return uris
            }
            val bais = ByteArrayInputStream(data)
            var ois: ObjectInputStream? = null
            try {
                ois = ObjectInputStream(bais)
                val size: Int = ois.readInt()
                // A zero or negative count reads no entries.
                for (i in 0 until size) {
                    val uri: Uri = Uri.parse(ois.readUTF())
                    val isExternal: Boolean = ois.readBoolean()
                    uris.triggers.add(UriTrigger(isExternal, uri))
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    ois?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    bais.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return uris
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            require(name.length > 0) { "name is empty" }
            for (i in 0 until name.length) {
                val ch = name[i]
                if ('!' > ch || ch >= '\u007f') {
                    throw IllegalArgumentException(
                        HttpUtil.format("Unexpected char %#04x at %d in header name: %s", ch.code, i, name)
                    )
                }
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            for (i in 0 until value.length) {
                val ch = value[i]
                if (ch != '\t' && (' ' > ch || ch >= '\u007f')) {
                    throw IllegalArgumentException(
                        HttpUtil.format("Unexpected char %#04x at %d in %s value", ch.code, i, name) +
                                (if (HttpUtil.isSensitiveHeader(name)) "" else ": $value")
                    )
                }
            }
        }

        @JvmStatic
        fun collectStateWithLifecycle(flow: StateFlow<*>, composer: Composer): MutableState {
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            val localOwner = LifecycleLocals.LOCAL_LIFECYCLE_OWNER
            val owner = (composer as ComposerImpl).consume(localOwner) as LifecycleOwner
            val minState = Lifecycle.State.STARTED
            val context = EmptyContext.INSTANCE
            // flow.value is read on every call but used only the first time. The state holder is
            // never recreated, so after switching to another flow the old value stays until the
            // new collection writes one.
            val initial = flow.value
            val lifecycle = owner.lifecycle
            keys[1] = lifecycle
            keys[2] = minState
            keys[3] = context
            val c = composer
            val inputsChanged = c.changedInstance(lifecycle) or c.changed(minState) or
                    c.changedInstance(context) or c.changedInstance(flow)
            var producer = c.rememberedValue()
            val empty = ComposerValues.EMPTY
            // A change to any of the four inputs yields a new LifecycleCollector. That changes
            // produce below, which in turn replaces the effect block.
            if (inputsChanged || producer === empty) {
                val collector = LifecycleCollector(lifecycle, minState, context, flow, null)
                c.updateRememberedValue(collector)
                producer = collector
            }
            @Suppress("UNCHECKED_CAST")
            val produce = producer as (Any?, Any?) -> Any?
            var stateHolder = c.rememberedValue()
            if (stateHolder === empty) {
                stateHolder = RuntimeHelpers.mutableStateOf(initial, SharedMarker.structuralPolicy)
                c.updateRememberedValue(stateHolder)
            }
            val state = stateHolder as MutableState
            // The launched effect receives its own copy of the keys array.
            val effectKeys = keys.copyOf(4)
            val produceChanged = c.changedInstance(produce)
            var effect = c.rememberedValue()
            if (produceChanged || effect === empty) {
                effect = ProduceStateBlock(produce, state, null)
                c.updateRememberedValue(effect)
            }
            @Suppress("UNCHECKED_CAST")
            Effects.launchedEffectKeys(effectKeys, effect as (Any?, Any?) -> Any?, c)
            return state
        }

        @JvmStatic
        fun findNavType(descriptor: SerialDescriptor, name: String, typeMap: Map<Any?, *>): NavType {
            val iterator = typeMap.keys.iterator()
            var match: Any?
            while (true) {
                if (!iterator.hasNext()) {
                    match = null
                    break
                }
                match = iterator.next()
                val type = match as TypeRef
                if (descriptor.isNullable() != type.isMarkedNullable()) {
                    continue
                }
                // A serializer is looked up for every key whose nullability fits. A single such
                // key without a serializer therefore throws IllegalStateException, even when a
                // later key would have matched.
                val serializer = BaseHelpers.serializerOrNull(EmptyModules.EMPTY, type)
                    ?: throw IllegalStateException("Custom serializers declared directly on a class field via @Serializable(with = ...) is currently not supported by safe args for both custom types and third-party types. Please use @Serializable or @Serializable(with = ...) on the class or object declaration.")
                // Matching uses descriptor hash codes only, so two different descriptors with
                // equal hash codes count as the same type.
                if (descriptor.hashCode() == serializer.descriptor().hashCode()) {
                    break
                }
            }
            val key = match as TypeRef?
            var navType: NavType? = if (key != null) typeMap[key] as NavType? else null
            val unsupported = UnsupportedNavType.INSTANCE
            if (navType == null) {
                // Ordinals 0 to 8 map directly to scalar and primitive array types; for example, a
                // descriptor of ordinal 4 with no custom key gives STRING_TYPE. Ordinals 9 and 10
                // look at the kind of the first element descriptor to choose an array or list
                // type.
                navType = when (EnumOrdinals.ordinal(SharedHelpers.navTypeKind(descriptor))) {
                    0 -> NavType.INT_TYPE
                    1 -> NavType.BOOL_TYPE
                    2 -> NavType.FLOAT_TYPE
                    3 -> NavType.LONG_TYPE
                    4 -> NavType.STRING_TYPE
                    5 -> NavType.INT_ARRAY_TYPE
                    6 -> NavType.BOOL_ARRAY_TYPE
                    7 -> NavType.FLOAT_ARRAY_TYPE
                    8 -> NavType.LONG_ARRAY_TYPE
                    9 -> if (SharedHelpers.navTypeKind(descriptor.getElementDescriptor(0)) == 5) {
                        NavType.STRING_ARRAY_TYPE
                    } else {
                        unsupported
                    }
                    // A list's type follows its element's ordinal 0 to 4. Any other element kind
                    // ends as unsupported.
                    10 -> when (EnumOrdinals.ordinal(SharedHelpers.navTypeKind(descriptor.getElementDescriptor(0)))) {
                        0 -> NavType.INT_LIST_TYPE
                        1 -> NavType.BOOL_LIST_TYPE
                        2 -> NavType.FLOAT_LIST_TYPE
                        3 -> NavType.LONG_LIST_TYPE
                        4 -> NavType.STRING_LIST_TYPE
                        else -> unsupported
                    }
                    else -> unsupported
                }
            }
            // Every unsupported outcome from the branches above ends here and throws
            // IllegalArgumentException naming the argument and its serial name.
            if (navType.equals(unsupported)) {
                throw IllegalArgumentException(
                    x1_2.n("Cannot cast ", name, " of type ").append(descriptor.getSerialName())
                        .append(" to a NavType. Make sure to provide custom NavType for this argument.").toString()
                )
            }
            return navType
        }

        @JvmStatic
        fun flingBehavior(composer: Composer): DefaultFlingBehavior {
            val friction = AnimationDefaults.FRICTION
            val densityLocal = CompositionLocals.DENSITY
            val c = composer as ComposerImpl
            val density = c.consume(densityLocal) as Density
            // Only the density value is compared, so a new Density object with the same value
            // keeps the remembered decay.
            val densityChanged = c.changedFloat(density.density())
            var decay = c.rememberedValue()
            val empty = ComposerValues.EMPTY
            if (densityChanged || decay === empty) {
                val calculator = FlingCalculator(density)
                decay = SplineDecay(calculator)
                c.updateRememberedValue(decay)
            }
            val decaySpec = decay as SplineDecay
            val decayChanged = c.changed(decaySpec)
            var behavior = c.rememberedValue()
            if (decayChanged || behavior === empty) {
                behavior = DefaultFlingBehavior(decaySpec)
                c.updateRememberedValue(behavior)
            }
            return behavior as DefaultFlingBehavior
        }

        @JvmStatic
        fun textMeasureCache(
            previous: TextCache?,
            layoutDirection: LayoutDirection,
            style: TextStyle,
            density: Density,
            fontResolver: FontFamilyResolver
        ): TextCache {
            if (previous != null && layoutDirection === previous.layoutDirection && style == previous.style &&
                density.density() == previous.density.density() && fontResolver === previous.fontResolver
            ) {
                return previous
            }
            val last = TextCache.last
            if (last != null && layoutDirection === last.layoutDirection && style == last.style &&
                density.density() == last.density.density() && fontResolver === last.fontResolver
            ) {
                return last
            }
            val created = TextCache(layoutDirection, TextStyles.resolveDefaults(style, layoutDirection), density, fontResolver)
            // TextCache.last is shared by every caller and overwritten on each miss, so a call
            // with other parameters evicts the entry the previous caller left.
            TextCache.last = created
            return created
        }

        @JvmStatic
        fun serializerHashCode(serializer: Serializer): Int {
            var hash = serializer.descriptor().getSerialName().hashCode()
            val count = serializer.descriptor().getElementsCount()
            for (i in 0 until count) {
                hash = hash * 31 + serializer.descriptor().getElementName(i).hashCode()
            }
            return hash
        }

        @JvmStatic
        fun generateRoute(route: Any, typeMap: LinkedHashMap<String, *>): String {
            val serializer = BaseHelpers.serializer(route::class)
            val arguments = RouteEncoder(serializer, typeMap).encodeToArgMap(route)
            val builder = yd(serializer)
            val appendArgument = ArgumentAppender(3, arguments, builder)
            val count = serializer.descriptor().getElementsCount()
            for (i in 0 until count) {
                val argName = serializer.descriptor().getElementName(i)
                // Every element needs an entry in typeMap; a missing one throws
                // IllegalStateException naming the argument.
                val navType = typeMap[argName] as NavType?
                    ?: throw IllegalStateException(
                        StringHelpers.wrap(']', "Cannot locate NavType for argument [", argName)
                    )
                appendArgument.invoke(i, argName, navType)
            }
            return (builder.r as String) + (builder.s as String) + (builder.t as String)
        }

        @JvmStatic
        fun intToBackoffPolicy(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException(Messages.join("Could not convert ", value, " to BackoffPolicy"))
        }

        @JvmStatic
        fun intToNetworkType(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> {
                if (Build.VERSION.SDK_INT < 30 || value != 5) {
                    throw IllegalArgumentException(Messages.join("Could not convert ", value, " to NetworkType"))
                }
                6
            }
        }

        @JvmStatic
        fun intToOutOfQuotaPolicy(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException(Messages.join("Could not convert ", value, " to OutOfQuotaPolicy"))
        }

        @JvmStatic
        fun intToState(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> throw IllegalArgumentException(Messages.join("Could not convert ", value, " to State"))
        }

        @JvmStatic
        fun buildCallbackFlow(save: (Any?, Any?) -> Any?, restore: (Any?) -> Any?): SaverImpl {
            val saveWrapper = SaveLambda(save, 1)
            val autoSaver = SaverDefaults.AUTO_SAVER
            return SaverImpl(5, saveWrapper, restore)
        }

        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): HttpHeaders {
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }
            val trimmed = arrayOf(*namesAndValues)
            for (i in trimmed.indices) {
                val item = trimmed[i] ?: throw IllegalArgumentException("Headers cannot be null")
                trimmed[i] = item.trim()
            }
            for (i in trimmed.indices step 2) {
                val name = trimmed[i]!!
                val value = trimmed[i + 1]!!
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return HttpHeaders(trimmed)
        }
    }
}
