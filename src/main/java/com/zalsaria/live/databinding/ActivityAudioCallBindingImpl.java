/*
 * Concrete binding for activity_audio_call that wires three included layouts into the parent's
 * rebind cycle. Static tables tell mapBindings which slots hold the included bindings and the
 * img_full view. The constructor casts those slots into the base fields and registers each
 * included binding with setContainedBinding. After that, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to all three children, and onFieldChange
 * turns a change reported by a child into a bit in mDirtyFlags so the parent rebinds.
 */
package com.zalsaria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsaria.live.R;

public class ActivityAudioCallBindingImpl extends ActivityAudioCallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots: 0 for the root, 1 to 3 for the included layouts and 4 for
        // img_full. setIncludes on index 0 says the includes sit directly under the root view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_video_calling", "include_video_passive_calling", "include_voice_connected"},
            new int[] {1, 2, 3},
            new int[] {com.zalsaria.live.R.layout.include_video_calling, com.zalsaria.live.R.layout.include_video_passive_calling, com.zalsaria.live.R.layout.include_voice_connected});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_full, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAudioCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAudioCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields, one per included binding, which onFieldChange
        // indexes as 0 to 2. Slot 3 goes to includeConnected and slot 2 to includePassiveCalling,
        // because the casts follow the parameter order.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (com.zalsaria.live.databinding.IncludeVideoCallingBinding) bindings[1]
            , (com.zalsaria.live.databinding.IncludeVoiceConnectedBinding) bindings[3]
            , (com.zalsaria.live.databinding.IncludeVideoPassiveCallingBinding) bindings[2]
            );
        // A contained child forwards its rebind requests to this binding instead of scheduling
        // them alone.
        setContainedBinding(this.includeCalling);
        setContainedBinding(this.includeConnected);
        setContainedBinding(this.includePassiveCalling);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, which marks the whole binding dirty. The children are invalidated
                // too, so executeBindings has fresh work to run on each.
                mDirtyFlags = 0x8L;
        }
        includeCalling.invalidateAll();
        includePassiveCalling.invalidateAll();
        includeConnected.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child can have work pending while this binding's own flags are clear, so each child is
        // asked in turn.
        if (includeCalling.hasPendingBindings()) {
            return true;
        }
        if (includePassiveCalling.hasPendingBindings()) {
            return true;
        }
        if (includeConnected.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down keeps the children's LiveData observers tied to the same
        // lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        includeCalling.setLifecycleOwner(lifecycleOwner);
        includePassiveCalling.setLifecycleOwner(lifecycleOwner);
        includeConnected.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order in which the children were counted, not the slot order:
        // 0 is includeConnected, 1 is includePassiveCalling and 2 is includeCalling. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeConnected((com.zalsaria.live.databinding.IncludeVoiceConnectedBinding) object, fieldId);
            case 1 :
                return onChangeIncludePassiveCalling((com.zalsaria.live.databinding.IncludeVideoPassiveCallingBinding) object, fieldId);
            case 2 :
                return onChangeIncludeCalling((com.zalsaria.live.databinding.IncludeVideoCallingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeConnected(com.zalsaria.live.databinding.IncludeVoiceConnectedBinding includeConnected, int fieldId) {
        // Only fieldId 0 marks the child dirty. For example, a change on includeConnected sets bit
        // 0x1 and returns true, which makes ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePassiveCalling(com.zalsaria.live.databinding.IncludeVideoPassiveCallingBinding includePassiveCalling, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCalling(com.zalsaria.live.databinding.IncludeVideoCallingBinding includeCalling, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings at once, within this pass, rather
        // than on the child's own schedule.
        executeBindingsOn(includeCalling);
        executeBindingsOn(includePassiveCalling);
        executeBindingsOn(includeConnected);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include_voice_connected
        flag 1 (0x2L): include_video_passive_calling
        flag 2 (0x4L): include_calling
        flag 3 (0x8L): null
    flag mapping end*/
}
