package app.device

import android.content.Context

/** Keeps a context for the roles of AdapterHost that need one. */
class ContextHolder(@JvmField val context: Context)
