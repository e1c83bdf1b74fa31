package com.garvevia.base.ad

/** 穿山甲广告的隐私控制，规则见 [AdPrivacyController]。 */
class TtCustomController : AdPrivacyController()
