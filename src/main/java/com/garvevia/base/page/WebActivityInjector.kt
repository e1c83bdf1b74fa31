package com.garvevia.base.page

/** Injector of [WebActivity]: the fragment component injects its members. */
interface WebActivityInjector
