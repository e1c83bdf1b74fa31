package com.garvevia.login.wechat

/** The WeChat login plugin under the name DeferredAction gives it: one class with [WeChatLoginPluginImpl]. */
typealias LoginPluginWeChatImpl = WeChatLoginPluginImpl
