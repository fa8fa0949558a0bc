/*
 * Keeps one process-wide greenDAO session over a writable database named "chatEntity". The session
 * is created on the first getDao call and reused afterwards. UserHelper takes ChatEntityDao from
 * this session for its inserts, updates and queries.
 */
package com.zalnonix.love.model.dao;

import android.database.sqlite.SQLiteDatabase;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.model.bean.DaoMaster;
import com.zalnonix.love.model.bean.DaoSession;

/**
 * 数据库连接管理（单例）
 *
 */

public class ChatEntityHelper {
    /**
     * 单例实例
     */
    private static ChatEntityHelper helper;
    /**
     * SQLite数据库对象
     */
    private SQLiteDatabase db;
    /**
     * GreenDao数据库会话对象
     */
    private DaoSession session;

    /**
     * Private, so instances come only from getDao. The writable database is opened before
     * DaoMaster is built over it.
     */
    private ChatEntityHelper(String dbName) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper
                (MyApplication.getInstance, dbName, null);
        db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        session = daoMaster.newSession();

    }

    //单一实例
    public static ChatEntityHelper getDao() {
        if (helper == null) {
            helper = new ChatEntityHelper("chatEntity");
        }
        return helper;
    }

    public DaoSession getSession() {
        return session;
    }

    public SQLiteDatabase getDb() {
        return db;
    }
}
