package com.garvevia.base.ad

/**
 * 广告联盟的隐私控制：不读取位置、电话状态、已装应用与 MAC 地址，只允许 OAID 这类可重置的标识。
 * Each network's controller (handed to its TopOn init manager in BaseApplication.initSdks) answers these.
 */
open class AdPrivacyController {
    open fun canReadLocation() = false

    open fun canUsePhoneState() = false

    open fun canReadInstalledPackages() = false

    open fun canUseMacAddress() = false

    /**
     * This is the only true answer; the network controllers inherit all five unchanged.
     */
    open fun canUseOaid() = true
}
