/*
 * Gives read access to a bundled SQLite region table. The constructor copies the asset database
 * into app storage once, and that step also sets the path that getSQLiteDatabase opens. Each query
 * method then opens or reuses the cached handle, maps rows of id, pid, name, type and namePy into
 * Address objects, and closes the handle before returning. Query failures are printed and
 * swallowed, so callers get an empty Address or an empty list rather than an exception.
 */
package com.zalnonix.love.model.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.model.bean.Address;
import com.zalnonix.love.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressDBManager {

    /**
     * Used both as the asset name to read and as the file name in local storage.
     */
    private String dbName = "all_cities_v2.db";
    /**
     * Built at field initialisation from MyApplication.getInstance, not from the constructor's
     * context, so that application instance must already be set when this class is created.
     */
    private String savePath = MyApplication.getInstance.getFilesDir() + File.separator + "databases";
    /**
     * Assigned only in copyToLocal; getSQLiteDatabase opens whatever path this holds.
     */
    private String dbPath;
    private String table = "region";
    private SQLiteDatabase sqLiteDatabase;
    private Context context;



    public AddressDBManager(Context context) {
        this.context = context;
        // Runs before any query can call getSQLiteDatabase, so dbPath is set before anything tries
        // to open it.
        copyToLocal();
    }

    /**
     * 复制已有的数据db到本地
     */
    public void copyToLocal() {
        dbPath = savePath + dbName;
        File f = new File(dbPath);
        // The copy happens only when no file exists at dbPath, so an existing local file is kept
        // even if the asset differs.
        if (!f.exists()) {
            try {
                FileOutputStream fos = new FileOutputStream(dbPath);
                InputStream is = context.getAssets().open(dbName);
                byte[] buffer = new byte[1024];
                int length;
                // Writes only the bytes read on each pass: a 2,500-byte asset is written as 1024,
                // 1024 and then 452 bytes.
                while ((length = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
                is.close();
                fos.close();
                L.d("AddressDBManager", "db复制完成");
            } catch (Exception e) {
                // Copy failures are only printed, and the constructor still returns normally.
                e.printStackTrace();
            }
        } else {
            L.d("AddressDBManager", "db存在");
        }
    }

    /**
     * 获取数据库，已关闭时重新打开
     * @return sqLiteDatabase
     */
    public SQLiteDatabase getSQLiteDatabase() {
        // Reopens the handle when it is closed, which is needed because every query method here
        // closes it at its end.
        if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
            sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        }
        return sqLiteDatabase;
    }

    /**
     * 根据id或名称获取地址信息
     * @return Address实体类
     */
    public Address getAddressByIdName(String id, String name) {
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor;
        Address address = new Address();
        try{
            // A non-empty id takes precedence: with id "5" and name "X" only the id query runs.
            // With both empty, no query runs and the no-argument Address is returned.
            if(!TextUtils.isEmpty(id)){
                cursor = db.query(table, null, "id=?", new String[]{id}, null, null, null);
                // Only the first matching row is read; later matches are ignored.
                if (cursor.moveToNext()) {
                    String r_id = cursor.getString(cursor.getColumnIndex("id"));
                    String r_pid = cursor.getString(cursor.getColumnIndex("pid"));
                    String r_name = cursor.getString(cursor.getColumnIndex("name"));
                    String r_type = cursor.getString(cursor.getColumnIndex("type"));
                    String r_namePy = cursor.getString(cursor.getColumnIndex("namePy"));
                    address = new Address(r_id, r_pid, r_name, r_type, r_namePy);
                }
                cursor.close();
            }else if(!TextUtils.isEmpty(name)){
                cursor = db.query(table, null, "name=?", new String[]{name}, null, null, null);
                if (cursor.moveToNext()) {
                    String r_id = cursor.getString(cursor.getColumnIndex("id"));
                    String r_pid = cursor.getString(cursor.getColumnIndex("pid"));
                    String r_name = cursor.getString(cursor.getColumnIndex("name"));
                    String r_type = cursor.getString(cursor.getColumnIndex("type"));
                    String r_namePy = cursor.getString(cursor.getColumnIndex("namePy"));
                    address = new Address(r_id, r_pid, r_name, r_type, r_namePy);
                }
                cursor.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        db.close();
        return address;
    }
    /**
     * 根据Pid获取地址信息
     * @return Address实体类
     */
    public List<Address> getAddressByPId(String pId) {
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor;
        List<Address> list = new ArrayList<>();
        if(!TextUtils.isEmpty(pId)){
            try{
                // Rows are ordered by namePy. An empty pId skips the query and returns an empty
                // list, though the database is still opened and closed.
                cursor = db.query(table, null, "pid=?", new String[]{pId}, null, null, "namePy");
                while (cursor.moveToNext()) {
                    String r_id = cursor.getString(cursor.getColumnIndex("id"));
                    String r_pid = cursor.getString(cursor.getColumnIndex("pid"));
                    String r_name = cursor.getString(cursor.getColumnIndex("name"));
                    String r_type = cursor.getString(cursor.getColumnIndex("type"));
                    String r_namePy = cursor.getString(cursor.getColumnIndex("namePy"));
                    list.add(new Address(r_id, r_pid, r_name, r_type, r_namePy));
                }
                cursor.close();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        db.close();
        return list;
    }

    /**
     * 获取前端需要的县级市列表
     * @return 县级市列表
     */
    public List<Address> getAddressXianJiShi(){
        String[] ARRRSS={"巩义市","兰考县","汝州市","滑县","长垣县",
                "邓州市", "永城市", "固始县", "鹿邑县", "新蔡县"};
        String[] ivss = {"109118","109121","109122","109119",
                "109123","109124","109125","109126","109127","109128"};
        List<Address> list = new ArrayList<>();
        SQLiteDatabase db = getSQLiteDatabase();
        // Selects ten fixed ids. Rows come back in id order, and an id with no row is simply
        // absent from the list.
        String sql = "select * from region where id = '109118' or id = '109121' or id = '109122' or id = '109119' or id = '109123' or id = '109124'" +
                " or id = '109125' or id = '109126' or id = '109127' or id = '109128'order by id";
        Cursor cursor;
        try{
            cursor = db.rawQuery(sql,null);
            while (cursor.moveToNext()) {
                String r_id = cursor.getString(cursor.getColumnIndex("id"));
                String r_pid = cursor.getString(cursor.getColumnIndex("pid"));
                String r_name = cursor.getString(cursor.getColumnIndex("name"));
                String r_type = cursor.getString(cursor.getColumnIndex("type"));
                String r_namePy = cursor.getString(cursor.getColumnIndex("namePy"));
                list.add(new Address(r_id, r_pid, r_name, r_type, r_namePy));
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        db.close();
        return list;
    }
}
