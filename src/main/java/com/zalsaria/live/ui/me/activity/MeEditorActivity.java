/*
 * Shows the user's profile (name, gender, birthday, about text, email and interest tags) from the
 * MeInfo singleton and saved preferences, and opens a separate screen for each row. Those screens
 * report back through EventBus strings handled in onMessageEvent: name, birthday and tag-choice
 * events refresh the rows and save name and birthday to the server, a tags event only refreshes,
 * and an email event saves the email behind a loading dialog. Each server response, and leaving
 * the screen, posts EVENT_ME_UPDATE_USER_INFO. meInfo's status picks which analytics event an
 * update reports and is reset to 0 after each response.
 */
package com.zalsaria.live.ui.me.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.MeEditorActivityBinding;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.me.bean.SettingsInfo;
import com.zalsaria.live.ui.register.activity.RegisterBirthdayActivity;
import com.zalsaria.live.ui.register.activity.RegisterEmailActivity;
import com.zalsaria.live.ui.register.activity.RegisterFirstNameActivity;
import com.zalsaria.live.widget.CommonLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * subscribe holds whichever update request was started last, because the name/birthday and email
 * requests share it; tagIdsBufferName is rebuilt on each setView.
 */
public class MeEditorActivity extends BaseActivity<MeEditorActivityBinding> {

    Disposable subscribe;
    MeInfo meInfo;
    StringBuffer tagIdsBufferName;
    Drawable drawable;
    List<String> tagIds;
    CommonLoadingDialog loadingDialog;

    /**
     * 启动页面
     *
     * @param context 情境
     */
    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    /**
     * 获取开始意图
     *
     * @param context 情境
     * @return {@link Intent}
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MeEditorActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 获取内容视图
     *
     * @return {@link int}
     */
    @Override
    protected int getContentView() {
        return R.layout.me_editor_activity;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 初始视图
     */
    @Override
    protected void initView() {
        systemBar();
        // All six rows route to btnClick, which switches on the view id.
        mBinding.costName.setOnClickListener(view -> btnClick(view));
        mBinding.costBirthday.setOnClickListener(view -> btnClick(view));
        mBinding.costPersonal.setOnClickListener(view -> btnClick(view));
        mBinding.imgBack.setOnClickListener(view -> btnClick(view));
        mBinding.costAbout.setOnClickListener(view -> btnClick(view));
        mBinding.costEmail.setOnClickListener(view -> btnClick(view));
        // meInfo is the shared MeInfo instance, so changes made by the other screens are visible
        // here when their events arrive.
        meInfo = MeInfo.getInstance();
        setView();
    }

    /**
     * 销毁时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only after an email update has started, hence the null check.
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
        // Leaving the screen also asks listeners to reload the user info.
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

    /**
     * 在消息事件
     *
     * @param eventMessage 事件消息
     */
    @Override
    public void onMessageEvent(String eventMessage) {
        LogUtils.info("Event id", eventMessage + "--" + meInfo.toString());
        // Events not listed here are ignored; the first four redraw the rows and then send name
        // and birthday.
        switch (eventMessage) {
            case "EVENT_ME_BIRTHDAY":
            case "EVENT_ME_USERNAME":
            case "EVENT_FULL_HOME":
            case "EVENT_ME_UPDATE_TAGS_CHOICE":
                setView();
                requestEditor();
                break;
            case "EVENT_ME_UPDATE_TAGS":
                setView();
                break;
            case "EVENT_ME_UPDATE_EMAIL":
                // The email event does not redraw first; the email row is updated only once the
                // server accepts.
                requestEditorEmail();
                break;
        }

    }

    /**
     * 请求编辑
     */
    private void requestEditor() {
        URLDecoder.decode(meInfo.getEmail());
        // Only userName and birthday are sent; the other profile fields are null, alongside a
        // fresh UUID and timestamp.
        subscribe = ApiClient.getService()
                .updateInfo(null, null, meInfo.getUserName(), null, meInfo.getBirthday(), UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onInfoUpdateResponse(response), error -> onInfoUpdateError(error));
    }

    /**
     * 当信息更新响应
     *
     * @param response 响应
     * @throws Exception 例外
     */
    private void onInfoUpdateResponse(ApiResponse response) throws Exception {
        LogUtils.info("response ", "updateInfo suc");
        // Non-200 codes count as failure. Status 1 reports the name event and 2 the birthday
        // event, while other values report nothing. Example: status 2 with code 200 logs
        // login_birth_continue_succ, and status then returns to 0.
        if (response.getCode() != 200) {
            ToastPopupUtils.show(false, getString(R.string.global_data_failure_errors), R.drawable.toast_false);
            if (meInfo.getStatus() == 1) {
                MobclickAgent.onEvent(this, "login_name_continue_fail");
            } else if (meInfo.getStatus() == 2) {
                MobclickAgent.onEvent(this, "login_birth_continue_fail");
            }
            meInfo.setStatus(0);
        } else {
            ToastPopupUtils.show(false, getString(R.string.global_updated_successfully), R.drawable.toast_true);
            if (meInfo.getStatus() == 1) {
                MobclickAgent.onEvent(this, "login_name_continue_succ");
            } else if (meInfo.getStatus() == 2) {
                MobclickAgent.onEvent(this, "login_birth_continue_succ");
            }
            meInfo.setStatus(0);
        }
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

    /**
     * 当信息更新错误时
     *
     * @param throwable throwable
     * @throws Exception 例外
     */
    private void onInfoUpdateError(Throwable throwable) throws Exception {
        // Errors leave meInfo's status as it was, unlike responses.
        RxUtils.dispose(subscribe);
        ToastPopupUtils.show(false, getString(R.string.global_data_failure_errors), R.drawable.toast_false);
    }

    /**
     * 设置视图
     */
    private void setView() {
        mBinding.tvName.setText(meInfo.getUserName());
        if (meInfo.getSex() == 1) {
            mBinding.tvGender.setText(this.getString(R.string.global_female));
        } else {
            mBinding.tvGender.setText(this.getString(R.string.top_female));
        }
        mBinding.tvBirthday.setText(meInfo.getBirthday());
        // The about text comes from the saved user info, not from meInfo.
        mBinding.tvAbout.setText(AppPrefs.getInstance().getUserInfo().getDescription());
        mBinding.tvEmailText.setText(meInfo.getEmail());

        setTagClickName();
        // The email row is shown only when the saved flag equals 1.
        if (AppPrefs.getInstance().getMeAddEmailShow() == 1) {
            mBinding.costEmail.setVisibility(View.VISIBLE);
        } else {
            mBinding.costEmail.setVisibility(View.GONE);
        }

        if (AppPrefs.getInstance().getConfigInfo().getType() == 2) {
            drawable = ResourceUtils.getDrawable(R.drawable.email_validtint);
        } else if (AppPrefs.getInstance().getConfigInfo().getType() == 3) {
            drawable = ResourceUtils.getDrawable(R.drawable.email_validtint_green);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
    }

    /**
     * 当邮件更新响应
     *
     * @param response 响应
     * @throws Exception 例外
     */
    private void onEmailUpdateResponse(ApiResponse response) throws Exception {
        LogUtils.info("response ", "updateInfo suc");
        if (response.getCode() != 200) {
            ToastPopupUtils.show(false, getString(R.string.global_data_failure_errors), R.drawable.toast_false);
            if (meInfo.getStatus() == 1) {
                MobclickAgent.onEvent(this, "login_name_continue_fail");
            } else if (meInfo.getStatus() == 2) {
                MobclickAgent.onEvent(this, "login_birth_continue_fail");
            }
            meInfo.setStatus(0);
            // The loading dialog from requestEditorEmail is closed on both branches and in the
            // error handler.
            loadingDialog.dismiss();
        } else {
            ToastPopupUtils.show(false, getString(R.string.global_updated_successfully), R.drawable.toast_true);
            if (meInfo.getStatus() == 1) {
                MobclickAgent.onEvent(this, "login_name_continue_succ");
            } else if (meInfo.getStatus() == 2) {
                MobclickAgent.onEvent(this, "login_birth_continue_succ");
            }
            meInfo.setStatus(0);
            // Only a successful response writes the email into its row.
            mBinding.tvEmailText.setText(meInfo.getEmail());
            loadingDialog.dismiss();
        }
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

    /**
     * 当电子邮件更新出错
     * @param throwable throwable
     * @throws Exception 例外
     */
    private void onEmailUpdateError(Throwable throwable) throws Exception {
        RxUtils.dispose(subscribe);
        loadingDialog.dismiss();
        ToastPopupUtils.show(false, getString(R.string.global_data_failure_errors), R.drawable.toast_false);
    }

    /**
     * 请求编辑电子邮件
     */
    private void requestEditorEmail() {
        // A new loading dialog is created for each email update and stays up until a response or
        // error arrives.
        loadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        loadingDialog.show();
        // The email stored in meInfo is URL-decoded before sending; it is the only non-null
        // profile field in this request.
        String userEmail = URLDecoder.decode(meInfo.getEmail());
        subscribe = ApiClient.getService()
                .updateInfo(userEmail, null, null, null, null, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onEmailUpdateResponse(response), error -> onEmailUpdateError(error));
    }

    /**
     * 标签点击名称
     */
    private void setTagClickName() {
        String tagName;
        // Rebuilt from empty each time, so repeated calls do not keep appending.
        tagIdsBufferName = new StringBuffer();
        Map<String, String> mapName = new HashMap<>();
        if (AppPrefs.getInstance().getTagsList() != null && AppPrefs.getInstance().getTagsList().size() > 0) {

            // Maps each tag id, as a string, to its localized text, and falls back to the server's
            // tag name when no localized text exists.
            for (SettingsInfo.TagItem itemAll : AppPrefs.getInstance().getTagsList()) {
                String localizedTagName = StringResourceHelper.getTagText(String.valueOf(itemAll.getId()));
                if (TextUtils.isEmpty(localizedTagName)) {
                    mapName.put(String.valueOf(itemAll.getId()), itemAll.getTagName());
                } else {
                    mapName.put(String.valueOf(itemAll.getId()), localizedTagName);
                }
            }
            for (int i = 0; i < meInfo.getTagIds().size(); i++) {
                // Ids are trimmed before lookup; an id missing from the map gives null, which
                // StringBuffer appends as the text "null".
                tagName = mapName.get(meInfo.getTagIds().get(i).trim());
                // Names after the first are joined with the ideographic comma. Example: ids "3"
                // and "7" mapped to "A" and "B" give "A、B".
                if (i > 0) {
                    tagIdsBufferName.append("、");
                    tagIdsBufferName.append(tagName);
                } else {
                    tagIdsBufferName.append(tagName);
                }
            }
        }
        LogUtils.debug("tagIdsBufferName", tagIdsBufferName);
        // This matches when the only chosen tag had no name and was appended as "null"; that row
        // is shown blank instead.
        if (TextUtils.equals("null", tagIdsBufferName)) {
            mBinding.tvPersonal.setText(" ");
        } else {
            mBinding.tvPersonal.setText(tagIdsBufferName);
        }
    }

    /**
     * 按钮点击
     *
     * @param v v
     */
    @SuppressLint("NonConstantResourceId")
    private void btnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cost_birthday:
                RegisterBirthdayActivity.start(this, 1);
                break;
            case R.id.cost_email:
                RegisterEmailActivity.start(this, 1);
                break;
            case R.id.cost_name:
                RegisterFirstNameActivity.start(this, 1);
                break;
            case R.id.cost_about:
                // Opens the description editor with startType 0, the mode that preloads and
                // submits the saved description.
                MeEditextActivity.start(this, 0);
                break;
            case R.id.cost_personal:
                Intent intent = new Intent(this, SingleChoiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 将日期的简单格式设置
     * 日期标准格式
     * @param date 日期
     * @return {@link String}
     */
    public String toDisplayDate(String date) {
        // Parses input in yyyyMMdd form and rewrites it as MM/dd/yyyy; a ParseException is caught
        // and printed, leaving oldDate null, so the method returns an empty string.
        SimpleDateFormat oldSdf = new SimpleDateFormat("yyyyMMdd");
        Date oldDate = null;
        try {
            oldDate = oldSdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (oldDate == null) {
            return "";
        }

        // 转换
        SimpleDateFormat newSdf = new SimpleDateFormat("MM/dd/yyyy");
        return newSdf.format(oldDate);
    }

}
