package types

/** A live camera category; each name is the remote configuration key that holds its video ids. */
enum class CategoryId {
    /**
     * Renaming an entry changes the configuration key it reads.
     */
    BEACHES,
    CITIES,
    ANIMALS,
    MOUNTAINS,
    AIRPORTS,
    HARBORS,
    ROADS,
    SKI_RESORTS,
}
