/*
 * Converts JSON objects into User and LoveLikeItem objects and keeps the logged-in user's state in
 * three places: key-value settings through SPUtils, the static GlobalParams fields, and the
 * ChatEntity table reached through ChatEntityHelper. saveMyData writes setting keys that readUser
 * later reads back into GlobalParams, and loginOut resets them. saveMyData and saveChatUser share
 * one upsert pattern: query ChatEntity by user id, insert when nothing matches, and otherwise
 * update.
 */
package com.zalnonix.love.model.dao;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.ChatEntity;
import com.zalnonix.love.model.bean.ChatEntityDao;
import com.zalnonix.love.model.bean.LoveLikeItem;
import com.zalnonix.love.model.bean.PicBean;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.util.SPUtils;
import com.zalnonix.love.util.UmengUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserHelper {

    /**
     * Scalar fields other than giftSum are read with optString, so a missing key yields an empty
     * string instead of an exception. Keys are matched literally and case-sensitively: most are
     * upper-case, while pics, gifts, giftSum, dynamicNum and dynamicPics are lower-case.
     */
    public static User parseJsonUser(JSONObject jo) {
        String job = jo.optString("JOB");
        String salary = jo.optString("SALARY");
        String maritalState = jo.optString("MARITALSTATE");
        String isHouse = jo.optString("ISHOUSE");
        String isCar = jo.optString("ISCAR");
        String children = jo.optString("CHILDREN");
        String interest = jo.optString("INSTEREST");
        String introduction = jo.optString("INTRODUCTION");
        String hometown = jo.optString("HOMETOWN");
        String identity = jo.optString("IDENTITY");
        String nation = jo.optString("NATION");
        String zodiac = jo.optString("ZODIAC");
        String constellation = jo.optString("CONSTELLATION");
        String blood = jo.optString("BLOOD");
        String weight = jo.optString("WEIGHT");
        String appearance = jo.optString("APPEARANCE");
        String belief = jo.optString("BELIEF");
        String drink = jo.optString("DRINK");
        String comState = jo.optString("COMSTATE");
        String comIndustry = jo.optString("COMINDUSTRY");
        String jobStart = jo.optString("JOBSTART");
        String language = jo.optString("LANGUAGE");
        String school = jo.optString("SCHOOL");
        String major = jo.optString("MAJOR");
        String brotherNum = jo.optString("BROTHERNUM");
        String parentsState = jo.optString("PARENTSSTATE");
        String fatherJob = jo.optString("FATHERJOB");
        String motherJob = jo.optString("MATHERJOB");
        String parentsSalary = jo.optString("PARENTSSALARY");
        String insurance = jo.optString("INSURANCE");
        String marryTime = jo.optString("MARRYTIME");
        String trystType = jo.optString("TRYSTTYPE");
        String otherSide = jo.optString("OTHERSIDE");
        String weddingType = jo.optString("WEDDINGTYPE");
        String parentsLive = jo.optString("PARENTSLIVE");
        String isHaveChildren = jo.optString("ISHAVECHILDREN");
        String cookingState = jo.optString("COOKINGSTATE");
        String housework = jo.optString("HOUSEWORK");
        String userpic = jo.optString("USERPIC");
        String shape = jo.optString("SHAPE");
        String isSmoking = jo.optString("ISSMOKING");
        String outline = jo.optString("OUTINE");
        String birthday = jo.optString("BIRTHDAY");
        String backdripImg = jo.optString("BACKDRIPIMG");
        String mobile = jo.optString("MOBILE");
        String age = jo.optString("AGE");
        String height = jo.optString("HEIGHT");
        String idCard = jo.optString("IDCARD");
        String name = jo.optString("NAME");
        String address = jo.optString("ADDRESS");
        String education = jo.optString("EDUCATION");
        String huju = jo.optString("HUJU");
        String sex = jo.optString("SEX");
        String nickname = jo.optString("NICKNAME");
        String taAge = jo.optString("TA_AGE");
        String taHeight = jo.optString("TA_HEIGHT");
        String taEducation = jo.optString("TA_EDUCATION");
        String taSalary = jo.optString("TA_SALARY");
        String taAddress = jo.optString("TA_ADDRESS");
        String taMaritalState = jo.optString("TA_MARITALSTATE");
        String taIsHouse = jo.optString("TA_ISHOUSE");
        String taIsCar = jo.optString("TA_ISCAR");
        String taChildren = jo.optString("TA_CHILDREN");
        String addressName = jo.optString("ADDRESSNAME");
        String hometownName = jo.optString("HOMETOWNNAME");
        String id = jo.optString("ID");
        String charmValue = jo.optString("CHARMVALUE");
        String zan = jo.optString("ZAN");
        String attention = jo.optString("ATTENTION");
        String love = jo.optString("LOVE");
        String zanFlag = jo.optString("ZANFLAG");
        String taAddressName = jo.optString("TAADDRESSNAME");
        String identityName = jo.optString("IDENTITYNAME");
        // Photos come from pics, gifts from gifts and circle pictures from dynamicPics; each list
        // stays empty when its key is missing.
        List<PicBean> userCollectionPhotos = new ArrayList<>();
        // optJSONArray returns null when the value is not an array, so a missing, non-array or
        // empty pics value gives an empty photo list.
        if (jo.has("pics")) {
            JSONArray photos = jo.optJSONArray("pics");
            if (photos != null && photos.length() > 0) {
                for (int i = 0; i < photos.length(); i++) {
                    // Each array element must be a JSON object. Otherwise optJSONObject returns
                    // null and the next optString call throws NullPointerException.
                    JSONObject photo = photos.optJSONObject(i);
                    String photoID = photo.optString("ID");
                    String photoZan = photo.optString("PICZAN");
                    String photoPath = photo.optString("PICPATH");
                    String photoZanFlag = photo.optString("ZANFLAG");
                    // An empty PICZAN becomes 0 and "12" becomes 12. A non-numeric value such as
                    // "a" throws NumberFormatException out of this method, since nothing here
                    // catches it.
                    PicBean picBean = new PicBean(photoID, photoPath, photoZan.isEmpty() ? 0 : Integer.parseInt(photoZan), photoZanFlag);
                    userCollectionPhotos.add(picBean);
                }
            }
        }
        // TOKEN is carried into User and later stored by saveMyData as my_chat_token.
        String token = jo.optString("TOKEN");
        List<String> gifts = new ArrayList<>();
        if (jo.has("gifts")) {
            JSONArray photos = jo.optJSONArray("gifts");
            if (photos != null && photos.length() > 0) {
                for (int i = 0; i < photos.length(); i++) {
                    JSONObject photo = photos.optJSONObject(i);
                    // Only GIFTPICPATH is kept from each gift entry, so gifts becomes a list of
                    // image paths.
                    String gift = photo.optString("GIFTPICPATH");
                    gifts.add(gift);
                }
            }
        }
        // optInt gives 0 when giftSum is absent or not numeric.
        int giftSum = jo.optInt("giftSum");
        String type = jo.optString("TYPE");
        // dynamicNum is kept as a string and never parsed, so no number format is enforced here.
        String circleCount = jo.optString("dynamicNum");
        List<String> circles = new ArrayList<>();
        if (jo.has("dynamicPics")) {
            JSONArray photos = jo.optJSONArray("dynamicPics");
            if (photos != null && photos.length() > 0) {
                for (int i = 0; i < photos.length(); i++) {
                    JSONObject photo = photos.optJSONObject(i);
                    String circle = photo.optString("PICPATH");
                    circles.add(circle);
                }
            }
        }
        // Arguments are positional and mostly Strings, so they must stay in the exact order of
        // User's constructor. Swapping two of them compiles without error and silently misplaces
        // data.
        User user = new User(id, job, salary, maritalState, isHouse, isCar, children,
                interest, introduction, hometown, identity, nation, zodiac,
                constellation, blood, weight, appearance, belief, drink,
                comState, comIndustry, jobStart, language, school, major,
                brotherNum, parentsState, fatherJob, motherJob, parentsSalary,
                insurance, marryTime, trystType, otherSide, weddingType,
                parentsLive, isHaveChildren, cookingState, housework, userpic,
                shape, isSmoking, outline, birthday, backdripImg, mobile,
                age, height, idCard, name, address, education, huju,
                sex, nickname, taAge, taHeight, taEducation, taSalary,
                taAddress, taMaritalState, taIsHouse, taIsCar, taChildren,
                addressName, hometownName, charmValue, zan, attention, love,
                zanFlag, taAddressName, identityName, userCollectionPhotos, token, gifts, type);

        // These three values are not constructor parameters, so they are set after construction.
        user.setCircleCount(circleCount);
        user.setCircleList(circles);
        user.setGiftSum(giftSum);

        return user;
    }

    /**
     * 消息用户
     */
    public static LoveLikeItem parseJsonUserLover(JSONObject jo) {
        // Reads eight keys with optString; age and identityName are fixed empty strings, not taken
        // from jo.
        String name = jo.optString("NAME");
        String sex = jo.optString("SEX");
        String id = jo.optString("ID");
        String createTimeShi = jo.optString("CREATETIMESHI");
        String userpic = jo.optString("USERPIC");
        String createTimeNian = jo.optString("CREATETIMENIAN");
        String likeFlag = jo.optString("LIKEFLAG");
        String zhudong = jo.optString("ZHUDONG");
        String age = "";
        String identityName = "";
        // The item is built positionally, so the argument order must follow LoveLikeItem's
        // constructor.
        return new LoveLikeItem(likeFlag, age, createTimeNian, identityName, id, name, name, createTimeShi, userpic, age, zhudong, sex);
    }

    /**
     * 登出
     */
    public static void loginOut() {
        // UmengUtils.loginOut runs before any local state is reset.
        UmengUtils.loginOut();
        //保存当前界面的用户性别
        String mySex = SPUtils.getUserSex(MyApplication.getInstance);
        // The sex read just above is taken before SPUtils.clearData runs, so it is still available
        // afterwards for GlobalParams.tempSex.
        SPUtils.setBoolean(MyApplication.getInstance, "is_login", false);
        SPUtils.setString(MyApplication.getInstance, "my_user_id", "");
        SPUtils.setString(MyApplication.getInstance, "my_user_nick_name", "");
        SPUtils.setString(MyApplication.getInstance, "my_pic_url", "");
        // The in-memory flags are reset too, so code reading GlobalParams sees the logged-out
        // state without rereading storage.
        GlobalParams.isLogin = false;
        GlobalParams.myUserId = "";
        // tempSex and is_agree are written after this call, so clearData cannot undo them.
        SPUtils.clearData();
        //保存当前界面的用户性别
        GlobalParams.tempSex = mySex;
        //初始化是否同意了服务声明
        SPUtils.setBoolean(MyApplication.getInstance, "is_agree", true);
    }

    /**
     * Keys written here must match readUser, which restores is_login, my_user_id, my_pic_url and
     * my_type. my_phone, my_sex and my_chat_token are stored but not restored by readUser.
     */
    public static void saveMyData(User myUser){
        SPUtils.setBoolean(MyApplication.getInstance, "is_login", true);
        // Each getter result is stored as it is, so a null nickname or picture is passed to
        // SPUtils.setString unchanged.
        SPUtils.setString(MyApplication.getInstance, "my_user_id", myUser.getUserId());
        SPUtils.setString(MyApplication.getInstance, "my_user_nick_name", myUser.getNickname());
        SPUtils.setString(MyApplication.getInstance, "my_pic_url", myUser.getUserpic());
        SPUtils.setString(MyApplication.getInstance, "my_phone", myUser.getMobile());
        SPUtils.setString(MyApplication.getInstance, "my_type", myUser.getType());
        SPUtils.setString(MyApplication.getInstance, "my_sex", myUser.getSex());
        // 设置登录
        GlobalParams.isLogin = true;
        // myUserId must be set before the ChatEntity query below, which filters on
        // GlobalParams.myUserId.
        GlobalParams.myUserId = myUser.getUserId();
        GlobalParams.myPicUrl = myUser.getUserpic();
        GlobalParams.myType = myUser.getType();
        String token = myUser.getToken();
        // 保存自己的聊天用户信息
        SPUtils.setString(MyApplication.getInstance, "my_chat_token", token);
        // 用户消息表，插入或更新自己的信息
        ChatEntityDao chatEntityDao = ChatEntityHelper.getDao().getSession().getChatEntityDao();
        // Upsert: when no row exists for this id, a new ChatEntity is inserted. When one or more
        // rows match, update is called with a freshly built entity carrying the id, nickname and
        // picture.
        List<ChatEntity> list = chatEntityDao.queryBuilder().where(ChatEntityDao.Properties.UserId.eq(GlobalParams.myUserId)).list();
        if (list == null || list.size() == 0) {
            chatEntityDao.insert(new ChatEntity(myUser.getUserId(), myUser.getNickname(), myUser.getUserpic()));
        } else {
            chatEntityDao.update(new ChatEntity(myUser.getUserId(), myUser.getNickname(), myUser.getUserpic()));
        }
    }

    /**
     * Same upsert as saveMyData, but keyed by the given entity's user id. Only the user id,
     * nickname and icon URL are copied into the stored entity.
     */
    public static void saveChatUser(ChatEntity chatEntity){
        //判断此用户是否存在，存本地
        ChatEntityDao chatEntityDao = ChatEntityHelper.getDao().getSession().getChatEntityDao();
        List<ChatEntity> list = chatEntityDao.queryBuilder().where(ChatEntityDao.Properties.UserId.eq(chatEntity.getUserId())).list();
        if (list == null || list.size() == 0) {
            // 不存在此用户，“插入”此用户
            chatEntityDao.insert(new ChatEntity(chatEntity.getUserId(), chatEntity.getNickname(), chatEntity.getIconUrl()));
        } else {
            // 存在此用户，“更新”此用户
            chatEntityDao.update(new ChatEntity(chatEntity.getUserId(), chatEntity.getNickname(), chatEntity.getIconUrl()));
        }
    }

    /**
     * Restores the login state into GlobalParams with defaults of false and empty strings, so a
     * missing key reads as logged out with no user id.
     */
    public static void readUser(){
        // 读取Sharepreference的登录信息(全局)
        GlobalParams.isLogin = SPUtils.getBoolean(MyApplication.getInstance, "is_login", false);
        GlobalParams.myUserId = SPUtils.getString(MyApplication.getInstance, "my_user_id", "");
        GlobalParams.myPicUrl = SPUtils.getString(MyApplication.getInstance, "my_pic_url", "");
        GlobalParams.myType = SPUtils.getString(MyApplication.getInstance, "my_type", "");
        // 查询本地存储用户信息
        ChatEntityDao chatEntityDao = ChatEntityHelper.getDao().getSession().getChatEntityDao();
        // Calling getDao here also creates the ChatEntityHelper singleton and opens its database
        // if that has not happened yet.
        chatEntityDao.queryBuilder().where(ChatEntityDao.Properties.UserId.eq(GlobalParams.myUserId)).list();

    }
}
