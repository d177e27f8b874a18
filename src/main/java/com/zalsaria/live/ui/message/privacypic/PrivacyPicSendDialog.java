/*
 * Previews an image message before it is sent and lets the user send it either as a paid private
 * picture or for free. create packs the IMMessage and a diamond price into the fragment arguments.
 * onViewCreated unpacks them, locks the dialog against back and outside touches, sizes the preview
 * box from the picture's stored width and height, and loads the bitmap through the IM ImageLoader.
 * The two send buttons only forward to listeners set by the caller, close just dismisses, and the
 * window covers the whole screen.
 */
package com.zalsaria.live.ui.message.privacypic;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgPrivacyPicEntity;
import com.cloud.im.ui.image.ImageLoadCallback;
import com.cloud.im.ui.image.ImageLoader;
import com.cloud.im.util.SystemInfoUtils;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.ImPrivacyPicSendDialogBinding;

public class PrivacyPicSendDialog extends BaseDialogFragment<ImPrivacyPicSendDialogBinding> {


    /**
     * While either send listener is null, its button does nothing and the dialog stays open.
     */
    private View.OnClickListener sendPrivacyClickListener;
    private View.OnClickListener sendFreeClickListener;
    private IMMessage message;
    /**
     * Price in diamonds, read back from the arguments and inserted into the tips text.
     */
    private int diamond;

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onSendPrivacyClick(View v) {
        if (sendPrivacyClickListener != null) {
            sendPrivacyClickListener.onClick(v);
        }
    }

    private void onSendFreeClick(View v) {
        if (sendFreeClickListener != null) {
            sendFreeClickListener.onClick(v);
        }
    }


    public static PrivacyPicSendDialog create(FragmentManager fragmentManager, IMMessage message, int diamond) {
        PrivacyPicSendDialog dialog = new PrivacyPicSendDialog();
        Bundle bundle = new Bundle();
        // Fragment arguments are restored by the framework when the dialog is recreated, so the
        // message and price travel in the bundle rather than in fields.
        bundle.putSerializable("message", message);
        bundle.putInt("diamond", diamond);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
    }


    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            message = (IMMessage) arguments.getSerializable("message");
            diamond = arguments.getInt("diamond");
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                // 禁止返回键默认行为
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }



        final MsgExtensionData extensionData = message.extensionData;
        // Only privacy-picture extensions get a preview. Any other extension type leaves the image
        // view untouched and loads nothing.
        if (extensionData instanceof MsgPrivacyPicEntity) {
            MsgPrivacyPicEntity extensionImageData = (MsgPrivacyPicEntity) extensionData;
            int width = extensionImageData.width;
            int heigh = extensionImageData.heigh;
            // A zero or negative dimension is treated as an unknown size, and the check also keeps
            // the divisions below from dividing by zero.
            if (width > 0 && heigh > 0) {
                 // 图片框容器宽度
            int shortSide = (int) SystemInfoUtils.dpToPx(180.0f);
            // 图片框容器最大宽度
            int maxLongSide = (int) SystemInfoUtils.dpToPx(240.0f);

            // The shorter side is fixed at 180dp and the longer side scales with the aspect ratio,
            // capped at 240dp. Once the cap applies, the box no longer keeps the picture's ratio.
            ViewGroup.LayoutParams layoutParams = mBinding.imMsgImage.getLayoutParams();
            if (heigh >= width) {
                layoutParams.width = shortSide;
                // Multiplying by 1.0f makes the division float math, so the ratio is not truncated
                // before the final cast. For example, 600x900 gives 180 * 900 / 600 = 270dp,
                // capped to 240dp, while 900x1000 gives 200dp and stays uncapped.
                layoutParams.height = (int) (shortSide * heigh * 1.0f / width);
                layoutParams.height = Math.min(layoutParams.height, maxLongSide);
            } else {
                layoutParams.height = shortSide;
                // This mirrors the portrait case: 800x400 gives width 180 * 800 / 400 = 360dp,
                // capped to 240dp, with height 180dp. A square picture takes the portrait branch
                // and ends up 180x180dp.
                layoutParams.width = (int) (shortSide * width * 1.0f / heigh);
                layoutParams.width = Math.min(layoutParams.width, maxLongSide);
            }
            } else {
                ViewGroup.LayoutParams layoutParams = mBinding.imMsgImage.getLayoutParams();
                // With the size unknown, the view takes the bitmap's own size once the bitmap
                // arrives.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Loads from the local path or the file id. Only onBitmapReady does any work, so file
            // saving, progress and errors leave the preview as the layout draws it.
            ImageLoader.getInstance()
                    .load(extensionImageData.localPath, extensionImageData.fileId, new ImageLoadCallback() {

                @Override
                public void onFileSaved(String path) {
                }

                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    mBinding.imMsgImage.setImageBitmap(bitmap);
                }

                @Override
                public void onError() {
                }

                @Override
                public void onProgress(int current, boolean isComplete) {
                }
            });
        }

        // Formats the diamond count into the tips string resource.
        mBinding.tips.setText(String.format(getString(R.string.im_pricacy_pic_send_tips), diamond));

        mBinding.ivClose.setOnClickListener(this::onCloseClick);
        mBinding.sendPrivacy.setOnClickListener(this::onSendPrivacyClick);
        mBinding.sendFree.setOnClickListener(this::onSendFreeClick);
    }

    @Override
    public int setRootView() {
        return R.layout.im_privacy_pic_send_dialog;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Same window setup as the invite dialog, but with MATCH_PARENT height so the window fills
        // the whole screen. Zero decor padding and the transparent ColorDrawable let the layout's
        // own background cover it.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(dialogWindow);
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    public void setSendFreeClickListener(View.OnClickListener sendFreeClickListener) {
        this.sendFreeClickListener = sendFreeClickListener;
    }

    public void setSendPrivacyClickListener(View.OnClickListener sendPrivacyClickListener) {
        this.sendPrivacyClickListener = sendPrivacyClickListener;
    }

    @Override
    public PrivacyPicSendDialog show() {
        // Shows through the manager that create passed to setFragmentManger, and returns this for
        // chaining.
        show(mFragmentManager);
        return this;
    }
}
