package com.lanterel.azlpds.module.main

/** Injector of [SplashActivity] (config, server, ad config). */
interface SplashActivityComponent
