package com.garvevia.base.page

/** Injector of [FeedbackActivity]: the fragment component injects its members. */
interface FeedbackActivityInjector
