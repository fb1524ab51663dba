package defaults

/** Initial states of the view models. */
object StateDefaults {
    /** The live map player starts with no videos. */
    @JvmField
    val INITIAL: List<Any> = emptyList()
}
