package app.flow

typealias Session = app.cache.file.Session
