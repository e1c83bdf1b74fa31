package com.garvevia.base.base

import androidx.appcompat.app.AppCompatActivity

/** Base of every page activity; the Hilt subclasses add injection when the context is available. */
abstract class BaseActivity : AppCompatActivity()
