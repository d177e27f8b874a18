package com.cloud.im.storage;

import com.cloud.im.IMSApplication;
import com.cloud.im.db.dao.DaoMaster;
import com.cloud.im.db.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * One database per logged-in uid ("im_<uid>.db"). openSession opens it (or returns the open one),
 * release closes it; a later call for another uid closes the previous database first.
 */
public class DaoSessionFactory {

    private static DaoSessionFactory current;

    private final long uid;
    private final OpenHelper helper;
    private final DaoSession daoSession;

    private DaoSessionFactory(long uid) {
        this.uid = uid;
        this.helper = new OpenHelper("im_" + uid + ".db");
        this.daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DaoSessionFactory openSession(long uid) {
        if (current != null && current.uid != uid) {
            current.release();
        }
        if (current == null) {
            current = new DaoSessionFactory(uid);
        }
        return current;
    }

    public static DaoSessionFactory getInstance(long uid) {
        return openSession(uid);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void release() {
        synchronized (DaoSessionFactory.class) {
            if (current == this) {
                current = null;
            }
        }
        daoSession.clearIdentityScope();
        helper.close();
    }

    /** Schema changes drop and recreate the tables. */
    private static class OpenHelper extends DaoMaster.OpenHelper {
        OpenHelper(String name) {
            super(IMSApplication.getInstance(), name, null);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
