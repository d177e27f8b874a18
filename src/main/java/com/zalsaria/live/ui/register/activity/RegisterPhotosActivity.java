/*
 * Lets the user fill up to nine photo slots, then either registers a new account or saves the
 * photos to an existing profile. Tapping a slot stores its index in slotIndex, and bindSlotViews
 * maps that index to the slot's image, status-mark and progress views. A picked image is
 * size-checked, shown as a preview, compressed and uploaded, either through an OBS client or
 * through the presenter, and the returned URL lands in the matching path field. Continue or Skip
 * joins the filled paths into one comma-separated string. When start_type is 0 that string goes
 * into a register call, and when it is 1 or 2 it goes into an updateInfo request. The isClick flag
 * ignores every tap while an upload runs, so the bound slot views stay on the uploading slot until
 * its result arrives.
 */
package com.zalsaria.live.ui.register.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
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
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.PhotosActivityBinding;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.zalsaria.live.glide.GlideImageLoader;
import com.zalsaria.live.imagepicker.ImagePicker;
import com.zalsaria.live.imagepicker.bean.ImageItem;
import com.zalsaria.live.imagepicker.ui.ImageGridActivity;
import com.zalsaria.live.imagepicker.view.CropImageView;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.AppInfo;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ProxyConfig;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.bean.RegisterInfo;
import com.zalsaria.live.ui.register.dialog.PhotoDelDialog;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterContract;
import com.zalsaria.live.ui.register.view.RegisterView;
import com.zalsaria.live.video.SnapVerifyActivity;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectResult;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.runtime.Permission;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements RegisterView so the register and upload results come back to this screen, and
 * CustomAdapt so isBaseOnWidth and getSizeInDp set how layouts are scaled.
 */
public class RegisterPhotosActivity extends BaseMvpActivity<PhotosActivityBinding, RegisterContract, RegisterView> implements RegisterView, CustomAdapt {

    /**
     * These fields point at one slot's views at a time. Because click ignores taps while isClick
     * is false, they still refer to the uploading slot when a success or failure callback updates
     * them.
     */
    private ImageView slotImage, slotStatusMark;
    private ProgressBar slotProgress;
    /**
     * Slot index chosen by the last tap, 0 to 8. bindSlotViews, setSlotUrl and deletePhotoView all
     * act on this slot. Any other value leaves the views and paths untouched.
     */
    private int slotIndex;
    /**
     * Comes from the "start_type" extra written by getStartIntent, and is 0 when the extra is
     * missing. Value 0 is registration. Values 1 and 2 preload meInfo's photos and save through
     * requestEditor, and 2 also shows the audit tip text.
     */
    private int start_type;
    /**
     * Uploaded photo URLs for slots 0 to 8, in that order. Null or empty means the slot is empty.
     * setSlotUrl and initSetImg fill them, and deletePhotoView resets a slot to "".
     */
    private String path0, path1, path2, path3, path4, path5, path6, path7, path8;
    private ImagePicker imagePicker;
    /**
     * Holds the last picker result and is null before the first pick. It is handed back to
     * ImageGridActivity as EXTRA_IMAGES on the next launch. Only element 0 is ever read.
     */
    List<ImageItem> images;
    private MeInfo meInfo;
    private RegisterInfo registerInfo;
    private PhotoDelDialog photoDelDialog;
    /**
     * Holds the updateInfo request started by requestEditor. handleUpdateError and onDestroy
     * dispose it.
     */
    private io.reactivex.disposables.Disposable subscribe;
    /**
     * Holds the OBS upload subscription, stored in onSubscribe, so onDestroy can dispose it.
     */
    private io.reactivex.disposables.Disposable mDisposable;
    /**
     * hwOBSPut creates a new client for each upload, and onError or onComplete closes it.
     */
    private ObsClient obsClient;
    /**
     * The extension of the picked file, or "jpg" when it has none. hwOBSPut puts it at the end of
     * the object name.
     */
    private String fileType = "jpg";
    /**
     * The object key of the current OBS upload. onNext uses it again to build the slot URL as the
     * file-info domain followed by this key.
     */
    private String IMAGE_DATA_NAME = "";
    /**
     * The quality given to Compressor. onActivityResult sets it before every compression: 100 in
     * the stricter branch and 50 otherwise.
     */
    private int quality = 80;
    /**
     * startLoading sets this to false. It becomes true again one second after a success, or at
     * once on a failure callback.
     */
    private boolean isClick = true;

    @Override
    protected RegisterContract initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.photos_activity;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth returning false, layouts on this screen are scaled so that the screen
        // height equals 667 dp.
        return 667f;
    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        systemBar();
        // With no extra the value is 0, which selects the registration branch below.
        start_type = getIntent().getIntExtra("start_type", 0);
        meInfo = MeInfo.getInstance();
        if (start_type == 1) {
            // initSetImg reads meInfo, so the assignment above has to come first.
            initSetImg();
            // In both edit modes the progress row is hidden and Skip is removed. This means
            // submitPhotos(1) is reachable only while registering.
            mBinding.llProgress.setVisibility(View.INVISIBLE);
            mBinding.tvSkipBtn.setVisibility(View.GONE);
        } else if (start_type == 2) {
            initSetImg();
            mBinding.llProgress.setVisibility(View.INVISIBLE);
            mBinding.tvSkipBtn.setVisibility(View.GONE);
            mBinding.tvText.setText(R.string.register_photos_audit_tips);
            // The audit tip is drawn in red only in mode 2.
            mBinding.tvText.setTextColor(Color.parseColor("#FD5068"));
        } else {
            mBinding.llProgress.setVisibility(View.VISIBLE);
            mBinding.tvSkipBtn.setVisibility(View.VISIBLE);
            // 埋点：进入页面
            MobclickAgent.onEvent(this, "login_photo_page_show");
        }
        // registerInfo is set up in every mode, but its fields are sent only by the register calls
        // in submitPhotos.
        registerInfo = RegisterInfo.getInstance();
        imagePicker = ImagePicker.getInstance();
        // ImagePicker is a shared instance, so the options set below take effect on the next
        // ImageGridActivity launch from showSelect.
        imagePicker.setImageLoader(new GlideImageLoader());
        // Every clickable view goes through click, so the isClick guard covers slots, Continue,
        // Skip and Back alike.
        mBinding.rlImgHome.setOnClickListener(v -> click(v));
        mBinding.rlImg1.setOnClickListener(v -> click(v));
        mBinding.rlImg2.setOnClickListener(v -> click(v));
        mBinding.rlImg3.setOnClickListener(v -> click(v));
        mBinding.rlImg4.setOnClickListener(v -> click(v));
        mBinding.rlImg5.setOnClickListener(v -> click(v));
        mBinding.rlImg6.setOnClickListener(v -> click(v));
        mBinding.rlImg7.setOnClickListener(v -> click(v));
        mBinding.rlImg8.setOnClickListener(v -> click(v));
        mBinding.tvContinueBtn.setOnClickListener(v -> click(v));
        mBinding.imgBack.setOnClickListener(v -> click(v));
        mBinding.tvSkipBtn.setOnClickListener(v -> click(v));

        imagePicker.setShowCamera(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        int screen_width = getResources().getDisplayMetrics().widthPixels;
        // The crop frame is full screen width and 16:9 tall. For example, 1080 px wide gives
        // (int)(1080 × 16 / 9) = 1920 px. The 360 × 640 output below has the same 9:16 shape.
        int cropHeight = (int) (getResources().getDisplayMetrics().widthPixels * 16.0f / 9);
        imagePicker.setFocusWidth(screen_width);
        imagePicker.setFocusHeight(cropHeight);
        imagePicker.setOutPutX(360);
        imagePicker.setOutPutY(640);
        // Multi-select is on, but onActivityResult uses only the first returned item.
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);

        isShowContinue();
        // Attribution values are copied from AppPrefs here, because both register() calls in
        // submitPhotos read them from registerInfo.
        registerInfo.statusValue = AppPrefs.getInstance().getStatusValue();
        registerInfo.mediaSource = AppPrefs.getInstance().getMediaSource();
        registerInfo.campaign = AppPrefs.getInstance().getCampaign();
        // These are fallbacks for fields that are still empty, so the register call never sends a
        // blank nickname, age or gender.
        if (TextUtils.isEmpty(registerInfo.nickname)) {
            registerInfo.nickname = "Face Chat";
        }
        if (TextUtils.isEmpty(registerInfo.age)) {
            registerInfo.age = "25";
        }
        if (TextUtils.isEmpty(registerInfo.gender)) {
            registerInfo.gender = "1";
        }
        LogUtils.info("AppFlayer ", AppPrefs.getInstance().getMediaSource() + "-"
                + AppPrefs.getInstance().getCampaign() + "-" + AppPrefs.getInstance().getStatusValue());
    }

    /**
     * Called after a Glide preview is ready, after an upload succeeds, after a delete, and from
     * initSetImg.
     */
    public void isShowContinue() {
        // Enabling follows which slot views show a drawable, not which paths are filled. A local
        // preview therefore enables Continue before its upload ends. submitPhotos(0) still refuses
        // when no path is set.
        if (mBinding.imgIcon.getDrawable() != null || mBinding.imgIcon1.getDrawable() != null || mBinding.imgIcon2.getDrawable() != null
                || mBinding.imgIcon3.getDrawable() != null || mBinding.imgIcon4.getDrawable() != null || mBinding.imgIcon5.getDrawable() != null
                || mBinding.imgIcon6.getDrawable() != null || mBinding.imgIcon7.getDrawable() != null || mBinding.imgIcon8.getDrawable() != null) {
            mBinding.tvContinueBtn.setBackgroundResource(R.drawable.bg_continue_enabled);
            mBinding.tvContinueBtn.setEnabled(true);
        } else {
            mBinding.tvContinueBtn.setBackgroundResource(R.drawable.bg_continue_disabled);
            mBinding.tvContinueBtn.setEnabled(false);
        }
    }

    /**
     * mode 0 is Continue and needs at least one uploaded path. mode 1 is Skip and registers even
     * with no photos, sending an empty string. Example: path0 = "a" and path2 = "c", others empty,
     * give "a,c" with stringSize 2.
     */
    public void submitPhotos(int mode) {
        // The list order fixes the order of URLs in the joined string, so slot 0 always comes
        // first among the filled slots.
        List<String> stringList = new ArrayList<>();
        stringList.add(path0);
        stringList.add(path1);
        stringList.add(path2);
        stringList.add(path3);
        stringList.add(path4);
        stringList.add(path5);
        stringList.add(path6);
        stringList.add(path7);
        stringList.add(path8);
        StringBuffer stringBuffer = new StringBuffer();
        int stringSize = 0;
        for (int i = 0; i < stringList.size(); i++) {
            if (!TextUtils.isEmpty(stringList.get(i))) {
                // A comma is added only before the second and later entries, so the string never
                // starts or ends with a comma.
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                    stringBuffer.append(stringList.get(i));
                } else {
                    stringBuffer.append(stringList.get(i));
                }
                stringSize++;
            }
        }
        if (mode == 0) {
            if (stringSize > 0) {
                // Mode 1 clears and then sets the joined string on meInfo, and marks status 3 so
                // handleUpdateResponse takes the edit-profile branch. It also calls finish right
                // after starting the request.
                if (start_type == 1) {
                    meInfo.setImgStr("");
                    meInfo.setImgStr(stringBuffer.toString());
                    meInfo.setStatus(3);
                    requestEditor();
                    LogUtils.info("meInfo setimg ", meInfo.getImgStr());
                    finish();
                } else if (start_type == 2) {
                    meInfo.setImgStr("");
                    meInfo.setImgStr(stringBuffer.toString());
                    meInfo.setStatus(4);
                    requestEditor();
                    LogUtils.info("meInfo setimg ", meInfo.getImgStr());
                } else {
                    // The channel code from ScreenUtils is sent when it is non-empty. Otherwise
                    // "GOOGLE" is sent.
                    registerInfo.photos = stringBuffer.toString();
                    mPresenter.register(registerInfo.account, registerInfo.loginType, registerInfo.credential,
                            registerInfo.statusValue, registerInfo.mediaSource, registerInfo.campaign, registerInfo.nickname, registerInfo.age, registerInfo.gender, registerInfo.photos, !TextUtils.isEmpty(ScreenUtils.getChannelCode(getApplicationContext())) ? ScreenUtils.getChannelCode(getApplicationContext()) : "GOOGLE");
                }
            } else {
                ToastPopupUtils.show(false, getString(R.string.photo_add_tips), R.drawable.toast_false);
            }
        } else {
            // Skip with no filled slot sends photos as "". With some filled slots it sends the
            // same joined string that Continue would.
            if (stringSize <= 0) {
                registerInfo.photos = "";
            } else {
                registerInfo.photos = stringBuffer.toString();
            }
            mPresenter.register(registerInfo.account, registerInfo.loginType, registerInfo.credential,
                    registerInfo.statusValue, registerInfo.mediaSource, registerInfo.campaign, registerInfo.nickname, registerInfo.age, registerInfo.gender, registerInfo.photos, !TextUtils.isEmpty(ScreenUtils.getChannelCode(getApplicationContext())) ? ScreenUtils.getChannelCode(getApplicationContext()) : "GOOGLE");
        }
    }

    private void click(View v) {
        // Every tap is dropped while an upload is in progress, including Back and Skip.
        if (!isClick) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvSkipBtn:
                // Skip runs only when ObjectUtils.isFastClick(2000L) returns false, so a second
                // quick tap does not send another register call.
                if (!ObjectUtils.isFastClick(2000L)) {
                    submitPhotos(1);
                    MobclickAgent.onEvent(this, "login_photo_skip");
                }
                break;
            case R.id.rlImgHome:
                // slotIndex must be set before showSelect, because showSelect binds the slot views
                // from it and the picker result later reuses it.
                slotIndex = 0;
                showSelect();
                break;
            case R.id.rlImg1:
                slotIndex = 1;
                showSelect();
                break;
            case R.id.rlImg2:
                slotIndex = 2;
                showSelect();
                break;
            case R.id.rlImg3:
                slotIndex = 3;
                showSelect();
                break;
            case R.id.rlImg4:
                slotIndex = 4;
                showSelect();
                break;
            case R.id.rlImg5:
                slotIndex = 5;
                showSelect();
                break;
            case R.id.rlImg6:
                slotIndex = 6;
                showSelect();
                break;
            case R.id.rlImg7:
                slotIndex = 7;
                showSelect();
                break;
            case R.id.rlImg8:
                slotIndex = 8;
                showSelect();
                break;
            // Continue has no fast-click filter. Its enabled state comes from isShowContinue.
            case R.id.tvContinueBtn:
                submitPhotos(0);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the delete dialog only when the tapped slot shows an image and more than one path is
     * filled. The last remaining photo can only be replaced through the picker, never deleted.
     * bindSlotViews must run first so slotImage is the tapped slot's view.
     */
    private void showSelect() {
        bindSlotViews();
        // An empty slot, meaning its image has no drawable, goes straight to the picker.
        if (slotImage.getDrawable() != null) {
            List<String> stringList = new ArrayList<>();
            stringList.add(path0);
            stringList.add(path1);
            stringList.add(path2);
            stringList.add(path3);
            stringList.add(path4);
            stringList.add(path5);
            stringList.add(path6);
            stringList.add(path7);
            stringList.add(path8);
            StringBuffer stringBuffer = new StringBuffer();
            int stringSize = 0;
            for (int i = 0; i < stringList.size(); i++) {
                if (!TextUtils.isEmpty(stringList.get(i))) {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(",");
                        stringBuffer.append(stringList.get(i));
                        stringSize++;
                    } else {
                        stringSize++;
                        stringBuffer.append(stringList.get(i));
                    }
                }
            }
            LogUtils.info("stringBuffer -- ", stringBuffer.toString() + "--length--" + stringSize);
            if (stringSize > 1) {
                photoDelDialog = PhotoDelDialog.create(getSupportFragmentManager());
                photoDelDialog.show();
                // The delete listener acts on slotIndex, which is still the slot tapped to open
                // this dialog.
                photoDelDialog.setOnDeleteClickListener(v -> onDeletePhotoClicked(v));
            } else {
                // When only one path is filled, tapping its slot opens the picker so the photo can
                // be replaced.
                Intent intent = new Intent(RegisterPhotosActivity.this, ImageGridActivity.class);
                intent.putExtra(ImagePicker.EXTRA_IMAGES, (Serializable) images);
                // Request code 100 is the only code onActivityResult accepts.
                startActivityForResult(intent, 100);
            }
        } else {
            Intent intent = new Intent(RegisterPhotosActivity.this, ImageGridActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGES, (Serializable) images);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebinds the slot views to slotIndex, which was set before the picker was launched.
        // Everything below uses those views.
        bindSlotViews();
        // Other result codes, such as a cancelled picker, skip all of this with no message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                // Only the first picked image is used, even though multi-select is enabled.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                File f = new File(images.get(0).path);
                long appFileSize = 0;
                try {
                    // If getFileSize throws, appFileSize stays 0, which fails the lower bound in
                    // both branches and shows the too-small message.
                    appFileSize = ProxyConfig.getFileSize(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.longInfo("images", appFileSize);
                // Mode 1 with user type 5 uses quality 100 and accepts 153600 to 5242880 bytes.
                // Every other case uses quality 50 and accepts 51200 to 5242880 bytes. For
                // example, a 100 KB file is rejected here but accepted in the else branch.
                if (start_type == 1 && AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                    quality = 100;
                    if (appFileSize < 153600) {//150kb
                        ToastPopupUtils.show(false, getString(R.string.photo_too_small), R.drawable.toast_false);
                    } else if (appFileSize > 1024 * 1024 * 5) {//5M
                        ToastPopupUtils.show(false, getString(R.string.photo_too_large), R.drawable.toast_false);
                    } else {
                        LogUtils.info("images", images.get(0).path + "---- images size ---" + String.valueOf(appFileSize / 1024));
                        // The local preview is shown before the upload starts, and the upload
                        // result then only updates the path and status mark.
                        showImg(images.get(0).path, slotImage);
                        initCompressorIO(images.get(0).path);
                    }
                } else {
                    quality = 50;
                    if (appFileSize < 51200) {//50kb
                        ToastPopupUtils.show(false, getString(R.string.photo_too_small), R.drawable.toast_false);
                    } else if (appFileSize > 1024 * 1024 * 5) {//5M
                        ToastPopupUtils.show(false, getString(R.string.photo_too_large), R.drawable.toast_false);
                    } else {
                        LogUtils.info("images", images.get(0).path + "---- images size ---" + String.valueOf(appFileSize));
                        showImg(images.get(0).path, slotImage);
                        initCompressorIO(images.get(0).path);
                    }
                }
            } else {
                ToastPopupUtils.show(false, getString(R.string.photo_none_selected), R.drawable.toast_false);
            }
        }
    }

    /**
     * Runs on an io thread through subscribeOn. It uploads the file to the bucket from the stored
     * file info under IMAGE_DATA_NAME, then emits the one result and completes.
     */
    private void putImageObject(String pathImg, ObservableEmitter e) throws Exception {
        try {
            // Any exception here other than ObsException leaves the create lambda, and RxJava
            // delivers it to onError as well.
            PutObjectResult result = obsClient.putObject(AppPrefs.getInstance().getFileInfo().getBucket(), IMAGE_DATA_NAME, new File(pathImg));
            e.onNext(result);
            e.onComplete();
        } catch (ObsException err) {
            err.printStackTrace();
            // tryOnError drops the error once onDestroy has disposed the upload, instead of
            // sending it to the global error handler.
            e.tryOnError(err);
        }
    }

    /**
     * Removing the dashes turns the 36-character UUID string into 32 hex characters, which keeps
     * object names unique for each upload.
     */
    public String getImageUUidName() {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        return uuid;
    }

    public void hwOBSPut(String pathImg) {
        // The name is set before the upload starts, and onNext reads the same field to build the
        // URL. Each call therefore overwrites the key of the previous upload.
        IMAGE_DATA_NAME = getImageUUidName() + "." + fileType;
        LogUtils.info("OBSTest config path--> ", IMAGE_DATA_NAME);
        // The access key, secret and endpoint all come from the file info stored in AppPrefs.
        obsClient = new ObsClient(AppPrefs.getInstance().getFileInfo().getAwsAccessKeyId(), AppPrefs.getInstance().getFileInfo().getAwsSecretAccessKey(), AppPrefs.getInstance().getFileInfo().getEndPoint());
        // subscribeOn moves the blocking putObject call to the io scheduler. observeOn brings the
        // callbacks back to the main thread, because they change views.
        io.reactivex.Observable.<PutObjectResult>create(e -> putImageObject(pathImg, e)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.Observer<PutObjectResult>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(PutObjectResult obj) {
                String path = obj.getObjectUrl();
                String key = obj.getObjectKey();
                LogUtils.info("OBSTest config onNext path--> ", path);
                LogUtils.info("OBSTest config --> ", path + " -- --" + key);
                MobclickAgent.onEvent(mContext, "aws_upload_success");
                LogUtils.debug("OBSTest ", IMAGE_DATA_NAME + "成功");
                // The stored URL is built from the configured domain and the object name, not from
                // the URL in the put result.
                setSlotUrl(AppPrefs.getInstance().getFileInfo().getDomain() + IMAGE_DATA_NAME);
                isShowContinue();
                slotProgress.setVisibility(View.GONE);
                slotStatusMark.setBackgroundResource(R.drawable.upload_success);
                slotStatusMark.setVisibility(View.VISIBLE);
                // After one second the success mark is hidden and taps are allowed again. In the
                // meantime the mark stays visible and isClick stays false.
                new Handler().postDelayed(() -> {
                    slotStatusMark.setVisibility(View.GONE);
                    isClick = true;
                }, 1000);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.info("OBSTest ERROR--> ", e.getMessage());
                if (obsClient != null) {
                    try {
                        obsClient.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // When the OBS upload fails, the same compressed file is uploaded through the
                // presenter instead. Its outcome goes through the RegisterView callbacks on this
                // screen.
                mPresenter.uploadAvatar(pathImg);
            }

            @Override
            public void onComplete() {
                LogUtils.info("OBSTest onComplete--> ", "onComplete");
                // The client is closed after a successful upload as well, because hwOBSPut creates
                // a new one every time.
                if (obsClient != null) {
                    try {
                        obsClient.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initCompressorIO(String path) {
        // A path without an extension falls back to "jpg" for the object name.
        if (TextUtils.isEmpty(ProxyConfig.getFileExtension(path))) {
            fileType = "jpg";
        } else {
            fileType = ProxyConfig.getFileExtension(path);
        }
        // Shows the slot's progress and blocks taps. onActivityResult has already bound the slot
        // views, which startLoading needs.
        startLoading();
        try {
            File newFile = null;
            File file = new File(path);
            id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(this);
            compressor.setQuality(quality);
            compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
            newFile = compressor.compressToFile(file);
            String newImageFilePath;
            // The compressed file is used only if it exists and has a path. Otherwise the original
            // picked file is uploaded.
            if (newFile != null && newFile.exists() && !TextUtils.isEmpty(newFile.getPath())) {
                MobclickAgent.onEvent(mContext, "aws_reduce_success");
                newImageFilePath = newFile.getPath();
            } else {
                MobclickAgent.onEvent(mContext, "aws_reduce_error");
                newImageFilePath = path;
            }
            // An upload type of exactly "obs" uses the OBS client. Any other value, including an
            // empty one, uses the presenter upload and logs a type "2" analytics event.
            if (TextUtils.equals(AppPrefs.getInstance().getFileInfo().getUploadType(), "obs")) {
                hwOBSPut(newImageFilePath);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "2");
                MobclickAgent.onEvent(SocialApplication.getContext(), "aws_uodate_use_type", map);
                if (TextUtils.isEmpty(newImageFilePath)) {
                    mPresenter.uploadAvatar(path);
                } else {
                    mPresenter.uploadAvatar(newImageFilePath);
                }
            }
            LogUtils.info("images", images.get(0).path + "---- images new size ---" + Double.valueOf(ProxyConfig.getFileSize(newFile) / 1024 + ""));
        } catch (Exception e) {
            MobclickAgent.onEvent(mContext, "aws_reduce_abnormal");
            mPresenter.uploadAvatar(path);
            e.printStackTrace();
        }
    }

    /**
     * Loads a local file with center crop and a rounded-corner transform of radius 10. The ready
     * callback asks isShowContinue to refresh the Continue button.
     */
    public void showImg(String imagePath, ImageView iv) {
        // 利用Glide加载图片
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this)
                .load(imagePath)
                .apply(new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new ImageTransformation(), new GlideRoundTransform(this, 10)));
        drawableRequestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false in both callbacks leaves Glide's own handling in place, so the
                // drawable or error is still set on iv.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                isShowContinue();
                return false;
            }
        });
        drawableRequestBuilder.into(iv);
    }

    /**
     * Stores a URL in the slot selected by slotIndex. Outside 0 to 8, the value is dropped.
     */
    private void setSlotUrl(String value) {
        LogUtils.info("path-- :", value);
        if (slotIndex == 0) {
            path0 = value;
        } else if (slotIndex == 1) {
            path1 = value;
        } else if (slotIndex == 2) {
            path2 = value;
        } else if (slotIndex == 3) {
            path3 = value;
        } else if (slotIndex == 4) {
            path4 = value;
        } else if (slotIndex == 5) {
            path5 = value;
        } else if (slotIndex == 6) {
            path6 = value;
        } else if (slotIndex == 7) {
            path7 = value;
        } else if (slotIndex == 8) {
            path8 = value;
        }
    }

    /**
     * Selects the image, status-mark and progress views for slotIndex. The slot view fields stay
     * null until this runs, and startLoading and the result callbacks all use them.
     */
    private void bindSlotViews() {
        if (slotIndex == 0) {
            slotImage = mBinding.imgIcon;
            slotStatusMark = mBinding.imgUpdate0;
            slotProgress = mBinding.progress0;
        } else if (slotIndex == 1) {
            slotImage = mBinding.imgIcon1;
            slotStatusMark = mBinding.imgUpdate1;
            slotProgress = mBinding.progress1;
        } else if (slotIndex == 2) {
            slotImage = mBinding.imgIcon2;
            slotStatusMark = mBinding.imgUpdate2;
            slotProgress = mBinding.progress2;
        } else if (slotIndex == 3) {
            slotImage = mBinding.imgIcon3;
            slotStatusMark = mBinding.imgUpdate3;
            slotProgress = mBinding.progress3;
        } else if (slotIndex == 4) {
            slotImage = mBinding.imgIcon4;
            slotStatusMark = mBinding.imgUpdate4;
            slotProgress = mBinding.progress4;
        } else if (slotIndex == 5) {
            slotImage = mBinding.imgIcon5;
            slotStatusMark = mBinding.imgUpdate5;
            slotProgress = mBinding.progress5;
        } else if (slotIndex == 6) {
            slotImage = mBinding.imgIcon6;
            slotStatusMark = mBinding.imgUpdate6;
            slotProgress = mBinding.progress6;
        } else if (slotIndex == 7) {
            slotImage = mBinding.imgIcon7;
            slotStatusMark = mBinding.imgUpdate7;
            slotProgress = mBinding.progress7;
        } else if (slotIndex == 8) {
            slotImage = mBinding.imgIcon8;
            slotStatusMark = mBinding.imgUpdate8;
            slotProgress = mBinding.progress8;
        }
    }

    /// 重置上传状态
    private void resetUploadState() {
        slotStatusMark.setVisibility(View.GONE);
        isClick = true;
    }

    /**
     * Fills the slots in edit modes from meInfo's saved URLs. Both the path fields and the
     * previews are set, so untouched photos are sent again on Continue.
     */
    private void initSetImg() {
        List<ImageView> image = new ArrayList<>();
        image.add(mBinding.imgIcon);
        image.add(mBinding.imgIcon1);
        image.add(mBinding.imgIcon2);
        image.add(mBinding.imgIcon3);
        image.add(mBinding.imgIcon4);
        image.add(mBinding.imgIcon5);
        image.add(mBinding.imgIcon6);
        image.add(mBinding.imgIcon7);
        image.add(mBinding.imgIcon8);
        if (meInfo.getImgsUrls().size() > 0) {
            // At most nine URLs are used. For example, 11 saved URLs fill slots 0 to 8, and the
            // last two are ignored.
            int size = meInfo.getImgsUrls().size() > 9 ? 9 : meInfo.getImgsUrls().size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    path0 = meInfo.getImgsUrls().get(i);
                } else if (i == 1) {
                    path1 = meInfo.getImgsUrls().get(i);
                } else if (i == 2) {
                    path2 = meInfo.getImgsUrls().get(i);
                } else if (i == 3) {
                    path3 = meInfo.getImgsUrls().get(i);
                } else if (i == 4) {
                    path4 = meInfo.getImgsUrls().get(i);
                } else if (i == 5) {
                    path5 = meInfo.getImgsUrls().get(i);
                } else if (i == 6) {
                    path6 = meInfo.getImgsUrls().get(i);
                } else if (i == 7) {
                    path7 = meInfo.getImgsUrls().get(i);
                } else if (i == 8) {
                    path8 = meInfo.getImgsUrls().get(i);
                }
                // 利用Glide加载图片
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this)
                        .load(meInfo.getImgsUrls().get(i))
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.ic_photo_placeholder)
                                .centerCrop()
                                .transform(new ImageTransformation(), new GlideRoundTransform(this, 10)));
                drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
                // URL i goes into image view i, so slot order on screen matches the saved order.
                drawableRequestBuilder.into(image.get(i));
            }
            List<String> stringList = new ArrayList<>();
            stringList.add(path0);
            stringList.add(path1);
            stringList.add(path2);
            stringList.add(path3);
            stringList.add(path4);
            stringList.add(path5);
            stringList.add(path6);
            stringList.add(path7);
            stringList.add(path8);
            StringBuffer stringBuffer = new StringBuffer();
            int stringSize = 0;
            for (int i = 0; i < stringList.size(); i++) {
                if (!TextUtils.isEmpty(stringList.get(i))) {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(",");
                        stringBuffer.append(stringList.get(i));
                    } else {
                        stringBuffer.append(stringList.get(i));
                    }
                    stringSize++;
                }
            }
            LogUtils.info("stringBuffer -- ", stringBuffer.toString());
            // Continue is refreshed only when at least one saved URL is non-empty. Otherwise it
            // stays in its earlier state.
            if (stringSize > 0) {
                isShowContinue();
            }
        }
    }

    /**
     * Requires bindSlotViews to have run, because the slot progress and mark fields stay null
     * until then.
     */
    public void startLoading() {
        isClick = false;
        slotProgress.setVisibility(View.VISIBLE);
        slotStatusMark.setVisibility(View.GONE);
    }

    public void loadRequestStarted() {
    }

    /**
     * Logs the register_head_country event with the device country code. registerRequestSucceed
     * logs the same event.
     */
    @Override
    public void loadRequestCompleted() {
        Map<String, String> map = new HashMap<>();
        map.put("head_country", AppInfo.getCountryCode(this));
        MobclickAgent.onEvent(this, "register_head_country", map);
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    /**
     * On code 200 the response data is the uploaded URL and is stored in the current slot. On any
     * other code the path stays unchanged, the fail mark shows and taps are allowed again.
     */
    @Override
    public void requestSucceed(ApiResponse<String> response) {
        if (response.getCode() == 200) {
            setSlotUrl(response.getData());
            isShowContinue();
            slotProgress.setVisibility(View.GONE);
            slotStatusMark.setBackgroundResource(R.drawable.upload_success);
            slotStatusMark.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> resetUploadState(), 1000);
        } else {
            slotProgress.setVisibility(View.GONE);
            slotStatusMark.setBackgroundResource(R.drawable.upload_fail);
            slotStatusMark.setVisibility(View.VISIBLE);
            isClick = true;
        }
    }

    @Override
    public void showErrorNetwork() {
        slotProgress.setVisibility(View.GONE);
        slotStatusMark.setBackgroundResource(R.drawable.upload_fail);
        slotStatusMark.setVisibility(View.VISIBLE);
        isClick = true;
    }

    @Override
    public void showLoadingError() {
        slotProgress.setVisibility(View.GONE);
        slotStatusMark.setBackgroundResource(R.drawable.upload_fail);
        slotStatusMark.setVisibility(View.VISIBLE);
        isClick = true;
    }

    /**
     * Requests the location permission group. Both the granted and denied handlers are empty, so
     * the result changes nothing here.
     */
    private void permission() {
        com.yanzhenjie.permission.runtime.PermissionRequest request = com.yanzhenjie.permission.AndPermission.with(RegisterPhotosActivity.this).runtime().permission(Permission.Group.LOCATION);
        request.onGranted(data -> {
        });
        request.onDenied(data -> {
        });
        request.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showRegisterError() {
        ToastPopupUtils.show(false, getString(R.string.network_error), R.drawable.toast_false);
    }

    @Override
    public void registerRequestError() {
        AnalyticsTracker.getInstance().trackEvent("register_failed");
        ToastPopupUtils.show(false, getString(R.string.register_failed), R.drawable.toast_false);
        if (registerInfo.loginType == 3) {
            // 快捷注册 注册失败
            MobclickAgent.onEvent(this, "login_quick_reg_error");
        }
    }

    /**
     * On code 200 this stores the token and user, sets the user id as the attribution customer id,
     * opens HomeActivity, clears the rating prompt flags and closes this screen. Code 2001 shows
     * its own message, and any other code shows the generic failure message.
     */
    @Override
    public void registerRequestSucceed(ApiResponse<RegisterBean> response) {
        if (response.getCode() == 200) {
            Map<String, String> map = new HashMap<>();
            map.put("head_country", AppInfo.getCountryCode(this));
            MobclickAgent.onEvent(this, "register_head_country", map);
            if (registerInfo.loginType == 3) {
                // 快捷注册 注册成功
                MobclickAgent.onEvent(this, "login_quick_reg_success");
            }

            AnalyticsTracker.getInstance().trackEvent("register_succ");
            AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(response.getData().getUser().getUserId()));
            AppPrefs.getInstance().setToken(response.getData().getToken());
            AppPrefs.getInstance().setUserInfo(response.getData().getUser());
            HomeActivity.start(this);
            AppPrefs.getInstance().setShowRate(0);
            AppPrefs.getInstance().setShowRateDialog(false);
            finish();
        } else if (response.getCode() == 2001) {
            AnalyticsTracker.getInstance().trackEvent("register_failed");
            ToastPopupUtils.show(false, getString(R.string.register_code_2001), R.drawable.toast_false);
        } else {
            AnalyticsTracker.getInstance().trackEvent("register_failed");
            ToastPopupUtils.show(false, getString(R.string.register_failed), R.drawable.toast_warn);
        }
    }

    @Override
    public void showRegisterErrorNetwork() {
        ToastPopupUtils.show(false, getString(R.string.network_error), R.drawable.toast_false);
    }

    /**
     * Clears the image and path of the slot in slotIndex, then dismisses the dialog and
     * recalculates Continue. Emptied paths are set to "", which the join loops skip just like
     * null.
     */
    private void deletePhotoView() {
        if (slotIndex == 0) {
            mBinding.imgIcon.setImageDrawable(null);
            mBinding.imgIcon.refreshDrawableState();
            path0 = "";
        } else if (slotIndex == 1) {
            mBinding.imgIcon1.setImageDrawable(null);
            mBinding.imgIcon1.refreshDrawableState();
            path1 = "";
        } else if (slotIndex == 2) {
            mBinding.imgIcon2.setImageDrawable(null);
            mBinding.imgIcon2.refreshDrawableState();
            path2 = "";
        } else if (slotIndex == 3) {
            mBinding.imgIcon3.setImageDrawable(null);
            mBinding.imgIcon3.refreshDrawableState();
            path3 = "";
        } else if (slotIndex == 4) {
            mBinding.imgIcon4.setImageDrawable(null);
            mBinding.imgIcon4.refreshDrawableState();
            path4 = "";
        } else if (slotIndex == 5) {
            mBinding.imgIcon5.setImageDrawable(null);
            mBinding.imgIcon5.refreshDrawableState();
            path5 = "";
        } else if (slotIndex == 6) {
            mBinding.imgIcon6.setImageDrawable(null);
            mBinding.imgIcon6.refreshDrawableState();
            path6 = "";
        } else if (slotIndex == 7) {
            mBinding.imgIcon7.setImageDrawable(null);
            mBinding.imgIcon7.refreshDrawableState();
            path7 = "";
        } else if (slotIndex == 8) {
            mBinding.imgIcon8.setImageDrawable(null);
            mBinding.imgIcon8.refreshDrawableState();
            path8 = "";
        }
        if (photoDelDialog != null) {
            photoDelDialog.dismiss();
        }
        isShowContinue();
    }

    private void onDeletePhotoClicked(View view) {
        deletePhotoView();
    }

    /**
     * Sends the joined photo string together with meInfo's user name and birthday. It also adds a
     * random UUID and the current time in milliseconds, and passes null for the other two fields.
     * The response is handled on the main thread.
     */
    private void requestEditor() {
        subscribe = ApiClient.getApi()
                .updateInfo(null, meInfo.getImgStr(), meInfo.getUserName(), null,
                        meInfo.getBirthday(), UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleUpdateResponse(response), error -> handleUpdateError(error));
    }

    /**
     * meInfo status was set in submitPhotos: 3 for start_type 1 and 4 for start_type 2. Status 4
     * opens SnapVerifyActivity only for user type 6 with auth status 12, or for auth status 10 with
     * any user type. Otherwise the screen stays open.
     */
    private void handleUpdateResponse(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            if (meInfo.getStatus() == 3) {
                MobclickAgent.onEvent(this, "login_photo_continue_succ");
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                ToastPopupUtils.show(false, getString(R.string.photo_update_success), R.drawable.toast_true);
            } else if (meInfo.getStatus() == 4) {
                AnchorProfile anchorProfile = AppPrefs.getInstance().getUserInfo();
                if ((anchorProfile.getUserType() == 6 && anchorProfile.getAuditStep() == 12) || anchorProfile.getAuditStep() == 10) {
                    startActivity(new Intent(RegisterPhotosActivity.this, SnapVerifyActivity.class));
                    finish();
                }
            }
        } else {
            if (meInfo.getStatus() == 3) {
                MobclickAgent.onEvent(this, "login_photo_continue_fail");
                ToastPopupUtils.show(false, getString(R.string.operation_failed), R.drawable.toast_warn);
            } else if (meInfo.getStatus() == 4) {
                ToastPopupUtils.show(false, getString(R.string.operation_failed), R.drawable.toast_warn);
            }
        }
    }

    /**
     * Shows a toast and disposes the request. Unlike the non-200 branch of handleUpdateResponse,
     * it does not depend on meInfo's status.
     */
    private void handleUpdateError(Throwable t) throws Exception {
        ToastPopupUtils.show(false, getString(R.string.photo_update_error), R.drawable.toast_false);
        RxUtils.dispose(subscribe);
    }

    public static void start(Context context, int typeData) {
        context.startActivity(getStartIntent(context, typeData));
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity, such as the application context.
     */
    public static Intent getStartIntent(Context context, int typeData) {
        Intent intent = new Intent(context, RegisterPhotosActivity.class)
                .putExtra("start_type", typeData);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Dismisses the dialog with state loss allowed, because state may already be saved at this
     * point. It also disposes both the updateInfo and the OBS subscriptions, so no callback
     * touches views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoDelDialog != null) {
            photoDelDialog.dismissAllowingStateLoss();
        }
        if (subscribe != null) {
            RxUtils.dispose(subscribe);
        }
        if (mDisposable != null) {
            RxUtils.dispose(mDisposable);
        }
    }

}
