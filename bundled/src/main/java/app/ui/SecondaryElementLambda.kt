/*
 * Holds the arguments of one SecondaryElement call so that the call can be replayed. The
 * constructor copies each parameter into a read-only field, and invoke passes them, with the given
 * Composer, back to SecondaryElement.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Recomposition callback: calls SecondaryElement again with the stored arguments and updated changed flags.
class SecondaryElementLambda(
    host: Z.o_2,
    content: Function2<Composer, Int, Any?>,
    topBar: Function2<Composer, Int, Any?>,
    bottomBar: Function2<Composer, Int, Any?>,
    more: Function2<Composer, Int, Any?>,
    minWidth: Int,
    focusRequester: Long,
    pointerStartElement: Long,
    configure: z.V_2,
    panelEditing: V.b_2,
    flags: Int,
    defaults: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    val host: Z.o_2 = host
    val content: Function2<Composer, Int, Any?> = content
    val topBar: Function2<Composer, Int, Any?> = topBar
    val bottomBar: Function2<Composer, Int, Any?> = bottomBar
    val more: Function2<Composer, Int, Any?> = more
    val minWidth: Int = minWidth
    /**
     * focusRequester and pointerStartElement are stored as Long values here, not as functions.
     */
    val focusRequester: Long = focusRequester
    val pointerStartElement: Long = pointerStartElement
    val configure: z.V_2 = configure
    /**
     * panelEditing is kept as a three-argument function.
     */
    val panelEditing: Function3<Any?, Composer, Int, Any?> = panelEditing
    val flags: Int = flags
    /**
     * defaults is passed to SecondaryElement as it is, without updateChangedFlags.
     */
    val defaults: Int = defaults

    /**
     * The incoming changed value is ignored. Only flags is rebuilt, with its lowest bit set, so 4
     * becomes 5.
     */
    override fun invoke(composer: Composer, changed: Int) = SecondaryElement(
        host,
        content,
        topBar,
        bottomBar,
        more,
        minWidth,
        focusRequester,
        pointerStartElement,
        configure,
        panelEditing,
        composer,
        updateChangedFlags(flags or 1),
        defaults
    )
}
