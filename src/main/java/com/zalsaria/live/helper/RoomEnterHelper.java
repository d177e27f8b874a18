/*
 * Shows a loading dialog while asking the server how the user can enter a room, then opens the
 * matching screen. prepareAndEnterRoom calls prepareRoom and, on success, starts AudioRoomActivity
 * for an existing room or CreateRoomActivity with the prepare data; enterRoomById loads room info
 * and starts CreateRoomActivity with it. Failed responses and errors show an operation-failed
 * toast. Every handler dismisses the dialog and disposes the one shared request handle, and the
 * dialog's dismiss listener disposes it too, so dismissing the dialog early stops a pending
 * request's handlers.
 */
package com.zalsaria.live.helper;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.PrepareRoomResponse;
import com.zalsaria.live.network.model.RoomInfo;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.audio.CreateRoomActivity;
import com.zalsaria.live.widget.CommonLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class RoomEnterHelper {
    /**
     * One handle serves both flows; the showing-dialog check keeps a second request from starting
     * while one is pending.
     */
    private Disposable disposable;

    private static final RoomEnterHelper instance = new RoomEnterHelper();

    /**
     * Created with the FragmentManager of the call that shows it. A new call replaces it unless it
     * is still showing.
     */
    private CommonLoadingDialog loadingDialog;

    public static RoomEnterHelper getInstance() {
        return instance;
    }

    /**
     * Disposing on dismiss stops a request still pending from reaching its handlers.
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        RxUtils.dispose(disposable);
    }

    private void onRoomPrepared(ApiResponse<PrepareRoomResponse> response) throws Exception {
        if (ObjectUtils.isSuccess(response) && response.getData() != null) {
            long roomId = response.getData().getRoomId();
            int roomType = response.getData().getRoomType();
            // A positive room id means the user already has a room and enters it directly; zero or
            // below sends them to create one with the prepare data.
            if (roomId > 0) {
                // This event is logged only when an existing room is entered.
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_enter_own_room");
                AudioRoomActivity.start(SocialApplication.getContext(), roomId, roomType);
            } else {
                CreateRoomActivity.start(SocialApplication.getContext(), response.getData());
            }
        } else {
            // Covers both a failed response and a successful one with null data.
            String msg = ResourceUtils.getResources().getString(R.string.operation_failed);
            ToastPopupUtils.show(false, msg, R.drawable.toast_false);
        }

        // Runs on both branches so the dialog does not stay up after an answer.
        loadingDialog.dismissAllowingStateLoss();
        RxUtils.dispose(disposable);
    }

    /**
     * Errors get the same toast as a failed response, then the same cleanup.
     */
    private void onPrepareError(Throwable throwable) throws Exception {
        String msg = ResourceUtils.getResources().getString(R.string.operation_failed);
        ToastPopupUtils.show(false, msg, R.drawable.toast_false);

        loadingDialog.dismissAllowingStateLoss();
        RxUtils.dispose(disposable);
    }

    private void onRoomInfoDismiss(DialogInterface dialogInterface) {
        RxUtils.dispose(disposable);
    }

    /**
     * Unlike onRoomPrepared, a successful room info response always leads to CreateRoomActivity.
     */
    private void onRoomInfoLoaded(ApiResponse<RoomInfo> response) throws Exception {
        if (ObjectUtils.isSuccess(response) && response.getData() != null) {
            CreateRoomActivity.start(SocialApplication.getContext(), response.getData());
        } else {
            String msg = ResourceUtils.getResources().getString(R.string.operation_failed);
            ToastPopupUtils.show(false, msg, R.drawable.toast_false);
        }

        loadingDialog.dismissAllowingStateLoss();
        RxUtils.dispose(disposable);
    }

    private void onRoomInfoError(Throwable throwable) throws Exception {
        String msg = ResourceUtils.getResources().getString(R.string.operation_failed);
        ToastPopupUtils.show(false, msg, R.drawable.toast_false);

        loadingDialog.dismissAllowingStateLoss();
        RxUtils.dispose(disposable);
    }

    /**
     * Needs a usable FragmentManager only when a new dialog is created; the showing dialog from an
     * earlier call is kept otherwise.
     */
    public void prepareAndEnterRoom(FragmentManager fragmentManager) {
        if (loadingDialog == null || !loadingDialog.isShow()) {
            loadingDialog = CommonLoadingDialog.create(fragmentManager);
            // Only the creating caller's listener is attached. Both listeners dispose the same field,
            // so the effect matches whichever method created the dialog.
            loadingDialog.setOnDisMissListener(dialogInterface -> onDialogDismiss(dialogInterface));
        }
        // A showing dialog means a request is already pending, so this call does nothing.
        if (loadingDialog.isShow()) return;
        loadingDialog.show();
        disposable = ApiClient.getInstance()
                .prepareRoom(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRoomPrepared(response),
                        throwable -> onPrepareError(throwable));
    }

    /**
     * Same flow as prepareAndEnterRoom, but it requests room info for the given room id and uses
     * its own dismiss handler.
     */
    public void enterRoomById(FragmentManager fragmentManager, long roomId) {
        if (loadingDialog == null || !loadingDialog.isShow()) {
            loadingDialog = CommonLoadingDialog.create(fragmentManager);
            loadingDialog.setOnDisMissListener(dialogInterface -> onRoomInfoDismiss(dialogInterface));
        }
        if (loadingDialog.isShow()) return;
        loadingDialog.show();
        disposable = ApiClient.getInstance()
                .roomInfo(UUID.randomUUID().toString(), System.currentTimeMillis(), roomId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRoomInfoLoaded(response),
                        throwable -> onRoomInfoError(throwable));
    }

    private RoomEnterHelper() {
    }
}
