package app.livecamera.screen

/** A drawer dialog's content is a DialogData. */
typealias DialogConfig = app.model.DialogData
