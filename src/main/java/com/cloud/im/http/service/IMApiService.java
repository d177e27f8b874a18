package com.cloud.im.http.service;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpHelper;
import com.cloud.im.http.model.IMOnlineBean;
import com.cloud.im.http.model.IMServerList;

import java.util.HashMap;
import java.util.Map;

/** The IM library's calls to the backend (under IMConfig.apiBaseUrl + "im/"). */
public class IMApiService {

    private static final IMApiService INSTANCE = new IMApiService();

    public static IMApiService getInstance() {
        return INSTANCE;
    }

    /** The IM servers this user may connect to. */
    public void requestServerList(long uid, IMHttpCallback<IMServerList> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        IMHttpHelper.getAsync("im/serverList", params, callback, IMServerList.class);
    }

    /** Whether the other user of a conversation is online. */
    public void requestIsOnline(long uid, IMHttpCallback<IMOnlineBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        IMHttpHelper.getAsync("im/isOnline", params, callback, IMOnlineBean.class);
    }

    /** Reports the answer picked for a scripted question in a conversation. */
    public void requestQuestionReport(long convId, String question, String answerId, String scriptMessageId,
                                      IMHttpCallback<Object> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("convId", String.valueOf(convId));
        params.put("question", question);
        params.put("answerId", answerId);
        params.put("scriptMessageId", scriptMessageId);
        IMHttpHelper.postAsync("im/questionReport", params, callback, Object.class);
    }
}
