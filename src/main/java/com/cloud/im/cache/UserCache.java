/*
 * Saves UserInfo objects through UserRepository and reads them back by uid or user type,
 * converting with toPO and fromPO. A single lazily built instance is shared. A missing user gives
 * null, while a type query always gives a list, possibly empty.
 */
package com.cloud.im.cache;

import com.cloud.im.storage.entity.IMUserPO;
import com.cloud.im.store.dao.UserRepository;
import com.cloud.im.message.UserInfo;

import java.util.ArrayList;
import java.util.List;

/***
 * 用户信息的存储和读取
 */
public class UserCache {

    private UserCache() {
        store = UserRepository.getInstance();
    }


    private UserRepository store;
    private static volatile UserCache instance; // 单例实例

    public static void reset() {
        instance = null;
    }

    /**
     * Double-checked locking on the volatile field builds one instance even when threads race.
     */
    public static UserCache getInstance() {
        if (instance == null) {
            synchronized (UserCache.class) {
                if (instance == null) {
                    instance = new UserCache();
                }
            }
        }
        return instance;
    }

    /***
     * 保存用户信息
     */
    public void update(UserInfo user) {
        // A null user is ignored without error.
        if (user != null) {
           store.saveOrUpdate(user.toPO());
        }
    }

    /***
     * 根据id获取用户信息
     */
    public UserInfo getUser(long uid) {

        IMUserPO po = store.getUser(uid);
        if (po != null) {
            return UserInfo.fromPO(po);
        }
        // Unlike CallQuotaCache.getCallQuota, this returns null when no record exists.
        return null;
    }

    /***
     * 根据类型获取用户列表
     */
    public List<UserInfo> getUsersByType(int userType) {

        // The user type is passed unchanged; a null result from the store becomes an empty list.
        List<IMUserPO> record = store.getUsersByType(userType);
        List<UserInfo> userList = new ArrayList<>();
        if (record != null) {
            for (IMUserPO item: record) {
                userList.add(UserInfo.fromPO(item));
            }
        }
        return userList;
    }
}
