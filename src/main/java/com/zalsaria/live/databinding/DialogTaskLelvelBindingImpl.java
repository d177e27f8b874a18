/*
 * Builds the concrete binding for dialog_task_lelvel by finding its eight id-carrying views in one
 * tree walk and passing them to the abstract parent. There are no variables and no observed
 * fields. The dirty bit is set by the constructor and invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings, and a rebind changes no view.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class DialogTaskLelvelBindingImpl extends DialogTaskLelvelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        // Slots start at 1 because slot 0 holds the root; eight ids plus the root give the 9 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.llText, 1);
        sViewsWithIds.put(R.id.taskLevelTitleTv, 2);
        sViewsWithIds.put(R.id.taskLevelDesTv, 3);
        sViewsWithIds.put(R.id.llImage, 4);
        sViewsWithIds.put(R.id.taskLevelBgIv, 5);
        sViewsWithIds.put(R.id.taskLevelLogoIv, 6);
        sViewsWithIds.put(R.id.anchorLevelTv, 7);
        sViewsWithIds.put(R.id.levelCloseIv, 8);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * All bits set, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public DialogTaskLelvelBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // One walk of the tree fills a 9-slot array by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogTaskLelvelBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are reordered to the parent's alphabetical parameters: slot 7 (anchorLevelTv) goes
        // first and slot 2 (taskLevelTitleTv) last. A view of another class throws
        // ClassCastException at its cast.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root tag, then setRootTag marks this binding on the root for later bind()
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit under the lock shared with the reader and clearer of
                // the flags, then a rebind is requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; any id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
}
