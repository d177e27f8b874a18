/*
 * Builds the setting_activity binding: the static table gives each of 39 view IDs an array slot,
 * mapBindings walks the inflated tree to fill a 40-element array, and the private constructor
 * casts each slot into the matching parent field. The root ConstraintLayout sits in slot 0 and is
 * kept only in a private field. With no variables or observed fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a single dirty bit under the
 * instance lock.
 */
package com.zalsaria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class SettingActivityBindingImpl extends SettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order IDs are put here, from 1 to 39; slot 0 belongs to the root, so a
        // new ID would take slot 40 and the count passed to mapBindings would have to grow by one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 1);
        // Snake_case IDs such as img_back, view_notice and message_notify reach the camelCase
        // fields imgBack, viewNotice and messageNotify through their slot numbers, not by name.
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.costNotice, 3);
        sViewsWithIds.put(R.id.tvTextNotice, 4);
        sViewsWithIds.put(R.id.tvUserId, 5);
        sViewsWithIds.put(R.id.view_notice, 6);
        sViewsWithIds.put(R.id.message_notify, 7);
        sViewsWithIds.put(R.id.tvTextMessage, 8);
        sViewsWithIds.put(R.id.imgMessage, 9);
        sViewsWithIds.put(R.id.costLanguage, 10);
        sViewsWithIds.put(R.id.tvTextLanguage, 11);
        sViewsWithIds.put(R.id.tvLanguage, 12);
        sViewsWithIds.put(R.id.imgLanguage, 13);
        sViewsWithIds.put(R.id.costKefu, 14);
        sViewsWithIds.put(R.id.tvTextKefu, 15);
        sViewsWithIds.put(R.id.imgKefu, 16);
        sViewsWithIds.put(R.id.costFeedback, 17);
        sViewsWithIds.put(R.id.tvTextFeedback, 18);
        sViewsWithIds.put(R.id.imgFeedback, 19);
        sViewsWithIds.put(R.id.view_feedback, 20);
        sViewsWithIds.put(R.id.costLog, 21);
        sViewsWithIds.put(R.id.tvTextLog, 22);
        sViewsWithIds.put(R.id.imgLog, 23);
        sViewsWithIds.put(R.id.view_log, 24);
        sViewsWithIds.put(R.id.costPrivacyPolicy, 25);
        sViewsWithIds.put(R.id.tvTextPrivacyPolicy, 26);
        sViewsWithIds.put(R.id.imgPrivacyPolicy, 27);
        sViewsWithIds.put(R.id.view_privacy_policy, 28);
        sViewsWithIds.put(R.id.costService, 29);
        sViewsWithIds.put(R.id.tvTextService, 30);
        sViewsWithIds.put(R.id.imgService, 31);
        sViewsWithIds.put(R.id.view_service, 32);
        sViewsWithIds.put(R.id.costDeleteAccount, 33);
        sViewsWithIds.put(R.id.view_delete_account, 34);
        sViewsWithIds.put(R.id.costSubscriptions, 35);
        sViewsWithIds.put(R.id.view_subscriptions, 36);
        sViewsWithIds.put(R.id.tvLogOutBtn, 37);
        sViewsWithIds.put(R.id.imgLogo, 38);
        sViewsWithIds.put(R.id.tvVersion, 39);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the root slot plus the 39 IDs above; mapBindings returns an array of this length,
        // so every slot number in the table must be below 40.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private SettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot numbers jump:
        // costDeleteAccount, the second view parameter, reads bindings[33] because that is the
        // slot its ID was put at; a cast that meets a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[36]
            );
        // Slot 0 holds the root view itself; it has no entry in the ID table and is stored only in
        // this private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so the
        // view can later be resolved back to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field and the root tag are set, so the rebind it requests sees a
        // fully built binding.
        invalidateAll();
    }

    /**
     * Sets only bit 0, the single flag this binding uses because no variable or observed field has
     * a bit of its own; the flag is written under the lock, and requestRebind is called after
     * leaving it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers hold, so a flag set on another thread is
        // seen here.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones value lasts only through construction: it is assigned after super() returns,
     * invalidateAll then replaces it with 1, so hasPendingBindings reports true until
     * executeBindings sets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
