/*
 * Bottom-sheet dialog with a cancel button and a delete button. create stores the fragment manager
 * that show later uses, and setOnDeleteClickListener supplies the delete action. onViewCreated
 * then attaches both handlers: cancel only dismisses the dialog, and delete runs the supplied
 * listener.
 */
package com.zalsaria.live.ui.register.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.databinding.PhotosDelDialogBinding;

public class PhotoDelDialog extends BaseBottomDialogFragment<PhotosDelDialogBinding> {
    View.OnClickListener clickListener;

    @Override
    public int setRootView() {
        return R.layout.photos_del_dialog;
    }

    public static PhotoDelDialog create(FragmentManager fragmentManager) {
        PhotoDelDialog photoDialog = new PhotoDelDialog();
        // show relies on this manager, so an instance built without create has none to show on.
        photoDialog.setFragmentManger(fragmentManager);
        return photoDialog;
    }

    /**
     * Must be called before the view is created, because the listener is read only once, in
     * onViewCreated.
     */
    public void setOnDeleteClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvCancelBtn.setOnClickListener(v -> onCancelClick(v));
        // If no listener was set, clickListener is null and the delete button gets no action.
        mBinding.tvDelBtn.setOnClickListener(clickListener);
    }


    public PhotoDelDialog show() {
        // Returns this so a caller can chain the call after create, for example create(fm).show().
        show(mFragmentManager);
        return this;
    }

    private void onCancelClick(View v) {
        dismiss();
    }
}
