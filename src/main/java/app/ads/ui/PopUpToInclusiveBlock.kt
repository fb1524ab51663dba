package app.ads.ui

import androidx.navigation.PopUpToBuilder

/**
 * Sets inclusive to true regardless of its earlier value; nothing else changes.
 */
internal object PopUpToInclusiveBlock : (PopUpToBuilder) -> Unit
{
    override fun invoke(builder: PopUpToBuilder)
    {
        builder.inclusive = true
    }
}
