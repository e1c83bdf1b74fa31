package com.garvevia.base.ad

/** 快手广告的隐私控制，规则见 [AdPrivacyController]。 */
class KsCustomController : AdPrivacyController()
