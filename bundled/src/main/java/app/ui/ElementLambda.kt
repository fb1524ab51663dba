/*
 * Captures every argument of one Element call so that the call can be replayed later. The
 * constructor copies each parameter into a read-only field, and invoke passes all of them, with
 * the Composer it is given, back to Element.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Recomposition callback: calls Element again with the stored arguments and updated changed flags.
class ElementLambda(
    content: Function2<Composer, Int, Any?>,
    active: V.b_2,
    onSelected: V.b_2,
    focusRequester: V.b_2,
    pointerStartElement: V.b_2,
    panelEditing: V.b_2,
    panelWidth: V.b_2,
    isLastPanel: Boolean,
    weight: Float,
    panelDragging: V.b_2,
    bottomBarDragging: V.b_2,
    configure: z.I_2,
    flags: Int,
    flags1: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    val content: Function2<Composer, Int, Any?> = content
    val active: Function2<Composer, Int, Any?> = active
    /**
     * onSelected is kept as a three-argument function, unlike the other function fields, which
     * take a Composer and an Int.
     */
    val onSelected: Function3<Any?, Composer, Int, Any?> = onSelected
    val focusRequester: Function2<Composer, Int, Any?> = focusRequester
    val pointerStartElement: Function2<Composer, Int, Any?> = pointerStartElement
    val panelEditing: Function2<Composer, Int, Any?> = panelEditing
    val panelWidth: Function2<Composer, Int, Any?> = panelWidth
    val isLastPanel: Boolean = isLastPanel
    val weight: Float = weight
    val panelDragging: Function2<Composer, Int, Any?> = panelDragging
    val bottomBarDragging: Function2<Composer, Int, Any?> = bottomBarDragging
    val configure: z.I_2 = configure
    /**
     * flags and flags1 are the two changed-flag words of the captured call, and they stay fixed
     * for every replay.
     */
    val flags: Int = flags
    val flags1: Int = flags1

    /**
     * The changed argument is not used. flags gets its lowest bit set before updateChangedFlags,
     * so 6 becomes 7 and 7 stays 7, while flags1 goes through updateChangedFlags unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) = Element(
        content,
        active,
        onSelected,
        focusRequester,
        pointerStartElement,
        panelEditing,
        panelWidth,
        isLastPanel,
        weight,
        panelDragging,
        bottomBarDragging,
        configure,
        composer,
        updateChangedFlags(flags or 1),
        updateChangedFlags(flags1)
    )
}
