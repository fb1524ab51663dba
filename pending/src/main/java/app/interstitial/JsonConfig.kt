package app.interstitial

/**
 * Builder applied to the JSON settings used by contentNegotiationPlugin.
 */
internal val jsonConfig: n7.i_2.() -> Unit = {
    c=true
}
