package com.lanterel.azlpds.module.main

/** Injector of [MainActivity]; it has no members to inject. */
interface MainActivityComponent
