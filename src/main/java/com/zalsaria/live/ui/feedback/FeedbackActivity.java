/*
 * Runs a feedback form where the user picks a feedback type from a popup list, writes a
 * description capped at 300 characters, enters an email and attaches up to three photos. Each
 * photo goes through ImageGridActivity, a size check, WEBP compression and an upload through the
 * presenter, and the returned server path is stored in path0, path1 or path2. Submitting checks
 * the email against a regex and sends the type, text, email, comma-joined paths and orderID
 * through the presenter. Which slot a pick, delete or upload touches depends on imgID, which a
 * slot click sets; bindSlotViews must run first so that typeImg, typeUpdateImg and typeProgressBar
 * point at that slot's views.
 */
package com.zalsaria.live.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cloud.im.ui.image.GlideRoundTransform;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.databinding.FeedbackActivityBinding;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.zalsaria.live.image.PicassoImageLoader;
import com.zalsaria.live.imagepicker.ImagePicker;
import com.zalsaria.live.imagepicker.bean.ImageItem;
import com.zalsaria.live.imagepicker.ui.ImageGridActivity;
import com.zalsaria.live.imagepicker.view.CropImageView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ProxyConfig;
import com.zalsaria.live.ui.feedback.presenter.FeedbackPresenterImpl;
import com.zalsaria.live.ui.feedback.view.FeedbackPresenter;
import com.zalsaria.live.ui.feedback.view.FeedbackView;
import com.zalsaria.live.ui.register.dialog.PhotoDelDialog;
import com.zalsaria.live.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity
        extends BaseMvpActivity<FeedbackActivityBinding, FeedbackPresenter, FeedbackView>
        implements FeedbackView {
    /**
     * Written only by checkEnable, with the latest text of the description field; submission reads
     * the field directly instead.
     */
    private String description;

    /**
     * This field and typeProgressBar and typeImg are the current slot's views, assigned by
     * bindSlotViews; they stay null until a photo slot has been clicked once.
     */
    ImageView typeUpdateImg;

    ProgressBar typeProgressBar;
    ImageView typeImg;
    int imgID;
    int uploadImgID;
    ArrayAdapter adapter;
    ListView list_item;
    PopupWindow mPopupWindow;
    ImagePicker imagePicker;
    /**
     * Last picker result, handed back to ImageGridActivity as EXTRA_IMAGES on the next pick; null
     * before the first pick.
     */
    List<ImageItem> images;
    String orderID;
    /**
     * Together with path1 and path2, holds the server path returned for a slot's upload; null or
     * "" means the slot contributes nothing to the submitted list.
     */
    String path0;
    String path1;
    String path2;
    /**
     * Kept in a field so that deletePhotoView and onDestroy can dismiss the dialog that is
     * currently shown.
     */
    PhotoDelDialog photoDelDialog;

    @Override
    protected int getContentView() {
        return R.layout.feedback_activity;
    }

    @Override
    protected FeedbackPresenter initPresenter() {
        return new FeedbackPresenterImpl();
    }

    /**
     * The extra key "orderID" must match the key read in initView; a null orderID is passed
     * unchanged to submitFeedback.
     */
    public static void start(Context mContext, String orderID) {
        Intent intent = new Intent(mContext, FeedbackActivity.class);
        intent.putExtra("orderID", orderID);
        mContext.startActivity(intent);
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected void initView() {
        orderID = getIntent().getStringExtra("orderID");
        systemBar();
        initEdit();
        initClick();
        initImagePicker();
        // Runs once before any typing, so the submit button starts disabled because the
        // description is still empty.
        updateSubmitButton();
        mBinding.editEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness hides the error here; the email format is checked later, when
                // submit is clicked.
                if (!TextUtils.isEmpty(mBinding.editEmail.getText().toString())) {
                    mBinding.emailError.setVisibility(View.GONE);
                } else {
                    mBinding.emailError.setVisibility(View.VISIBLE);
                }
                updateSubmitButton();
            }

        });

    }

    private void initEdit() {

        // onTextChanged runs before afterTextChanged, so the state set by checkEnable is always
        // overridden by updateSubmitButton just after.
        mBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-counts on every change and shows the current length in tvFz.
                checkEnable(s.toString());
                Editable editable = mBinding.edit.getText();
                int len = editable.length();
                mBinding.tvFz.setText(String.valueOf(len));
                // Example: pasting text to reach 320 characters with the cursor at 320 cuts the
                // text to 300 and clamps the cursor to 300. The setText call re-enters this
                // watcher with length 300, which updates tvFz to 300 and does not truncate again,
                // so the loop stops.
                if (len > 300) {
                    ToastUtil.show(getString(R.string.mainactivity_max_lenth));
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 300);
                    mBinding.edit.setText(newStr);
                    editable = mBinding.edit.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    private void checkEnable(String description) {
        this.description = description;
        // An empty description disables the button; a non-empty one enables it, though
        // updateSubmitButton may decide otherwise later.
        mBinding.tvSubmit.setEnabled(!TextUtils.isEmpty(description));
    }

    /**
     * 监听点击
     */
    private void initClick() {
        // Gray marks the type text as the unchosen placeholder; choosing an item in the popup
        // switches it to white.
        mBinding.firstHint.setTextColor(
                getResources().getColor(R.color.color_staright_light_gray)
        );
        mBinding.firstName.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips the arrow, builds a new popup and re-evaluates the
                        // button.
                        animationIvOpen();
                        initPopuWindow();
                        updateSubmitButton();

                    }
                }
        );
        mBinding.rlImgHome.setOnClickListener(
                this::click
        );
        mBinding.rlImg1.setOnClickListener(
                this::click
        );
        mBinding.rlImg2.setOnClickListener(
                this::click
        );
        mBinding.imgBack.setOnClickListener(
                this::click
        );
        mBinding.tvSubmit.setOnClickListener(
                this::click
        );
    }

    /**
     * 处理点击
     */
    private void click(View view) {
        // imgID records which of the three photo slots (0, 1, 2) the later picker result and
        // delete apply to. An upload keeps the slot it started for in uploadImgID.
        switch (view.getId()) {
            case R.id.rl_img_home:
                imgID = 0;
                showSelect();
                break;
            case R.id.rl_img1:
                imgID = 1;
                showSelect();
                break;
            case R.id.rl_img2:
                imgID = 2;
                showSelect();
                break;
            case R.id.tv_submit:
                final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
                        ".+@.+\\.[a-z]+"
                );
                Matcher matcher = EMAIL_ADDRESS_PATTERN.matcher(mBinding.editEmail.getText().toString());
                boolean isValid = matcher.matches();
                if (isValid) {
                    LogUtils.i("Test", "--------Valid Email--------");
                    // A valid email leads straight to the feedback request; uploads that are still
                    // running are not awaited.
                    imgData();
                } else {
                    LogUtils.i("Test", "--------Invalid Email------");
                    ToastPopupUtils.show(false, getString(R.string.toast_email_is_invalid), R.mipmap.refrash);
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Binds the slot's views first, because the drawable check below and the later picker result
     * both use typeImg.
     */
    private void showSelect() {
        bindSlotViews();
        // A slot that already shows an image opens the delete dialog, and an empty slot opens the
        // picker. The joined paths below only feed the log line.
        if (typeImg.getDrawable() != null) {
            List<String> list = new ArrayList<>();
            list.add(path0);
            list.add(path1);
            list.add(path2);
            StringBuffer stringBuffer = new StringBuffer();
            int length = 0;
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i))) {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(",");
                        stringBuffer.append(list.get(i));
                        length += 1;
                    } else {
                        length += 1;
                        stringBuffer.append(list.get(i));
                    }
                }
            }
            LogUtils.i("stringBuffer -- ", stringBuffer.toString() + "--length--" + length);

            // A new dialog is created on every click. Its delete callback acts on whatever imgID
            // holds when delete is pressed.
            photoDelDialog = PhotoDelDialog.create(getSupportFragmentManager());
            photoDelDialog.show();
            photoDelDialog.setOnDeleteClickListener(this::onPhotoDelete);
        } else {
            Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGES, (Serializable) images);
            // Request code 100 is the value onActivityResult checks for.
            startActivityForResult(intent, 100);
        }
    }

    /**
     * 拼接已上传的图片路径并提交反馈
     */
    public void imgData() {
        // Joins the non-empty paths in slot order: for example path0 "a", path1 "" and path2 "c"
        // give "a,c", and all empty gives "".
        List<String> list = new ArrayList<>();
        list.add(path0);
        list.add(path1);
        list.add(path2);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i))) {
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                    stringBuffer.append(list.get(i));
                } else {
                    stringBuffer.append(list.get(i));

                }
            }
        }
        // The arguments are the type text as displayed, the description, the email, the joined
        // paths and the orderID from the intent.
        mPresenter.submitFeedback(mBinding.firstHint.getText().toString(), mBinding.edit.getText().toString(),
                mBinding.editEmail.getText().toString(), stringBuffer.toString(), orderID);
    }

    /**
     * 图片选择器设置
     */
    private void initImagePicker() {
        // These settings are applied to the instance returned by getInstance every time the screen
        // opens.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        final int width = getResources().getDisplayMetrics().widthPixels;
        // The focus box has a 9:16 ratio, for example a width of 1080 pixels gives a height of
        // 1920.
        final int height = (int) (16.0f * getResources().getDisplayMetrics().widthPixels / 9);
        imagePicker.setFocusWidth(width);
        imagePicker.setFocusHeight(height);
        // The output size of 360 by 640 keeps the same 9:16 ratio.
        imagePicker.setOutPutX(360);
        imagePicker.setOutPutY(640);
        imagePicker.setKeepScale(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
    }

    private void initPopuWindow() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.radio_button_string_first));
        list.add(getString(R.string.radio_button_string_thristd));
        list.add(getString(R.string.radio_button_string_thri));
        list.add(getString(R.string.radio_button_string_four));
        list.add(getString(R.string.radio_button_string_five));
        // The five type labels come from string resources, and the list view is inflated anew on
        // every open.
        View inflate = LayoutInflater.from(this).inflate(R.layout.feedback_popuwindow_item, null);
        list_item = inflate.findViewById(com.zalsaria.live.R.id.list_item);
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, list);
        list_item.setAdapter(adapter);
        // The popup width matches the type field, so the list lines up under it.
        mPopupWindow = new PopupWindow(inflate, mBinding.firstName.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_idename_shape_bg));
        // Focusable makes the popup take touch and key focus; any way it closes triggers
        // onDismiss, which rotates the arrow back.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animationIvClose();
            }
        });
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen label replaces the placeholder text, so the id_ph comparison in
                // updateSubmitButton now passes.
                String s = list_item.getAdapter().getItem(position).toString();
                mBinding.firstHint.setTextColor(
                        getResources().getColor(R.color.theme_color_white)
                );
                mBinding.firstHint.setText(s);
                updateSubmitButton();
                mPopupWindow.dismiss();
            }
        });
        // The popup opens 5 pixels below the type field.
        mPopupWindow.showAsDropDown(mBinding.firstName, 0, 5);
    }

    private void animationIvOpen() {
        // Rotates the arrow 180 degrees about its centre over 100 ms; fillAfter keeps it flipped
        // until animationIvClose turns it back.
        RotateAnimation animation = new RotateAnimation(0.0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(100);
        mBinding.imgFirst.startAnimation(animation);
    }

    private void animationIvClose() {
        RotateAnimation animation = new RotateAnimation(180f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(100);
        mBinding.imgFirst.startAnimation(animation);
    }

    private void updateSubmitButton() {
        // Submit is enabled only when no email error shows, the description is non-empty and the
        // type text differs from the id_ph placeholder.
        if (mBinding.emailError.getVisibility() == View.GONE
                && !TextUtils.isEmpty(mBinding.edit.getText().toString())
                && !TextUtils.equals(mBinding.firstHint.getText().toString(), getString(R.string.id_ph))) {
            mBinding.tvSubmit.setBackgroundResource(R.mipmap.update_bt);
            mBinding.tvSubmit.setEnabled(true);
        } else {
            mBinding.tvSubmit.setBackgroundResource(R.mipmap.update_bt_false);
            mBinding.tvSubmit.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, such as leaving the picker without a choice, are ignored with no
        // message. A matching code without data or with another request code shows the failure
        // toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first selected image is used.
                File file = new File(images.get(0).path);
                LogUtils.i("file path--", file.getPath());
                long fileSize = 0;
                // If the size lookup throws, fileSize stays 0, which falls under the lower limit
                // and shows the minimum-size toast.
                try {
                    fileSize = ProxyConfig.getFileSize(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.logLong("fileSize", fileSize);
                // Sizes under 10240 or over 5242880, as returned by getFileSize, are rejected
                // before any upload; for example 6000000 shows the maximum-size toast.
                if (fileSize < 10240) {
                    ToastPopupUtils.show(false, getString(R.string.toast_profile_photo_min_size), R.mipmap.refrash);
                } else if (fileSize > 5242880) {
                    ToastPopupUtils.show(false, getString(R.string.toast_profile_photo_max_size), R.mipmap.refrash);
                } else {
                    LogUtils.i("images", images.get(0).path + "---- images size ---" + String.valueOf(fileSize));
                    // The preview goes into the current slot before compression or upload is done.
                    showImg(images.get(0).path, typeImg);
                    initCompressorIO(images.get(0).path);
                }
            } else {
                ToastPopupUtils.show(false, getString(R.string.toast_failed_to_select_photograph), R.mipmap.refrash);
            }
        }

    }


    public void startLoading() {
        // Swaps the slot's status icon for its spinner; this needs the views bound by
        // bindSlotViews.
        typeProgressBar.setVisibility(View.VISIBLE);//加载显示
        typeUpdateImg.setVisibility(View.GONE);
    }

    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public void Error() {

    }

    @Override
    public void showErrorNetwork() {
        // showLoadingError below behaves the same way: both stop the spinner and show the retry
        // icon on the current slot.
        typeProgressBar.setVisibility(View.GONE);
        typeUpdateImg.setBackgroundResource(R.mipmap.refrash_loading);
        typeUpdateImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingError() {
        typeProgressBar.setVisibility(View.GONE);
        typeUpdateImg.setBackgroundResource(R.mipmap.refrash_loading);
        typeUpdateImg.setVisibility(View.VISIBLE);
    }

    /**
     * Any imgID outside 0 to 2 leaves the previously bound views in place.
     */
    private void bindSlotViews() {
        if (imgID == 0) {
            typeImg = mBinding.imgIcon;
            typeUpdateImg = mBinding.imgUpdate0;
            typeProgressBar = mBinding.progress0;
        } else if (imgID == 1) {
            typeImg = mBinding.imgIcon1;
            typeUpdateImg = mBinding.imgUpdate1;
            typeProgressBar = mBinding.progress1;
        } else if (imgID == 2) {
            typeImg = mBinding.imgIcon2;
            typeUpdateImg = mBinding.imgUpdate2;
            typeProgressBar = mBinding.progress2;
        }
    }

    @Override
    public void feedBackRequestSucceed(ApiResponse<String> apiResponse) {
        // Code 200 closes the screen after a success toast and an analytics event. Any other code
        // keeps the form open so it can be submitted again.
        if (apiResponse.getCode() == 200) {
            ToastPopupUtils.show(false, getString(R.string.toast_your_feedback_is_submitted), R.mipmap.dui);
            MobclickAgent.onEvent(this, "feedback_submit_success");
            finish();
        } else {
            ToastPopupUtils.show(false, getString(R.string.common_btn_submitt_failed), R.mipmap.refrash);
            MobclickAgent.onEvent(this, "feedback_submit_error");
        }
    }

    @Override
    public void feedBackRequestError() {
        // A failed request keeps the form and its state, so submit can simply be pressed again.
        ToastPopupUtils.show(false, getString(R.string.common_btn_submitt_failed), R.mipmap.refrash);
    }

    @Override
    public void requestSucceed(ApiResponse<String> apiResponse) {
        // The returned path is stored under the slot whose upload was last started, and the
        // indicators of the slot typeImg last pointed to are updated.
        if (apiResponse.getCode() == 200) {
            // The path is stored before the success icon shows, so a submit after this point
            // includes it.
            initPath(apiResponse.getData());
            typeProgressBar.setVisibility(View.GONE);
            typeUpdateImg.setBackgroundResource(R.drawable.upload_success);
            typeUpdateImg.setVisibility(View.VISIBLE);
            // Handler() binds to the calling thread's looper, here the UI thread; the success icon
            // disappears after 1000 ms.
            new Handler().postDelayed(() -> {
                hideUpdateImage();
            }, 1000);
        } else {
            typeProgressBar.setVisibility(View.GONE);
            // A non-200 reply stores no path, so this slot adds nothing to the submitted list.
            typeUpdateImg.setBackgroundResource(R.mipmap.refrash_loading);
            typeUpdateImg.setVisibility(View.VISIBLE);
        }
    }

    private void initPath(String path) {
        // The slot recorded when the upload started decides which of path0, path1 or path2
        // imgData will send.
        if (uploadImgID == 0) {
            path0 = path;
        } else if (uploadImgID == 1) {
            path1 = path;
        } else if (uploadImgID == 2) {
            path2 = path;
        }
    }

    private void hideUpdateImage() {
        // Hides the icon of whichever slot is bound when the delay ends.
        typeUpdateImg.setVisibility(View.GONE);
    }

    private void initCompressorIO(String path) {
        startLoading();
        // The slot is copied before upload starts, so clicking another slot while the request runs
        // does not change where initPath stores the result.
        uploadImgID = imgID;
        File compressorFile;
        try {
            Compressor compressor = new Compressor(this);
            // Compresses to WEBP at quality 50.
            compressor.setQuality(50);
            compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
            compressorFile = compressor.compressToFile(new File(path));
            String uploadPath;
            // If compression gives no usable file, the original picked file is uploaded instead.
            if (compressorFile != null && compressorFile.exists()
                    && !TextUtils.isEmpty(compressorFile.getPath())) {
                MobclickAgent.onEvent(mContext, "aws_reduce_success");
                uploadPath = compressorFile.getPath();
            } else {
                MobclickAgent.onEvent(mContext, "aws_reduce_error");
                uploadPath = path;
            }
            mPresenter.uploadImage(uploadPath);
            // Logs the compressed size divided by 1024.
            LogUtils.i("images", images.get(0).path + "---- images new size ---" + (((Number) (Double.valueOf("" + ProxyConfig.getFileSize(compressorFile) / 1024))).doubleValue()));
        } catch (Exception e) {
            // Any exception during compression falls back to uploading the original path.
            mPresenter.uploadImage(path);
            e.printStackTrace();
        }
    }

    public void showImg(String url, ImageView img) {
        // Center-crops the image, caches it on disk, then applies ImageTransformation and rounded
        // corners with radius 10.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new ImageTransformation(),
                                new GlideRoundTransform(
                                        this, 10)));
        // Both callbacks return false, so Glide goes on with its default handling and sets the
        // image or the failure on the target itself.
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        });
        requestBuilder.into(img);
    }

    private void deletePhotoView() {
        // Clearing the drawable also means the next click on this slot opens the picker, and the
        // empty path drops the photo from the submitted list.
        if (imgID == 0) {
            mBinding.imgIcon.setImageDrawable(null);
            mBinding.imgIcon.refreshDrawableState();
            path0 = "";
        } else if (imgID == 1) {
            mBinding.imgIcon1.setImageDrawable(null);
            mBinding.imgIcon1.refreshDrawableState();
            path1 = "";
        } else if (imgID == 2) {
            mBinding.imgIcon2.setImageDrawable(null);
            mBinding.imgIcon2.refreshDrawableState();
            path2 = "";
        }
        // Closes the dialog once the slot has been cleared.
        if (null != photoDelDialog) photoDelDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Allowing state loss avoids an exception when the activity state is already saved at
        // destroy time.
        if (null != photoDelDialog) photoDelDialog.dismissAllowingStateLoss();
    }

    /**
     * Matches the dialog's listener signature; the view argument is not used.
     */
    private void onPhotoDelete(View view) {
        deletePhotoView();
    }

}
