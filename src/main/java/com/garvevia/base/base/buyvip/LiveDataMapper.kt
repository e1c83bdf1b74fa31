package com.garvevia.base.base.buyvip

import androidx.arch.core.util.Function
import com.garvevia.commonbase.bean.MemberUserInfo

/**
 * Maps the signed-in member (null for a guest) by [kind]: 1 whether the membership is in force,
 * 2 whether someone is signed in.
 */
class LiveDataMapper(val kind: Int) : Function<MemberUserInfo?, Boolean> {
    /**
     * An unknown kind fails on the first mapped value, not at construction. For kind 1, a null
     * input maps to false.
     */
    override fun apply(input: MemberUserInfo?): Boolean = when (kind) {
        1 -> input?.isVip == true
        2 -> input != null
        else -> throw IllegalArgumentException("kind $kind")
    }
}
