/*
 * Concrete binding for the download-record screen. It maps the root, a back ImageView and the
 * three exposed views, and wires a click listener onto the image. setVariable dispatches by id to
 * setPage or setViewModel. setPage raises a dirty bit and requests a rebind, and executeBindings
 * attaches the listener only when the invalidate-all bit is set. A click on the image reads the
 * stored page and finishes its activity if both exist.
 */
package com.lanterel.azlpds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvevia.base.util.ViewClickUtil;
import com.lanterel.azlpds.R;

import callback.OnClickCallback;
import click.ClickCallbackListener;

public class FragmentDownloadRecordBindingImpl extends FragmentDownloadRecordBinding implements OnClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_file, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        // Slot 1 is the untitled ImageView found by tag, and slots 2 to 4 come from these ids, so
        // the array holds 5.
        sViewsWithIds.put(R.id.native_ad_view, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * This is created once in the constructor and reused by every executeBindings that reattaches
     * it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentDownloadRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // It wraps this binding, as an OnClickCallback, with source id 2, and the listener must
        // exist before invalidateAll schedules the first executeBindings that attaches it.
        mCallback1 = new ClickCallbackListener(2, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means invalidate all, while 0x1 tracks the page, and only 0x4 triggers
                // the listener setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 2 and 5 select page and view model, and any other id leaves both fields
            // untouched and returns false.
            if (2 == variableId) {
                setPage((com.lanterel.azlpds.module.record.DownloadRecordFragment) variable);
            }
            else if (5 == variableId) {
                setViewModel((com.lanterel.azlpds.module.record.DownloadRecordViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPage(@Nullable com.lanterel.azlpds.module.record.DownloadRecordFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies observers of property 2 (page) before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.lanterel.azlpds.module.record.DownloadRecordViewModel ViewModel) {
        // This only stores the reference; no dirty bit is raised, and executeBindings never reads
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock so that a setPage arriving during
            // execution sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setPage alone the flags are 0x1, and 0x1 & 0x4 is 0, so the listener is
        // not reattached. On the first run the flags are all ones and include 0x4, so it is
        // attached.
        if ((dirtyFlags & 0x4L) != 0) {
                ViewClickUtil.setOnClick(this.mboundView1, mCallback1);
        }
    }

    // Back button: closes the hosting activity
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The page is read once into a local, so the null check and the getActivity call use the
        // same reference. A null page or a fragment with no activity makes the click do nothing.
        com.lanterel.azlpds.module.record.DownloadRecordFragment page = mPage;
        android.app.Activity pageActivity = null;
        boolean pagePageActivityBooleanFalse = false;

        pagePageActivityBooleanFalse = (page) != (null);
        if (pagePageActivityBooleanFalse) {
            pageActivity = page.getActivity();
        }
        boolean pageActivityBooleanFalse = false;

        pageActivityBooleanFalse = (pageActivity) != (null);
        if (pageActivityBooleanFalse) {
            pageActivity.finish();
        }
    }
    /**
     * All bits set at construction include 0x4, so the first executeBindings attaches the click
     * listener even before invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
