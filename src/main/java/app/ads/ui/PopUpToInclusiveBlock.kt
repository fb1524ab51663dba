package app.ads.ui

import androidx.navigation.PopUpToBuilder as Q_2

/**
 * Sets p1.a to true regardless of its earlier value; nothing else changes.
 */
internal object PopUpToInclusiveBlock : (Q_2) -> Unit
{
    override fun invoke(p1: Q_2)
    {
        p1.inclusive = true
    }
}
