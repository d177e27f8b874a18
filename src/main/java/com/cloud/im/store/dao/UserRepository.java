/*
 * Gives process-wide access to locally stored user records through a DAO taken from the database
 * session of the uid logged in when the instance is created. getInstance builds it lazily with
 * double-checked locking, and clearInstance drops it so the next call opens the DAO for the uid
 * logged in at that time. saveOrUpdate merges incoming profile data into an existing row or
 * inserts a new one.
 */
package com.cloud.im.store.dao;

import com.cloud.im.IMClientManager;
import com.cloud.im.db.dao.IMUserPODao;
import com.cloud.im.storage.DaoSessionFactory;
import com.cloud.im.storage.entity.IMUserPO;
import com.cloud.im.util.ObjectChecks;

import java.util.List;

public class UserRepository {

    private IMUserPODao userDao;

    private UserRepository() {
        // The DAO is bound once here, so a change of logged-in uid has no effect until
        // clearInstance is called.
        userDao = DaoSessionFactory.getInstance(IMClientManager.getInstance().getUid()).getDaoSession().getIMUserPODao();
    }

    /**
     * Declared volatile so the double-checked lazy initialization publishes a fully constructed
     * instance to other threads.
     */
    private static volatile UserRepository instance;

    public static void clearInstance() {
        instance = null;
    }

    public static UserRepository getInstance() {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null)
                    instance = new UserRepository();
            }
        }
        return instance;
    }


    /**
     * Merges field by field: blank strings and a gender or user type of 0 or less keep the stored
     * value, while vip is always overwritten, so an incoming false clears it. A new row is
     * inserted only when none has this uid.
     */
    public void saveOrUpdate(IMUserPO userPO) {
        if (userPO == null) {
            return;
        }
        IMUserPO selfInfo = userDao.queryBuilder().where(IMUserPODao.Properties.Uid.eq(userPO.getUid())).build().unique();
        if (selfInfo != null) {
            if (ObjectChecks.isNotBlank(userPO.getNickname())) {
                selfInfo.setNickname(userPO.getNickname());
            }
            if (ObjectChecks.isNotBlank(userPO.getAvatar())) {
                selfInfo.setAvatar(userPO.getAvatar());
            }
            if (ObjectChecks.isNotBlank(userPO.getSignature())) {
                selfInfo.setSignature(userPO.getSignature());
            }
            if (userPO.getGender() > 0) {
                selfInfo.setGender(userPO.getGender());
            }
            if (ObjectChecks.isNotBlank(userPO.getBirthday())) {
                selfInfo.setBirthday(userPO.getBirthday());
            }
            if (ObjectChecks.isNotBlank(userPO.getCountry())) {
                selfInfo.setCountry(userPO.getCountry());
            }
            if (ObjectChecks.isNotBlank(userPO.getCountryIcon())) {
                selfInfo.setCountryIcon(userPO.getCountryIcon());
            }
            selfInfo.setVip(userPO.isVip());

            if (userPO.getUserType() > 0) {
                selfInfo.setUserType(userPO.getUserType());
            }
            userDao.update(selfInfo);
        } else {
            userDao.insertOrReplace(userPO);
        }
    }

    public IMUserPO getUser(long uid) {
        // Returns null when no row has this uid; unique() expects at most one matching row.
        return userDao.queryBuilder().where(IMUserPODao.Properties.Uid.eq(uid))
                .build().unique();
    }

    public List<IMUserPO> getUsersByType(int userType) {
        return userDao.queryBuilder().where(IMUserPODao.Properties.UserType.eq(userType))
                .build().list();
    }


}
