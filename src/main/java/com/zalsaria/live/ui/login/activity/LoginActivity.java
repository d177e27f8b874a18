/*
 * Quick login and Google sign-in both end in login(), which keeps the account, login type and
 * credential in fields and sends only the account and type to the presenter. The presenter answers
 * through requestSucceed, the error callbacks and loadRequestCompleted. The kept fields reach
 * RegisterInfo only when the server reports the account as unknown. A normal success stores the
 * token and user in AppPrefs, opens Home and closes this screen.
 */
package com.zalsaria.live.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.LoginActivityBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.login.contract.LoginPresenter;
import com.zalsaria.live.ui.login.contract.LoginView;
import com.zalsaria.live.ui.login.presenter.LoginPresenterImpl;
import com.zalsaria.live.ui.register.activity.RegisterFirstNameActivity;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.bean.RegisterInfo;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Sign-in screen: Google sign-in or a quick login with this device's id. A known account is
 * stored and opens Home; one the server does not know starts the registration steps with the
 * account kept in RegisterInfo.
 */
public class LoginActivity extends BaseMvpActivity<LoginActivityBinding, LoginPresenter, LoginView> implements LoginView {

    /** Login types sent with the account; RegisterPhotosActivity reads 3 as the quick login. */
    public static final int TYPE_GOOGLE = 2;
    public static final int TYPE_QUICK = 3;

    /**
     * Request code that onActivityResult matches to pick out the Google sign-in result.
     */
    private static final int REQUEST_GOOGLE = 9001;
    /** The server's answer to a login with an account it does not know yet. */
    private static final int CODE_NOT_REGISTERED = 10003;

    /**
     * Values from the latest login call, read back only in the not-registered branch of
     * requestSucceed.
     */
    private String account;
    private int loginType;
    /**
     * The Google ID token, or an empty string for the quick login.
     */
    private String credential;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Signs the Google account out, so the next Google login asks for an account again.
     */
    public static void GoogleSingOut(String clientId) {
        // Uses the app context from ResourceUtils, so it needs no activity; signOut's returned
        // task is not awaited.
        GoogleSignIn.getClient(ResourceUtils.getContext(), googleOptions(clientId)).signOut();
    }

    private static GoogleSignInOptions googleOptions(String clientId) {
        // Asks Google for an ID token issued for clientId and for the email, on top of the default
        // sign-in profile.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
    }

    @Override
    protected int getContentView() {
        return R.layout.login_activity;
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected boolean needCheckIMConnect() {
        // This screen opts out of the base class's IM connection check.
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        systemBar();
        // Both buttons share onClick, which branches on the view id.
        mBinding.tvQuickLogin.setOnClickListener(this::onClick);
        mBinding.tvGoogleLogin.setOnClickListener(this::onClick);
        // Analytics event logged each time the view is set up.
        MobclickAgent.onEvent(this, "login_page_show");
    }

    private void onClick(View view) {
        if (view.getId() == R.id.tv_quick_login) {
            // The device id serves as the account; there is no credential.
            login(ScreenUtils.getDeviceId(this), TYPE_QUICK, "");
        } else if (view.getId() == R.id.tv_google_login) {
            // Opens Google's account picker; the answer comes back to onActivityResult under
            // REQUEST_GOOGLE.
            startActivityForResult(GoogleSignIn.getClient(this, googleOptions(getString(R.string.google_client_id)))
                    .getSignInIntent(), REQUEST_GOOGLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Called first, so the base class still sees every result, including those that are not
        // Google's.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GOOGLE) {
            return;
        }
        try {
            // getResult throws ApiException when sign-in fails or is cancelled; otherwise the
            // account id and ID token go to login.
            GoogleSignInAccount googleAccount = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            login(googleAccount.getId(), TYPE_GOOGLE, googleAccount.getIdToken());
        } catch (ApiException e) {
            // The progress bar has not been shown yet on this path, so only the toast is needed.
            ToastPopupUtils.show(false, e.getMessage(), R.drawable.toast_false);
        }
    }

    /**
     * The fields are saved before the request because the presenter is given only the account and
     * type, and the not-registered branch needs all three.
     */
    private void login(String account, int type, String credential) {
        this.account = account;
        this.loginType = type;
        this.credential = credential;
        // Hidden again by loadRequestCompleted or showErrorNetwork.
        mBinding.progress.setVisibility(View.VISIBLE);
        mPresenter.login(account, type);
    }

    @Override
    public void requestSucceed(ApiResponse<RegisterBean> response) {
        RegisterBean bean = response.getData();
        // Checked before the 200 test below, which would otherwise turn this code into an error
        // toast.
        if (response.getCode() == CODE_NOT_REGISTERED) {
            RegisterInfo registerInfo = RegisterInfo.getInstance();
            registerInfo.account = account;
            registerInfo.loginType = loginType;
            registerInfo.credential = credential;
            // This screen is not finished, so backing out of registration returns here.
            RegisterFirstNameActivity.start(this, 0);
            return;
        }
        // Any other non-200 code, or a 200 without data, shows the server's message.
        if (response.getCode() != 200 || bean == null) {
            ToastPopupUtils.show(false, response.getMsg(), R.drawable.toast_false);
            return;
        }
        // Token and user are stored before Home opens, so Home can read them.
        AppPrefs.getInstance().setToken(bean.getToken());
        AppPrefs.getInstance().setUserInfo(bean.getUser());
        HomeActivity.start(this);
        // Finished so that Back from Home does not return to login.
        finish();
    }

    @Override
    public void showLoadingError() {
        // Unlike showErrorNetwork, this leaves the progress bar as it is.
        ToastPopupUtils.show(false, getString(R.string.network_error), R.drawable.toast_false);
    }

    @Override
    public void showErrorNetwork() {
        mBinding.progress.setVisibility(View.GONE);
        ToastPopupUtils.show(false, getString(R.string.network_error), R.drawable.toast_false);
    }

    @Override
    public void loadRequestCompleted() {
        mBinding.progress.setVisibility(View.GONE);
    }
}
