/*
 * Describes a button's name, icon and HomeDestination, defaulting to LTR and non-ad.
 */
package app.model

import types.HomeDestination

data class LiveButton(
  val name: String,
  val icon: Int,
  val direction: HomeDestination,
  val isLTR: Boolean = true,
  val isAd: Boolean = false
)
