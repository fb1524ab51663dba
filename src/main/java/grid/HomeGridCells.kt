package grid

import androidx.compose.foundation.lazy.grid.GridCells

/** The home grid has two columns. */
fun HomeGridCells(): GridCells = GridCells.Fixed(2)
