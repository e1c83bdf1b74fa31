/*
 * Binds the mine screen's views to a MineFragment page and to two LiveData sources read from
 * CommonUtil: user info and VIP state. The setter and the LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads the current values and updates only the view groups whose masks match. Click
 * listeners are created once, cached in fields and re-pointed at the page whenever the page
 * changes or a full rebind runs. The init block ends with invalidateAll, so the first pass binds
 * every view.
 */
package com.lanterel.azlpds.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bindingadapter.ClickBindingAdapter
import bindingadapter.ImageBindingAdapter
import bindingadapter.ViewBindingAdapter
import com.garvevia.base.util.CommonUtil
import com.garvevia.base.util.ListMenuBindingAdapter
import com.garvevia.base.widget.view.ListMenuItem
import com.garvevia.commonbase.bean.MemberUserInfo
import com.lanterel.azlpds.BR
import com.lanterel.azlpds.R
import com.lanterel.azlpds.module.main.MineFragment
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The base class receives bindings-array slots 2, 14, 3 and 7 as typed views. Slot 14 is the
 * native_ad_view registered in sViewsWithIds. The 2 before them is the number of observed fields,
 * matching local ids 0 and 1 in onFieldChange.
 */
class FragmentMineBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentMineBinding(
    bindingComponent, root, 2,
    bindings[2] as QMUIRadiusImageView,
    bindings[14] as FrameLayout,
    bindings[3] as TextView,
    bindings[7] as TextView
) {

    // views
    private val mboundView0: LinearLayout
    /**
     * Views without an id are reachable only through these fields. Each suffix matches the view's
     * slot in the array filled by mapBindings.
     */
    private val mboundView1: LinearLayout
    private val mboundView10: ListMenuItem
    private val mboundView11: ListMenuItem
    private val mboundView12: ListMenuItem
    private val mboundView13: ListMenuItem
    private val mboundView4: TextView
    private val mboundView5: LinearLayout
    private val mboundView6: TextView
    private val mboundView8: TextView
    private val mboundView9: ListMenuItem

    // variables
    private var mPageAccountSettingAndroidViewViewOnClickListener: AccountSettingClickListener? = null
    /**
     * These listener instances are kept across passes, so executeBindings reuses them and only
     * swaps their minePage. Each stays null until a pass runs with a non-null page and bit 0x4 or
     * 0x8 set.
     */
    private var mPageCheckVersionAndroidViewViewOnClickListener: CheckVersionClickListener? = null
    private var mPageContactUsAndroidViewViewOnClickListener: ContactUsClickListener? = null
    private var mPageFeedbackAndroidViewViewOnClickListener: FeedbackClickListener? = null
    private var mPageOnClickLoginComNopeverViewxAdaptersOnClickActionX: LoginClickAction? = null
    private var mPagePolicyListAndroidViewViewOnClickListener: PolicyListClickListener? = null

    // dirty flag: 0x1 user info, 0x2 vip state, 0x4 page, 0x8 full rebind
    private var mDirtyFlags = -1L

    /**
     * mapBindings walks the root into 15 slots, using binding tags plus the one id in
     * sViewsWithIds, before the primary constructor casts each slot.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the tags mapBindings used to locate each view and registers this binding on the root.
     * It then calls invalidateAll, so the first executeBindings sees 0x8.
     */
    init {
        logo.setTag(null)
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null)
        mboundView10 = bindings[10] as ListMenuItem
        mboundView10.setTag(null)
        mboundView11 = bindings[11] as ListMenuItem
        mboundView11.setTag(null)
        mboundView12 = bindings[12] as ListMenuItem
        mboundView12.setTag(null)
        mboundView13 = bindings[13] as ListMenuItem
        mboundView13.setTag(null)
        mboundView4 = bindings[4] as TextView
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as LinearLayout
        mboundView5.setTag(null)
        mboundView6 = bindings[6] as TextView
        mboundView6.setTag(null)
        mboundView8 = bindings[8] as TextView
        mboundView8.setTag(null)
        mboundView9 = bindings[9] as ListMenuItem
        mboundView9.setTag(null)
        tvName.setTag(null)
        tvOpen.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Replaces the flags with 0x8 rather than ORing it in. Every mask tested in executeBindings
     * (0x9, 0xa, 0xb, 0xc and 0x8) contains 0x8, so this refreshes all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Returns true while any bit remains. executeBindings resets the field to 0 when it takes a
     * snapshot.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Accepts only BR.page. Any other id returns false and changes nothing. A value that is not a
     * MineFragment fails on the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.page == variableId) {
            setPage(variable as MineFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x4 is covered only by listenerFlags (mask 0xc). A page change alone re-points the
     * listeners but does not reread user info or VIP state.
     */
    override fun setPage(Page: MineFragment?) {
        this.mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    /**
     * Routes LiveData callbacks by the local ids registered in executeBindings: 0 is user info, 1
     * is VIP state. Returning true marks the binding for a rebind. Unknown ids return false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeCommonUtilINSTANCEUserInfo(obj as MutableLiveData<MemberUserInfo>?, fieldId)
            1 -> return onChangeCommonUtilINSTANCEIsVip(obj as LiveData<Boolean>?, fieldId)
        }
        return false
    }

    /**
     * Sets bit 0x1, which falls in mask 0x9 (avatar) and mask 0xb (expiry text) but not in 0xa.
     */
    private fun onChangeCommonUtilINSTANCEUserInfo(UserInfo: MutableLiveData<MemberUserInfo>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 0x2, which covers the greeting and the mboundView8/tvOpen visibility (mask 0xa) and
     * the expiry text (mask 0xb), but not the avatar.
     */
    private fun onChangeCommonUtilINSTANCEIsVip(IsVip: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Takes the flags and zeroes them under the lock, so a change arriving mid-pass sets fresh
     * bits for another pass. Example: VIP turns true with only 0x2 set. The CommonUtil block runs,
     * the avatar is skipped because 0x2 & 0x9 is 0, and the listeners are skipped because 0x2 &
     * 0xc is 0. The greeting, the two visibilities and the expiry line are updated.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val page = mPage
        var androidxDatabindingViewDataBindingSafeUnboxIsVipBooleanUnboxed = false
        var androidxDatabindingViewDataBindingSafeUnboxIsVipBooleanNull: String? = null
        var userInfoAvatar: String? = null
        var isVipBooleanUnbox = false
        var isVipBooleanTrueIsVipBooleanFalseIsVip: String? = null
        var userInfoMemberExpireTimeLong = 0L

        // Runs on user info, VIP state or a full rebind. A page-only pass (0x4) never reads
        // CommonUtil.
        if ((dirtyFlags and 0xbL) != 0L) {
            // read UserInfo
            val userInfo = CommonUtil.userInfo
            // read IsVip
            val isVip = CommonUtil.isVip
            // Registers on every such pass, so observation follows whichever LiveData instances
            // CommonUtil holds at that moment. Ids 0 and 1 must match onFieldChange.
            updateLiveDataRegistration(0, userInfo)
            updateLiveDataRegistration(1, isVip)

            // Either source may be null or hold no value. Then user info stays null, and VIP
            // unboxes to false through safeUnbox.
            val userInfoGetValue: MemberUserInfo? = userInfo?.value
            val isVipBoolean: Boolean? = isVip?.value

            // The avatar is read only when mask 0x9 will also reload the logo below.
            if ((dirtyFlags and 0x9L) != 0L && userInfoGetValue != null) {
                userInfoAvatar = userInfoGetValue.avatar
            }
            if (userInfoGetValue != null) {
                // With no user info the expiry stays 0 and is still formatted below.
                userInfoMemberExpireTimeLong = userInfoGetValue.memberExpireTimeInLong
            }
            isVipBooleanUnbox = ViewDataBinding.safeUnbox(isVipBoolean)
            if ((dirtyFlags and 0xaL) != 0L) {
                if (isVipBooleanUnbox) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }
            if ((dirtyFlags and 0xbL) != 0L) {
                if (isVipBooleanUnbox) {
                    dirtyFlags = dirtyFlags or 0x80L
                } else {
                    dirtyFlags = dirtyFlags or 0x40L
                }
            }
            // Computed under mask 0xa, the same mask that guards their use later. mboundView6 gets
            // one of two fixed greetings, and tvOpen's flag is the negation of the VIP state.
            if ((dirtyFlags and 0xaL) != 0L) {
                androidxDatabindingViewDataBindingSafeUnboxIsVipBooleanNull =
                    if (isVipBooleanUnbox) "尊贵的会员用户！" else "解锁会员权益！"
                androidxDatabindingViewDataBindingSafeUnboxIsVipBooleanUnboxed =
                    ViewDataBinding.safeUnbox(!isVipBooleanUnbox)
            }
            // date pattern for the membership expiry line
            isVipBooleanTrueIsVipBooleanFalseIsVip = if (isVipBooleanUnbox) "到期日:yyyy/MM/dd" else ""
        }

        // Only a page change or a full rebind (bits 0x4 and 0x8) touches the listeners.
        val listenerFlags = dirtyFlags and 0xcL
        var pagePolicyListAndroidViewViewOnClickListener: PolicyListClickListener? = null
        var pageFeedbackAndroidViewViewOnClickListener: FeedbackClickListener? = null
        var pageContactUsAndroidViewViewOnClickListener: ContactUsClickListener? = null
        var pageAccountSettingAndroidViewViewOnClickListener: AccountSettingClickListener? = null
        var pageLoginClickListener: LoginClickAction? = null
        var pageCheckVersionAndroidViewViewOnClickListener: CheckVersionClickListener? = null
        // With a null page every local stays null, so the setters below are handed null listeners.
        if (listenerFlags != 0L && page != null) {
            // Each listener is created once and cached in its field. Later passes only reassign
            // minePage, so each view keeps the same listener object.
            pagePolicyListAndroidViewViewOnClickListener = mPagePolicyListAndroidViewViewOnClickListener
            if (pagePolicyListAndroidViewViewOnClickListener == null) {
                pagePolicyListAndroidViewViewOnClickListener = PolicyListClickListener()
                mPagePolicyListAndroidViewViewOnClickListener = pagePolicyListAndroidViewViewOnClickListener
            }
            pagePolicyListAndroidViewViewOnClickListener.minePage = page

            pageFeedbackAndroidViewViewOnClickListener = mPageFeedbackAndroidViewViewOnClickListener
            if (pageFeedbackAndroidViewViewOnClickListener == null) {
                pageFeedbackAndroidViewViewOnClickListener = FeedbackClickListener()
                mPageFeedbackAndroidViewViewOnClickListener = pageFeedbackAndroidViewViewOnClickListener
            }
            pageFeedbackAndroidViewViewOnClickListener.minePage = page

            pageContactUsAndroidViewViewOnClickListener = mPageContactUsAndroidViewViewOnClickListener
            if (pageContactUsAndroidViewViewOnClickListener == null) {
                pageContactUsAndroidViewViewOnClickListener = ContactUsClickListener()
                mPageContactUsAndroidViewViewOnClickListener = pageContactUsAndroidViewViewOnClickListener
            }
            pageContactUsAndroidViewViewOnClickListener.minePage = page

            pageAccountSettingAndroidViewViewOnClickListener = mPageAccountSettingAndroidViewViewOnClickListener
            if (pageAccountSettingAndroidViewViewOnClickListener == null) {
                pageAccountSettingAndroidViewViewOnClickListener = AccountSettingClickListener()
                mPageAccountSettingAndroidViewViewOnClickListener = pageAccountSettingAndroidViewViewOnClickListener
            }
            pageAccountSettingAndroidViewViewOnClickListener.minePage = page

            pageLoginClickListener = mPageOnClickLoginComNopeverViewxAdaptersOnClickActionX
            if (pageLoginClickListener == null) {
                pageLoginClickListener = LoginClickAction()
                mPageOnClickLoginComNopeverViewxAdaptersOnClickActionX = pageLoginClickListener
            }
            pageLoginClickListener.minePage = page

            pageCheckVersionAndroidViewViewOnClickListener = mPageCheckVersionAndroidViewViewOnClickListener
            if (pageCheckVersionAndroidViewViewOnClickListener == null) {
                pageCheckVersionAndroidViewViewOnClickListener = CheckVersionClickListener()
                mPageCheckVersionAndroidViewViewOnClickListener = pageCheckVersionAndroidViewViewOnClickListener
            }
            pageCheckVersionAndroidViewViewOnClickListener.minePage = page
        }

        // Passes the launcher icon as the fallback drawable. With user info missing, the avatar
        // argument is null.
        if ((dirtyFlags and 0x9L) != 0L) {
            ImageBindingAdapter.loadImage(
                this.logo,
                userInfoAvatar,
                AppCompatResources.getDrawable(logo.context, R.drawable.ic_launcher)
            )
        }
        // Account-hidden visibility and the greeting change only on a full rebind. A later change
        // in isAccountHidden shows only after invalidateAll.
        if ((dirtyFlags and 0x8L) != 0L) {
            ViewBindingAdapter.setVisible(this.mboundView1, !CommonUtil.isAccountHidden())
            ViewBindingAdapter.setVisible(this.mboundView13, !CommonUtil.isAccountHidden())
            TextViewBindingAdapter.setText(
                this.mboundView4,
                "Hi，欢迎使用" + mboundView4.resources.getString(R.string.app_name)
            )
            // INVISIBLE keeps mboundView5's space in the layout, whereas GONE would collapse it.
            this.mboundView5.visibility = if (CommonUtil.isAccountHidden()) View.INVISIBLE else View.VISIBLE
        }
        // Wires mboundView10 to feedback, 11 to the policy list, 12 to the version check, 13 to
        // account settings, 9 to contact us, and tvName to login.
        if (listenerFlags != 0L) {
            ListMenuBindingAdapter.setOnMenuClick(this.mboundView10, pageFeedbackAndroidViewViewOnClickListener)
            ListMenuBindingAdapter.setOnMenuClick(this.mboundView11, pagePolicyListAndroidViewViewOnClickListener)
            ListMenuBindingAdapter.setOnMenuClick(this.mboundView12, pageCheckVersionAndroidViewViewOnClickListener)
            ListMenuBindingAdapter.setOnMenuClick(this.mboundView13, pageAccountSettingAndroidViewViewOnClickListener)
            ListMenuBindingAdapter.setOnMenuClick(this.mboundView9, pageContactUsAndroidViewViewOnClickListener)
            ClickBindingAdapter.setOnClickAction(this.tvName, pageLoginClickListener)
        }
        // mboundView8 receives the VIP flag and tvOpen its negation, so the two always get
        // opposite values.
        if ((dirtyFlags and 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxIsVipBooleanNull)
            ViewBindingAdapter.setVisible(this.mboundView8, isVipBooleanUnbox)
            ViewBindingAdapter.setVisible(this.tvOpen, androidxDatabindingViewDataBindingSafeUnboxIsVipBooleanUnboxed)
        }
        // Formats the expiry as epoch milliseconds. VIP users get a date pattern with a literal
        // prefix. For others the pattern is empty, and SimpleDateFormat then yields an empty
        // string. The fallback pattern applies only if the variable is still null.
        if ((dirtyFlags and 0xbL) != 0L) {
            val pattern = isVipBooleanTrueIsVipBooleanFalseIsVip ?: "yyyy/MM/dd HH:mm"
            this.mboundView8.text = SimpleDateFormat(pattern, Locale.CHINA).format(userInfoMemberExpireTimeLong)
        }
    }

    /**
     * R.id.native_ad_view maps to slot 14, the only view found by id rather than by tag. No
     * included layouts are used.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.native_ad_view, 14)
        }
    }
}
