/*
 * Binds a LocalImgText model to the item layout: the title goes into the title TextView, and the
 * image view is only exposed by id. setModel sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, and it writes the title when bit
 * 0x1 or 0x2 is set. The constructor sets 0x2 through invalidateAll, so the first pass writes the
 * title.
 */
package com.zalnonix.love.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnonix.love.R;

public class ItemMyFirstItemBindingImpl extends ItemMyFirstItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the image view's id to slot 2 of the three-slot bindings array that mapBindings
        // fills; slot 0 is the root and slot 1 the title.
        sViewsWithIds.put(R.id.item_my_first_pic, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts as all ones, so hasPendingBindings reports true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemMyFirstItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMyFirstItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.itemMyFirstTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit; bit 0x2 still makes
                // executeBindings re-read the model.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.model (2) is accepted, and any other id returns false without changing the
        // binding. A value of another type fails the cast with a ClassCastException.
        if (com.zalnonix.love.BR.model == variableId) {
            setModel((com.zalnonix.love.data.model.LocalImgText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zalnonix.love.data.model.LocalImgText Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalnonix.love.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnonix.love.data.model.LocalImgText model = mModel;
        java.lang.String modelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves modelTitle null, and setText then receives null.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemMyFirstTitle, modelTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
