/*
 * Binds one guide page: the title, body text, counter and button label follow the view model's
 * current page number, and the button's click goes to a GuideAdvancer tied to the page variable.
 * Setting page or viewModel, or a change of the observed LiveData, raises a dirty bit and requests
 * a rebind. executeBindings then takes and clears the bits under the lock and refreshes only the
 * views those bits affect. The page number is clamped to 1..3 before it indexes the text arrays.
 */
package com.lanterel.azlpds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.lanterel.azlpds.BR;

/**
 * Binds fragment_guide: the page's title, text and "n/3" follow viewModel.currentPage; the button
 * advances through {@link GuideAdvancer}.
 */
public class FragmentGuideBindingImpl extends FragmentGuideBinding {

    /**
     * TITLES and TEXTS are parallel and indexed by page number minus one, so each must keep three
     * entries to match the clamp and the n/3 counter.
     */
    private static final String[] TITLES = {"高清录屏", "悬浮窗控制", "录屏记录"};
    private static final String[] TEXTS = {
            "一键录制手机屏幕，支持高清画质与声音录制",
            "录制时通过悬浮窗随时暂停、停止与设置",
            "录好的视频集中管理，随时播放、重命名"};

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    /**
     * Kept across passes, so a new page reuses the same advancer object and only its fragment is
     * replaced.
     */
    @Nullable
    private GuideAdvancer mPageAdvance;

    public FragmentGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FragmentGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: viewModel.currentPage (local field 0).
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        // The views' tags were cleared above; marking the root lets the library find this binding
        // from it, and invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 currentPage, 0x2 page, 0x4 viewModel, 0x8 everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.page == variableId) {
            setPage((com.lanterel.azlpds.module.guide.GuideFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.lanterel.azlpds.module.guide.GuideViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable com.lanterel.azlpds.module.guide.GuideFragment Page) {
        this.mPage = Page;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.lanterel.azlpds.module.guide.GuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the currentPage LiveData, local field 0, is watched; returning true lets the base
        // schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanterel.azlpds.module.guide.GuideFragment page = mPage;
        com.lanterel.azlpds.module.guide.GuideViewModel viewModel = mViewModel;

        // 0xa means page or everything, and only then is the button's listener rebuilt; a null
        // page leaves the button with no listener.
        if ((dirtyFlags & 0xaL) != 0) {
            GuideAdvancer advance = null;
            if (page != null) {
                if (mPageAdvance == null) {
                    mPageAdvance = new GuideAdvancer();
                }
                mPageAdvance.setGuideFragment(page);
                advance = mPageAdvance;
            }
            final GuideAdvancer listener = advance;
            this.mboundView4.setOnClickListener(listener == null ? null : v -> listener.advance());
        }
        // 0xd covers currentPage, viewModel and everything. The LiveData registration is redone,
        // so a new view model's LiveData replaces the old one, and a null one unregisters it.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<Integer> currentPage = viewModel != null ? viewModel.getCurrentPage() : null;
            updateLiveDataRegistration(0, currentPage);
            Integer value = currentPage != null ? currentPage.getValue() : null;
            // For example, a value of 5 gives index 3 (last title, 3/3 and the final button
            // label), while null or 0 gives index 1 and 1/3.
            int index = value == null ? 1 : Math.max(1, Math.min(3, value));
            this.mboundView1.setText(TITLES[index - 1]);
            this.mboundView2.setText(TEXTS[index - 1]);
            this.mboundView3.setText(index + "/3");
            this.mboundView4.setText(index == 3 ? "立即体验" : "下一步");
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
