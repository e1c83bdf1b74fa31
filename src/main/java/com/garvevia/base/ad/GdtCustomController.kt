package com.garvevia.base.ad

/** 优量汇广告的隐私控制，规则见 [AdPrivacyController]。 */
class GdtCustomController : AdPrivacyController()
