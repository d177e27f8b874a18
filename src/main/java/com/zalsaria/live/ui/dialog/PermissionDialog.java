/*
 * Shows a full-screen dialog that back and outside touches cannot dismiss. It has one row each for
 * the microphone, camera, storage and floating-window (overlay) permissions, and each row's
 * selected state mirrors whether that permission is held. Tapping a row requests just that
 * permission through AndPermission; the grant or deny callback then updates the row, and every
 * grant callback calls checkCloseable, which dismisses only when all of them are held. The OK
 * button requests the three runtime groups at once and then always asks for overlay. Instances
 * come from create, whose arguments bundle onViewCreated needs before it wires any view.
 */
package com.zalsaria.live.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.DialogPermissionBinding;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.audio.floatview.FloatViewController;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.overlay.OverlayRequest;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import java.util.List;

public class PermissionDialog extends BaseDialogFragment<DialogPermissionBinding> {
    private View.OnClickListener onClickListener;

    public PermissionDialog() {
    }


    /**
     * Grant callback for the camera row; after marking the row it runs checkCloseable, because
     * this grant may be the last one missing.
     */
    private void onCameraGranted(List<String> permissions) {
        mBinding.cameraLayout.setSelected(true);
        checkCloseable();
    }

    /**
     * Only clears the row's selected state; the dialog stays open.
     */
    private void onCameraDenied(List<String> permissions) {
        mBinding.cameraLayout.setSelected(false);
    }

    private void requestCameraPermission(View v) {
        // AndPermission is started from the host activity, so the tap is ignored when there is
        // none or it is being destroyed or finishing; every request method and checkCloseable
        // repeats this guard.
        if (getLifecycleActivity() == null || getLifecycleActivity().isDestroyed() || getLifecycleActivity().isFinishing())
            return;

        PermissionRequest request = AndPermission.with(getLifecycleActivity())
                .runtime()
                .permission(Manifest.permission.CAMERA);
        request.onGranted(this::onCameraGranted);
        request.onDenied(this::onCameraDenied);
        request.start();
    }

    private void onStorageGranted(List<String> permissions) {
        mBinding.storageLayout.setSelected(true);
        checkCloseable();
    }

    private void onStorageDenied(List<String> permissions) {
        mBinding.storageLayout.setSelected(false);
    }

    private void requestStoragePermission(View v) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isDestroyed() || getLifecycleActivity().isFinishing())
            return;

        // Both storage permissions go in one request, and the row counts as granted only when both
        // are held, matching the check in onViewCreated.
        PermissionRequest request = AndPermission.with(getLifecycleActivity())
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.onGranted(this::onStorageGranted);
        request.onDenied(this::onStorageDenied);
        request.start();
    }

    private void onMicGranted(List<String> permissions) {
        mBinding.micLayout.setSelected(true);
        checkCloseable();
    }

    // Closes the dialog once every runtime permission and the floating window permission are granted.
    private void checkCloseable() {
        if (getLifecycleActivity() == null || getLifecycleActivity().isDestroyed() || getLifecycleActivity().isFinishing())
            return;

        // Runtime permissions are checked against the context and overlay against the activity;
        // microphone, camera, both storage permissions and overlay must all be held, otherwise
        // nothing happens and the dialog stays up.
        if (AndPermission.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) && FloatViewController.getInstance().hasOverlayPermission(getLifecycleActivity())) {
            // Sets the show-permission flag to false before dismissing, the same step the close
            // button takes.
            AppPrefs.getInstance().setShowPermissionDialog(false);
            dismiss();
        }
    }

    /**
     * The bundle is empty but non-null, and that non-null value is what onViewCreated tests before
     * binding listeners.
     */
    public static PermissionDialog create(FragmentManager fragmentManager) {
        PermissionDialog fragment = new PermissionDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.setFragmentManger(fragmentManager);
        return fragment;
    }


    /**
     * Overlay requests report through a Void callback, so there is no permission list; only the
     * row state changes before checkCloseable.
     */
    private void onFloatingGranted(Void result) {
        mBinding.floatingLayout.setSelected(true);
        checkCloseable();
    }

    private void onFloatingDenied(Void result) {
        mBinding.floatingLayout.setSelected(false);
    }

    private void requestFloatingPermission(View v) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isDestroyed() || getLifecycleActivity().isFinishing())
            return;

        OverlayRequest request = AndPermission.with(getLifecycleActivity())
                .overlay();
        request.onGranted(this::onFloatingGranted);
        request.onDenied(this::onFloatingDenied);
        request.start();
    }

    /**
     * Granted path after the bulk runtime request: it only checks whether the dialog can close and
     * leaves the rows as they are.
     */
    private void onOverlayCheckDone(Void result) {
        checkCloseable();
    }

    private void requestOverlayThenCheck(List<String> permissions) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isDestroyed() || getLifecycleActivity().isFinishing())
            return;

        OverlayRequest request = AndPermission.with(getLifecycleActivity())
                .overlay();
        request.onGranted(this::onOverlayCheckDone);
        // A refused overlay here leaves the dialog open without further action.
        request.onDenied(denied -> {});
        request.start();
    }

    /**
     * Runs when a runtime group in the bulk request was refused; the overlay prompt still appears,
     * but neither outcome touches the rows or checkCloseable.
     */
    private void requestOverlaySilently(List<String> permissions) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isDestroyed() || getLifecycleActivity().isFinishing())
            return;

        OverlayRequest request = AndPermission.with(getLifecycleActivity())
                .overlay();
        request.onGranted(result -> {});
        request.onDenied(denied -> {});
        request.start();
    }

    // Requests the runtime permission groups, then the floating window permission whatever the outcome.
    private void requestAllPermissions(View v) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isDestroyed() || getLifecycleActivity().isFinishing())
            return;

        // Uses AndPermission group constants rather than the single permission strings that the
        // per-row requests use.
        PermissionRequest request = AndPermission.with(getLifecycleActivity())
                .runtime()
                .permission(
                    com.yanzhenjie.permission.runtime.Permission.Group.MICROPHONE,
                    com.yanzhenjie.permission.runtime.Permission.Group.CAMERA,
                    com.yanzhenjie.permission.runtime.Permission.Group.STORAGE
                );
        // Either runtime outcome leads on to an overlay request, but only the granted path can end
        // in a dismiss, and neither path updates the rows.
        request.onGranted(this::requestOverlayThenCheck);
        request.onDenied(this::requestOverlaySilently);
        request.start();
    }

    private void onMicDenied(List<String> permissions) {
        mBinding.micLayout.setSelected(false);
    }


    /**
     * Lets the user leave without granting anything; the show-permission flag is still set to
     * false.
     */
    private void onCloseClick(View v) {
        AppPrefs.getInstance().setShowPermissionDialog(false);
        dismiss();
    }

    private void requestMicPermission(View v) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isDestroyed() || getLifecycleActivity().isFinishing())
            return;

        PermissionRequest request = AndPermission.with(getLifecycleActivity())
                .runtime()
                .permission(Manifest.permission.RECORD_AUDIO);
        request.onGranted(this::onMicGranted);
        request.onDenied(this::onMicDenied);
        request.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the app's dialog theme applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.locate_me_dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Back is blocked in two ways: setCancelable stops the normal cancel, and the key
            // listener returns true for KEYCODE_BACK, which consumes the key.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

            // Rows start out reflecting permissions already held, so only unselected rows need
            // tapping.
            if (getLifecycleActivity() != null && !getLifecycleActivity().isDestroyed() && !getLifecycleActivity().isFinishing()) {
                mBinding.micLayout.setSelected(AndPermission.hasPermissions(getLifecycleActivity(), Manifest.permission.RECORD_AUDIO));
                mBinding.cameraLayout.setSelected(AndPermission.hasPermissions(getLifecycleActivity(), Manifest.permission.CAMERA));
                mBinding.storageLayout.setSelected(AndPermission.hasPermissions(getLifecycleActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                mBinding.floatingLayout.setSelected(FloatViewController.getInstance().hasOverlayPermission(getLifecycleActivity()));
            }

            // Each row requests only its own permissions, and the OK button requests all of them
            // together.
            mBinding.micLayout.setOnClickListener(this::requestMicPermission);
            mBinding.cameraLayout.setOnClickListener(this::requestCameraPermission);
            mBinding.storageLayout.setOnClickListener(this::requestStoragePermission);
            mBinding.floatingLayout.setOnClickListener(this::requestFloatingPermission);
            mBinding.tvOk.setOnClickListener(this::requestAllPermissions);

            mBinding.ivClose.setOnClickListener(this::onCloseClick);

        }
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Stretches the window to MATCH_PARENT on both axes with no decor padding; configWindow
        // from the base class runs on the window before the attributes are applied.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            // A ColorDrawable built with no color is fully transparent, so only the layout itself
            // draws.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Shows on mFragmentManager, set through setFragmentManger in create, and returns this for
     * chaining.
     */
    @Override
    public PermissionDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_permission;
    }
}
