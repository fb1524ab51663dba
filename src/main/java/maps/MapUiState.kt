package maps

/** The state of the live map's map and video modes. */
sealed interface MapUiState {
    /**
     * A data object gives Idle a readable toString and equality by type.
     */
    data object Idle : MapUiState
}
