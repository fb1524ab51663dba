/*
 * Pairs a language's display name with its code, compared by value.
 */
package app.model

data class LanguageModel(
  val name: String,
  val code: String
)
