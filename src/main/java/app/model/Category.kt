/*
 * Holds a category's name, integer icon and CategoryId as a value type.
 */
package app.model

import types.CategoryId

data class Category(
  val name: String,
  val icon: Int,
  val categoryId: CategoryId
)
