package com.garvevia.base.page

/** Injector of [AccountSettingActivity]: the fragment component injects its members. */
interface AccountSettingActivityInjector
