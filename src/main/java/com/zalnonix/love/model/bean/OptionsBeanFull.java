/*
 * Holds one value per profile category, mostly as SimpleMap fields, with String fields for
 * free-text items such as nickName, hometown, address, height, school, major, job and identity,
 * plus a block of int constants. Every accessor only reads or writes its own field with no checks
 * or copying, so the SimpleMap objects are shared with whoever set them, and every field is null
 * until set. Field declarations are spread through the class, with job and isSmoking declared
 * after methods that use them, and in Java that placement has no effect on behaviour.
 */
package com.zalnonix.love.model.bean;

import com.zalnonix.love.model.SimpleMap;

public class OptionsBeanFull {
    /**
     * Most field names match those in OptionsBean, but this class drops taShape, taConstellation,
     * taBlood and parentsJob and adds sex, fatherJob, motherJob and heigthRange. Any mapping
     * between the two classes has to handle those fields on their own.
     */
    private SimpleMap      comState;
    private SimpleMap      comindustry;
    private SimpleMap      constellation;
    private SimpleMap      nation;
    /**
     * identity is a String here, while OptionsBean keeps identity as a List<SimpleMap>, so this
     * field does not follow the one-SimpleMap-per-category pattern.
     */
    private String         identity;
    private SimpleMap      education;
    private SimpleMap      isHouse;
    private SimpleMap      isCar;
    /**
     * maritalState and ta_maritalState are independent fields, as is every other ta_ field and its
     * plain namesake, such as salary and ta_salary.
     */
    private SimpleMap      maritalState;
    private SimpleMap      isHaveChildren;
    private SimpleMap      blood;
    private SimpleMap      jobStart;
    private SimpleMap      salary;
    private SimpleMap      housework;
    private SimpleMap      cookingstate;
    private SimpleMap      trystType;
    private SimpleMap      weight;
    private SimpleMap      appearance;
    private SimpleMap      belief;
    private SimpleMap      language;
    private SimpleMap      shape;
    private SimpleMap      brotherNum;
    private SimpleMap      insurance;
    private SimpleMap      outine;
    private SimpleMap      weddingType;
    private SimpleMap      zodiac;
    private SimpleMap      marryTime;
    private SimpleMap      drink;
    private SimpleMap      sex;
    //姓名昵称
    private String         nickName;
    // 父亲职业
    private SimpleMap             fatherJob;
    // 母亲职业
    private SimpleMap             motherJob;
    private String                hometown;    // 家乡
    private SimpleMap             parentsLive;
    private SimpleMap             parentsstate;
    private SimpleMap             parentsSalary;
    /**
     * address and taAddress are free-text Strings, unlike the SimpleMap categories, and are stored
     * without any check.
     */
    private String                address;
    private SimpleMap             children;
    private SimpleMap             otherside;
    /**
     * height, taHeight and taAge are plain Strings, so nothing here parses or range-checks them,
     * and any format, such as a range, is whatever the caller stored.
     */
    private String                height;  //用户身高
    private String                taHeight;  //对象身高范围
    private String                taAge;     //对象年龄
    private String                school;      //用户毕业院校
    private String                taAddress;   //对象所在地
    private SimpleMap             ta_children;
    private SimpleMap             ta_education;
    private SimpleMap             ta_isCar;
    private SimpleMap             ta_isHouse;
    private SimpleMap             ta_maritalState;
    private SimpleMap             ta_salary;
    private String                major;

    /**
     * heigthRange, spelled as written, with accessors getHeigthRange and setHeigthRange, is a
     * SimpleMap kept apart from the String taHeight, and setting one never updates the other.
     */
    private SimpleMap             heigthRange; //身高范围

    /**
     * Returns the stored String as is, with no trimming or default, so null comes back until
     * setTaAge runs.
     */
    public String getTaAge() {
        return taAge;
    }

    public void setTaAge(String taAge) {
        this.taAge = taAge;
    }

    public String getTaHeight() {
        return taHeight;
    }

    public void setTaHeight(String taHeight) {
        this.taHeight = taHeight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getTaAddress() {
        return taAddress;
    }

    public void setTaAddress(String taAddress) {
        this.taAddress = taAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Declared between methods, but Java instance fields are visible to every method of the class
     * wherever they appear, so getJob and setJob behave as if it sat with the other fields.
     */
    private String                job;   // 职业

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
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

    /**
     * SimpleMap getters hand back the stored object itself, so a caller that changes it, if
     * SimpleMap allows that, changes what this bean holds.
     */
    public SimpleMap getWeight() {
        return weight;
    }

    /**
     * Stores the reference passed in, null included, and the bean keeps nothing of the previous
     * value.
     */
    public void setWeight(SimpleMap weight) {
        this.weight = weight;
    }

    public SimpleMap getAppearance() {
        return appearance;
    }

    public void setAppearance(SimpleMap appearance) {
        this.appearance = appearance;
    }

    public SimpleMap getBelief() {
        return belief;
    }

    public void setBelief(SimpleMap belief) {
        this.belief = belief;
    }

    public SimpleMap getBlood() {
        return blood;
    }

    public void setBlood(SimpleMap blood) {
        this.blood = blood;
    }

    public SimpleMap getBrotherNum() {
        return brotherNum;
    }

    public void setBrotherNum(SimpleMap brotherNum) {
        this.brotherNum = brotherNum;
    }

    public SimpleMap getChildren() {
        return children;
    }

    public void setChildren(SimpleMap children) {
        this.children = children;
    }

    public SimpleMap getComState() {
        return comState;
    }

    public void setComState(SimpleMap comState) {
        this.comState = comState;
    }

    public SimpleMap getComindustry() {
        return comindustry;
    }

    public void setComindustry(SimpleMap comindustry) {
        this.comindustry = comindustry;
    }

    public SimpleMap getConstellation() {
        return constellation;
    }

    public void setConstellation(SimpleMap constellation) {
        this.constellation = constellation;
    }

    public SimpleMap getCookingstate() {
        return cookingstate;
    }

    public void setCookingstate(SimpleMap cookingstate) {
        this.cookingstate = cookingstate;
    }

    public SimpleMap getDrink() {
        return drink;
    }

    public void setDrink(SimpleMap drink) {
        this.drink = drink;
    }

    public SimpleMap getEducation() {
        return education;
    }

    public void setEducation(SimpleMap education) {
        this.education = education;
    }

    public SimpleMap getHousework() {
        return housework;
    }

    public void setHousework(SimpleMap housework) {
        this.housework = housework;
    }

    public SimpleMap getInsurance() {
        return insurance;
    }

    public void setInsurance(SimpleMap insurance) {
        this.insurance = insurance;
    }

    public SimpleMap getIsCar() {
        return isCar;
    }

    public void setIsCar(SimpleMap isCar) {
        this.isCar = isCar;
    }

    public SimpleMap getIsHaveChildren() {
        return isHaveChildren;
    }

    public void setIsHaveChildren(SimpleMap isHaveChildren) {
        this.isHaveChildren = isHaveChildren;
    }

    public SimpleMap getIsHouse() {
        return isHouse;
    }

    public void setIsHouse(SimpleMap isHouse) {
        this.isHouse = isHouse;
    }

    public SimpleMap getIsSmoking() {
        return isSmoking;
    }

    public void setIsSmoking(SimpleMap isSmoking) {
        this.isSmoking = isSmoking;
    }

    public SimpleMap getJobStart() {
        return jobStart;
    }

    public void setJobStart(SimpleMap jobStart) {
        this.jobStart = jobStart;
    }

    public SimpleMap getLanguage() {
        return language;
    }

    public void setLanguage(SimpleMap language) {
        this.language = language;
    }

    public SimpleMap getMaritalState() {
        return maritalState;
    }

    public void setMaritalState(SimpleMap maritalState) {
        this.maritalState = maritalState;
    }

    public SimpleMap getMarryTime() {
        return marryTime;
    }

    public void setMarryTime(SimpleMap marryTime) {
        this.marryTime = marryTime;
    }

    public SimpleMap getNation() {
        return nation;
    }

    public void setNation(SimpleMap nation) {
        this.nation = nation;
    }

    public SimpleMap getOtherside() {
        return otherside;
    }

    public void setOtherside(SimpleMap otherside) {
        this.otherside = otherside;
    }

    public SimpleMap getOutine() {
        return outine;
    }

    public void setOutine(SimpleMap outine) {
        this.outine = outine;
    }

    /**
     * fatherJob and motherJob are two separate SimpleMap fields, while OptionsBean has a single
     * parentsJob list and neither of these names.
     */
    public SimpleMap getFatherJob() {
        return fatherJob;
    }

    public void setFatherJob(SimpleMap fatherJob) {
        this.fatherJob = fatherJob;
    }

    public SimpleMap getMotherJob() {
        return motherJob;
    }

    public void setMotherJob(SimpleMap motherJob) {
        this.motherJob = motherJob;
    }

    public SimpleMap getParentsLive() {
        return parentsLive;
    }

    public void setParentsLive(SimpleMap parentsLive) {
        this.parentsLive = parentsLive;
    }

    public SimpleMap getParentsSalary() {
        return parentsSalary;
    }

    public void setParentsSalary(SimpleMap parentsSalary) {
        this.parentsSalary = parentsSalary;
    }

    public SimpleMap getParentsstate() {
        return parentsstate;
    }

    public void setParentsstate(SimpleMap parentsstate) {
        this.parentsstate = parentsstate;
    }

    public SimpleMap getSalary() {
        return salary;
    }

    public void setSalary(SimpleMap salary) {
        this.salary = salary;
    }

    /**
     * sex exists only in this class, and OptionsBean has no field of that name.
     */
    public SimpleMap getSex() {
        return sex;
    }

    public void setSex(SimpleMap sex) {
        this.sex = sex;
    }

    public SimpleMap getShape() {
        return shape;
    }

    public void setShape(SimpleMap shape) {
        this.shape = shape;
    }

    /**
     * The ta_ underscore names carry into the accessors, from getTa_children through getTa_salary,
     * and bean-style property lookups see them as ta_children and so on.
     */
    public SimpleMap getTa_children() {
        return ta_children;
    }

    public void setTa_children(SimpleMap ta_children) {
        this.ta_children = ta_children;
    }

    public SimpleMap getTa_education() {
        return ta_education;
    }

    public void setTa_education(SimpleMap ta_education) {
        this.ta_education = ta_education;
    }

    public SimpleMap getTa_isCar() {
        return ta_isCar;
    }

    public void setTa_isCar(SimpleMap ta_isCar) {
        this.ta_isCar = ta_isCar;
    }

    public SimpleMap getTa_isHouse() {
        return ta_isHouse;
    }

    public void setTa_isHouse(SimpleMap ta_isHouse) {
        this.ta_isHouse = ta_isHouse;
    }

    public SimpleMap getTa_maritalState() {
        return ta_maritalState;
    }

    public void setTa_maritalState(SimpleMap ta_maritalState) {
        this.ta_maritalState = ta_maritalState;
    }

    public SimpleMap getTa_salary() {
        return ta_salary;
    }

    public void setTa_salary(SimpleMap ta_salary) {
        this.ta_salary = ta_salary;
    }

    public SimpleMap getTrystType() {
        return trystType;
    }

    public void setTrystType(SimpleMap trystType) {
        this.trystType = trystType;
    }

    public SimpleMap getWeddingType() {
        return weddingType;
    }

    public void setWeddingType(SimpleMap weddingType) {
        this.weddingType = weddingType;
    }

    public SimpleMap getZodiac() {
        return zodiac;
    }

    /**
     * The fields are plain and not volatile, so a bean filled on one thread and read on another
     * needs outside synchronisation to be seen consistently.
     */
    public void setZodiac(SimpleMap zodiac) {
        this.zodiac = zodiac;
    }

    public SimpleMap getHeigthRange() {
        return heigthRange;
    }

    public void setHeigthRange(SimpleMap heigthRange) {
        this.heigthRange = heigthRange;
    }

    /**
     * Declared after the accessors that use it, and, like job, its position changes nothing, and
     * it stays null until setIsSmoking stores a value.
     */
    private SimpleMap      isSmoking;

    /**
     * These compile-time constants are copied into any class that uses them when that class is
     * compiled, so changing a value here also needs those callers recompiled. The values 1 to 7
     * are all distinct, so they can serve as separate cases in a switch.
     */
    public static final int OPTIONS_TASHAPE         = 1;
    public static final int OPTIONS_TAEDU           = 2;
    public static final int OPTIONS_TAISHOUSE       = 3;
    public static final int OPTIONS_TAISCAR         = 4;
    public static final int OPTIONS_TAMARRYSTATE    = 5;
    public static final int OPTIONS_TAISCHILDREN    = 6;
    public static final int OPTIONS_CONSTELLATION   = 7;
}
