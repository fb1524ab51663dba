/*
 * Holds a dialog's texts, integer icon and DialogType as a value type.
 */
package app.model

import result.DialogType

data class DialogData(
  val title: String,
  val detail: String,
  val icon: Int,
  val positiveText: String,
  val negativeText: String,
  val dialogType: DialogType
)
