package app.livecamera.callbacks

/** The home button click (LiveMapActionLambda kind 6). */
typealias EntryCardCallback = app.livemap.LiveMapActionLambda
