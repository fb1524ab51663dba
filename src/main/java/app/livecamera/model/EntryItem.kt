package app.livecamera.model

/** A home grid entry is a LiveButton. */
typealias EntryItem = app.model.LiveButton

/** Entries of the left column have isLTR set. */
val EntryItem.isLeftColumn: Boolean get() = isLTR
