/*
 * Holds one user's profile as eighty fields: seventy-six strings, three lists and one int. Values
 * arrive either through the 77-argument constructor, or through the no-argument constructor
 * followed by setters. Some fields have a getter but no setter, so on a no-argument instance they
 * stay null. Getters hand back stored references as-is, lists included, and no method checks,
 * trims or converts a value. Implementing Serializable lets a whole User, lists included, travel
 * through Java serialization.
 */
package com.zalnonix.love.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户资料（UserHelper.parseJsonUser 由接口的 JSON 生成）
 */
public class User implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class's structure.
     * Adding, removing or retyping any field changes it, and instances serialized before such a
     * change then fail to deserialize.
     */
    private String userId;
    private String job;
    private String salary;
    private String maritalstate;
    private String ishouse;
    private String iscar;
    private String children;
    private String insterest;
    private String introduction;
    private String hometown;
    private String identity;
    private String nation;
    private String zodiac;
    private String constellation;
    private String blood;
    private String weight;
    private String appearance;
    private String belief;
    private String drink;
    private String comstate;
    private String comindustry;
    private String jobstart;
    private String language;
    private String school;
    private String major;
    private String brothernum;
    private String parentsstate;
    private String fatherjob;
    private String matherjob;
    private String parentssalary;
    private String insurance;
    private String marrytime;
    private String trysttype;
    private String otherside;
    private String weddingtype;
    private String parentslive;
    private String ishavechildren;
    private String cookingstate;
    private String housework;
    private String userpic;
    private String shape;
    private String issmoking;
    private String outine;
    private String birthday;
    private String backdripimg;
    private String mobile;
    private String age;
    private String height;
    private String idcard;
    private String name;
    private String address;
    private String education;
    private String huju;
    private String sex;
    private String nickname;
    /**
     * The ta_ fields form a second group beside the user's own age, height, education and so on.
     * ta_age, ta_height and ta_salary have setters. ta_education, ta_maritalstate, ta_ishouse,
     * ta_iscar and ta_children have only getters, so they can be given a value only through the
     * full constructor.
     */
    private String ta_age;
    private String ta_height;
    private String ta_education;
    private String ta_salary;
    private String ta_address;
    private String ta_maritalstate;
    private String ta_ishouse;
    private String ta_iscar;
    private String ta_children;
    private String addressname;
    private String hometownname;
    private String charmvalue;
    private String zan;
    private String attention;
    private String love;
    private String zanFlag;
    private String taaddressname;
    private String identityname;
    /**
     * pics holds PicBean objects and is assigned only by the full constructor. getPics returns
     * that same list, so adding to it or removing from it changes this User. Serializing a User
     * succeeds only if each element in it is itself serializable.
     */
    private List<PicBean> pics;
    /**
     * token has a getter but no setter, so a User built with the no-argument constructor reports a
     * null token.
     */
    private String token;
    /**
     * gifts and giftSum are stored separately, and nothing keeps them in step. For example, a User
     * built with three gift names still reports giftSum 0 until setGiftSum is called.
     */
    private List<String> gifts;
    private String type;
    /**
     * Likewise, circleCount is a string set on its own, not computed from circleList. Calling
     * setCircleList with four entries leaves getCircleCount unchanged.
     */
    private String circleCount;
    private List<String> circleList;
    private int giftSum;

    /**
     * Leaves every reference field null and giftSum 0. Afterwards only the setters can change
     * them, so a field without a setter keeps its default.
     */
    public User() {
    }

    /**
     * Arguments are assigned purely by position, and all but two are strings, so swapping two of
     * them still compiles but stores values in the wrong fields. For example, the 47th argument
     * becomes age and the 48th becomes height. circleCount, circleList and giftSum are not
     * parameters and keep their defaults.
     */
    public User(String userId, String job, String salary, String maritalstate, String ishouse, String iscar, String children, String insterest, String introduction, String hometown, String identity, String nation, String zodiac, String constellation, String blood, String weight, String appearance, String belief, String drink, String comstate, String comindustry, String jobstart, String language, String school, String major, String brothernum, String parentsstate, String fatherjob, String matherjob, String parentssalary, String insurance, String marrytime, String trysttype, String otherside, String weddingtype, String parentslive, String ishavechildren, String cookingstate, String housework, String userpic, String shape, String issmoking, String outine, String birthday, String backdripimg, String mobile, String age, String height, String idcard, String name, String address, String education, String huju, String sex, String nickname, String ta_age, String ta_height, String ta_education, String ta_salary, String ta_address, String ta_maritalstate, String ta_ishouse, String ta_iscar, String ta_children, String addressname, String hometownname, String charmvalue, String zan, String attention, String love, String zanFlag, String taaddressname, String identityname, List<PicBean> pics, String token, List<String> gifts, String type) {
        // Assignments follow the field declaration order one for one. A new field must take the
        // same position in the field list, the parameter list and this block to stay aligned with
        // existing call sites.
        this.userId = userId;
        this.job = job;
        this.salary = salary;
        this.maritalstate = maritalstate;
        this.ishouse = ishouse;
        this.iscar = iscar;
        this.children = children;
        this.insterest = insterest;
        this.introduction = introduction;
        this.hometown = hometown;
        this.identity = identity;
        this.nation = nation;
        this.zodiac = zodiac;
        this.constellation = constellation;
        this.blood = blood;
        this.weight = weight;
        this.appearance = appearance;
        this.belief = belief;
        this.drink = drink;
        this.comstate = comstate;
        this.comindustry = comindustry;
        this.jobstart = jobstart;
        this.language = language;
        this.school = school;
        this.major = major;
        this.brothernum = brothernum;
        this.parentsstate = parentsstate;
        this.fatherjob = fatherjob;
        this.matherjob = matherjob;
        this.parentssalary = parentssalary;
        this.insurance = insurance;
        this.marrytime = marrytime;
        this.trysttype = trysttype;
        this.otherside = otherside;
        this.weddingtype = weddingtype;
        this.parentslive = parentslive;
        this.ishavechildren = ishavechildren;
        this.cookingstate = cookingstate;
        this.housework = housework;
        this.userpic = userpic;
        this.shape = shape;
        this.issmoking = issmoking;
        this.outine = outine;
        this.birthday = birthday;
        this.backdripimg = backdripimg;
        this.mobile = mobile;
        this.age = age;
        this.height = height;
        this.idcard = idcard;
        this.name = name;
        this.address = address;
        this.education = education;
        this.huju = huju;
        this.sex = sex;
        this.nickname = nickname;
        this.ta_age = ta_age;
        this.ta_height = ta_height;
        this.ta_education = ta_education;
        this.ta_salary = ta_salary;
        this.ta_address = ta_address;
        this.ta_maritalstate = ta_maritalstate;
        this.ta_ishouse = ta_ishouse;
        this.ta_iscar = ta_iscar;
        this.ta_children = ta_children;
        this.addressname = addressname;
        this.hometownname = hometownname;
        this.charmvalue = charmvalue;
        this.zan = zan;
        this.attention = attention;
        this.love = love;
        this.zanFlag = zanFlag;
        this.taaddressname = taaddressname;
        this.identityname = identityname;
        // pics and gifts keep the caller's list objects rather than copies. Later changes the
        // caller makes to those lists show up in this User.
        this.pics = pics;
        this.token = token;
        this.gifts = gifts;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Replaces the id unchecked, null included; no other field in this class depends on it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getMaritalstate() {
        return maritalstate;
    }

    public void setMaritalstate(String maritalstate) {
        this.maritalstate = maritalstate;
    }

    public String getIshouse() {
        return ishouse;
    }

    public void setIshouse(String ishouse) {
        this.ishouse = ishouse;
    }

    public String getIscar() {
        return iscar;
    }

    public void setIscar(String iscar) {
        this.iscar = iscar;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    /**
     * Only the full constructor assigns this field, and the same holds for introduction, zodiac,
     * constellation, birthday and mobile. On a no-argument instance each of these getters returns
     * null.
     */
    public String getInsterest() {
        return insterest;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAppearance() {
        return appearance;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public String getBelief() {
        return belief;
    }

    public void setBelief(String belief) {
        this.belief = belief;
    }

    public String getDrink() {
        return drink;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public String getComstate() {
        return comstate;
    }

    public void setComstate(String comstate) {
        this.comstate = comstate;
    }

    public String getComindustry() {
        return comindustry;
    }

    public void setComindustry(String comindustry) {
        this.comindustry = comindustry;
    }

    public String getJobstart() {
        return jobstart;
    }

    public void setJobstart(String jobstart) {
        this.jobstart = jobstart;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getBrothernum() {
        return brothernum;
    }

    public void setBrothernum(String brothernum) {
        this.brothernum = brothernum;
    }

    public String getParentsstate() {
        return parentsstate;
    }

    public void setParentsstate(String parentsstate) {
        this.parentsstate = parentsstate;
    }

    public String getFatherjob() {
        return fatherjob;
    }

    public void setFatherjob(String fatherjob) {
        this.fatherjob = fatherjob;
    }

    public String getMatherjob() {
        return matherjob;
    }

    public void setMatherjob(String matherjob) {
        this.matherjob = matherjob;
    }

    public String getParentssalary() {
        return parentssalary;
    }

    public void setParentssalary(String parentssalary) {
        this.parentssalary = parentssalary;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getMarrytime() {
        return marrytime;
    }

    public void setMarrytime(String marrytime) {
        this.marrytime = marrytime;
    }

    public String getTrysttype() {
        return trysttype;
    }

    public void setTrysttype(String trysttype) {
        this.trysttype = trysttype;
    }

    public String getOtherside() {
        return otherside;
    }

    public void setOtherside(String otherside) {
        this.otherside = otherside;
    }

    public String getWeddingtype() {
        return weddingtype;
    }

    public void setWeddingtype(String weddingtype) {
        this.weddingtype = weddingtype;
    }

    public String getParentslive() {
        return parentslive;
    }

    public void setParentslive(String parentslive) {
        this.parentslive = parentslive;
    }

    public String getIshavechildren() {
        return ishavechildren;
    }

    public void setIshavechildren(String ishavechildren) {
        this.ishavechildren = ishavechildren;
    }

    public String getCookingstate() {
        return cookingstate;
    }

    public void setCookingstate(String cookingstate) {
        this.cookingstate = cookingstate;
    }

    public String getHousework() {
        return housework;
    }

    public void setHousework(String housework) {
        this.housework = housework;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getIssmoking() {
        return issmoking;
    }

    public void setIssmoking(String issmoking) {
        this.issmoking = issmoking;
    }

    public String getOutine() {
        return outine;
    }

    public void setOutine(String outine) {
        this.outine = outine;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns age as the stored string. Any arithmetic needs parsing by the caller, who must also
     * handle null and text that is not a number.
     */
    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Stores any string; nothing here restricts it to a fixed set of codes.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTa_age() {
        return ta_age;
    }

    public void setTa_age(String ta_age) {
        this.ta_age = ta_age;
    }

    public String getTa_height() {
        return ta_height;
    }

    public void setTa_height(String ta_height) {
        this.ta_height = ta_height;
    }

    public String getTa_education() {
        return ta_education;
    }

    public String getTa_salary() {
        return ta_salary;
    }

    public void setTa_salary(String ta_salary) {
        this.ta_salary = ta_salary;
    }

    public String getTa_maritalstate() {
        return ta_maritalstate;
    }

    public String getTa_ishouse() {
        return ta_ishouse;
    }

    public String getTa_iscar() {
        return ta_iscar;
    }

    public String getTa_children() {
        return ta_children;
    }

    /**
     * Read-only: addressname, hometownname and taaddressname come only from the full constructor.
     */
    public String getAddressname() {
        return addressname;
    }

    public String getHometownname() {
        return hometownname;
    }

    public String getCharmvalue() {
        return charmvalue;
    }

    /**
     * Overwrites charmvalue with the given string. The class does no arithmetic, so any change
     * from the previous value must be computed by the caller and passed in whole.
     */
    public void setCharmvalue(String charmvalue) {
        this.charmvalue = charmvalue;
    }

    /**
     * zan, attention, love and zanFlag have no setters. Giving them new values means building a
     * fresh User through the full constructor.
     */
    public String getZan() {
        return zan;
    }

    public String getAttention() {
        return attention;
    }

    public String getLove() {
        return love;
    }

    public String getZanFlag() {
        return zanFlag;
    }

    public String getTaaddressname() {
        return taaddressname;
    }

    public String getIdentityname() {
        return identityname;
    }

    /**
     * Returns the stored list itself, or null when the no-argument constructor was used. Callers
     * that loop over it should check for null first.
     */
    public List<PicBean> getPics() {
        return pics;
    }

    public String getToken() {
        return token;
    }

    /**
     * Same contract as getPics: the live list, or null if it was never assigned.
     */
    public List<String> getGifts() {
        return gifts;
    }

    /**
     * type is a plain string from the full constructor, and this class attaches no meaning to its
     * values.
     */
    public String getType() {
        return type;
    }

    public String getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(String circleCount) {
        this.circleCount = circleCount;
    }

    /**
     * Returns exactly what setCircleList last stored, or null if it never ran.
     */
    public List<String> getCircleList() {
        return circleList;
    }

    /**
     * Keeps the caller's list object, so later changes made through either reference are visible
     * to both.
     */
    public void setCircleList(List<String> circleList) {
        this.circleList = circleList;
    }

    /**
     * Defaults to 0 under both constructors, since neither assigns it.
     */
    public int getGiftSum() {
        return giftSum;
    }

    /**
     * Accepts any int, zero or negative included; no bound is checked.
     */
    public void setGiftSum(int giftSum) {
        this.giftSum = giftSum;
    }
}
