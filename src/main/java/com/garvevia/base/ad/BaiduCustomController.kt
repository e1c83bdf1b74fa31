package com.garvevia.base.ad

/** 百度广告的隐私控制，规则见 [AdPrivacyController]。 */
class BaiduCustomController : AdPrivacyController()
