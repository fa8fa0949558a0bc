/*
 * Concrete binding for fragment_home_new. Construction walks the inflated tree once, fills a
 * nine-slot array with the root ConstraintLayout and the eight id-matched views, and forwards them
 * to the parent in its parameter order. There are no variables or observed fields, so
 * invalidateAll merely sets flag 0x1 and schedules a pass. hasPendingBindings reports that flag,
 * and executeBindings clears it without updating any view.
 */
package com.zalnonix.love.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnonix.love.R;

public class FragmentHomeNewBindingImpl extends FragmentHomeNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order ids are listed here, starting at 1 since slot 0 is the root.
        sViewsWithIds.put(R.id.tv_home_top_bar, 1);
        sViewsWithIds.put(R.id.iv_home_top_search, 2);
        sViewsWithIds.put(R.id.refresh_home, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.banner_indicator, 5);
        sViewsWithIds.put(R.id.banner_system_recommend, 6);
        sViewsWithIds.put(R.id.rv_system_recommend, 7);
        sViewsWithIds.put(R.id.rv_random_recommend, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by parameter position, not slot number: banner comes from slot 4, while
        // tvHomeTopBar, slot 1, is passed last.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[4]
            , (com.youth.banner.indicator.DrawableIndicator) bindings[5]
            , (com.youth.banner.Banner) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag attaches this binding to it for later
        // DataBindingUtil.getBinding lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables; any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (count 0), so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
