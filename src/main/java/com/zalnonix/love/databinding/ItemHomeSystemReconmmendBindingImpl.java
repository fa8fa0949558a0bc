/*
 * Concrete binding for a recommendation item. It shows the SystemRecommend model's job-and-salary
 * and nickname, and makes the red frame view visible or invisible based on model.isCheck().
 * setModel marks bit 0x1 and invalidateAll bit 0x2. executeBindings takes the bits under the lock
 * and, if either is set, reads the three values and writes them to the views. The card group and
 * picture are found by id only and get no values here.
 */
package com.zalnonix.love.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnonix.love.R;

public class ItemHomeSystemReconmmendBindingImpl extends ItemHomeSystemReconmmendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 4 and 5 of the 6-slot array hold the id-found card and picture. Indices 0 to 3
        // hold the root layout, the red frame, the nickname text and the job-salary text.
        sViewsWithIds.put(R.id.item_card_pic_group, 4);
        sViewsWithIds.put(R.id.item_iv_user_pic, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Every bit set at first; the constructor's invalidateAll then leaves 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeSystemReconmmendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeSystemReconmmendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clears the lookup tags of the tagged views only; the id-found views at 4 and 5 are left
        // untouched.
        this.itemTvJobSalary.setTag(null);
        this.itemTvNickName.setTag(null);
        this.itemViewRedFrame.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is the model; any other id returns false.
        boolean variableSet = true;
        // 2: model
        if (2 == variableId) {
            setModel((com.zalnonix.love.data.model.SystemRecommend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zalnonix.love.data.model.SystemRecommend Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock means a setModel during this
            // pass queues a new pass instead of being wiped.
            mDirtyFlags = 0;
        }
        com.zalnonix.love.data.model.SystemRecommend model = mModel;
        java.lang.String modelJobAndSalary = null;
        // These defaults apply when the model is null: both texts are set from null and modelCheck
        // stays false, so the frame ends up INVISIBLE.
        boolean modelCheck = false;
        java.lang.String modelNickName = null;
        int itemViewRedFrameAndroidVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.jobAndSalary
                    modelJobAndSalary = model.getJobAndSalary();
                    // read model.nickName
                    modelNickName = model.getNickName();
                    // read model.check
                    modelCheck = model.isCheck();
                }
            // Records the chosen branch in the local dirtyFlags copy only; the visibility below is
            // computed from modelCheck directly.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelCheck) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.check ? View.VISIBLE : View.INVISIBLE
                itemViewRedFrameAndroidVisibility = (modelCheck) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Same 0x3 mask as the read, so the views are written exactly when the values were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTvJobSalary, modelJobAndSalary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTvNickName, modelNickName);
            // Example: check true gives View.VISIBLE, while check false or a null model gives
            // View.INVISIBLE. INVISIBLE hides the frame but keeps its space, so neighbouring views
            // do not shift as they would with GONE.
            this.itemViewRedFrame.setVisibility(itemViewRedFrameAndroidVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
