package app.loader

/** The page a batch goes to, and whether its change is posted on the service's session. */
class SaveConfig(val pageIndex: Int, val notify: Boolean)
