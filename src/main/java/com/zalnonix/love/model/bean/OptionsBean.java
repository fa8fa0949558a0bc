/*
 * Carries the lists of choices for each profile category, as one List<SimpleMap> field per
 * category with a getter and setter each and no other logic. Fields start null and only a setter
 * fills them. Setters store the given list itself and getters hand that same list back, so every
 * holder of the bean and of the list shares one object. No field has an annotation, so any code
 * that maps data by name sees the names exactly as spelled, including underscore forms such as
 * ta_children.
 */
package com.zalnonix.love.model.bean;

import com.zalnonix.love.model.SimpleMap;

import java.util.List;

/**
 * Description : 用户选项数据
 */

public class OptionsBean {

    /**
     * The three camel-case ta fields here sit beside six ta_ underscore fields further down, and
     * both spellings are kept as written. Renaming one changes the name that any name-based
     * mapping would look for.
     */
    private List<SimpleMap> taShape;
    private List<SimpleMap> taConstellation;
    private List<SimpleMap> taBlood;
    /**
     * No list is copied or checked, so a setter given null or an empty list stores it as is, and
     * readers must handle both cases.
     */
    private List<SimpleMap> weight;
    private List<SimpleMap> appearance;
    private List<SimpleMap> belief;
    private List<SimpleMap> blood;
    private List<SimpleMap> brotherNum;
    private List<SimpleMap> children;
    private List<SimpleMap> comState;
    private List<SimpleMap> comindustry;
    private List<SimpleMap> constellation;
    private List<SimpleMap> cookingstate;
    private List<SimpleMap> drink;
    private List<SimpleMap> education;
    private List<SimpleMap> housework;
    /**
     * identity is a list here, while OptionsBeanFull keeps identity as a String rather than a
     * SimpleMap, so the two classes do not line up field for field.
     */
    private List<SimpleMap> identity;
    private List<SimpleMap> insurance;
    private List<SimpleMap> isCar;
    private List<SimpleMap> isHaveChildren;
    private List<SimpleMap> isHouse;
    private List<SimpleMap> isSmoking;
    private List<SimpleMap> jobStart;
    private List<SimpleMap> language;
    private List<SimpleMap> maritalState;
    private List<SimpleMap> marryTime;
    private List<SimpleMap> nation;
    private List<SimpleMap> otherside;
    /**
     * The field is spelled outine, and its accessors getOutine and setOutine follow that spelling,
     * so any code or data keyed by name has to use it as written.
     */
    private List<SimpleMap> outine;
    /**
     * parentsJob has no field of the same name in OptionsBeanFull, which holds separate fatherJob
     * and motherJob values instead.
     */
    private List<SimpleMap> parentsJob;
    private List<SimpleMap> parentsLive;
    private List<SimpleMap> parentsSalary;
    /**
     * parentsstate keeps a lowercase s, as cookingstate does, unlike comState and maritalState,
     * and its accessors follow that exact casing.
     */
    private List<SimpleMap> parentsstate;
    private List<SimpleMap> salary;
    private List<SimpleMap> shape;
    /**
     * Underscore names carry into the accessors, as in getTa_children, and bean-style property
     * lookup derives the property name ta_children from them with the underscore intact.
     */
    private List<SimpleMap> ta_children;
    private List<SimpleMap> ta_education;
    private List<SimpleMap> ta_isCar;
    private List<SimpleMap> ta_isHouse;
    private List<SimpleMap> ta_maritalState;
    private List<SimpleMap> ta_salary;
    private List<SimpleMap> trystType;
    private List<SimpleMap> weddingType;
    /**
     * The fields are plain and not volatile, so a bean filled on one thread and read on another
     * needs outside synchronisation to be seen consistently.
     */
    private List<SimpleMap> zodiac;


    /**
     * Returns the stored reference, not a copy, so adding to or clearing the returned list alters
     * the bean's own list.
     */
    public List<SimpleMap> getTaShape() {
        return taShape;
    }

    /**
     * Replaces the reference outright, and the previous list leaves the bean but stays usable by
     * anyone who still holds it.
     */
    public void setTaShape(List<SimpleMap> taShape) {
        this.taShape = taShape;
    }

    public List<SimpleMap> getTaConstellation() {
        return taConstellation;
    }

    public void setTaConstellation(List<SimpleMap> taConstellation) {
        this.taConstellation = taConstellation;
    }

    public List<SimpleMap> getTaBlood() {
        return taBlood;
    }

    public void setTaBlood(List<SimpleMap> taBlood) {
        this.taBlood = taBlood;
    }

    public List<SimpleMap> getWeight() {
        return weight;
    }

    public void setWeight(List<SimpleMap> weight) {
        this.weight = weight;
    }

    public List<SimpleMap> getAppearance() {
        return appearance;
    }

    public void setAppearance(List<SimpleMap> appearance) {
        this.appearance = appearance;
    }

    public List<SimpleMap> getBelief() {
        return belief;
    }

    public void setBelief(List<SimpleMap> belief) {
        this.belief = belief;
    }

    /**
     * blood and taBlood are separate lists, so filling one never fills the other, and the same
     * goes for constellation and taConstellation and for shape and taShape.
     */
    public List<SimpleMap> getBlood() {
        return blood;
    }

    public void setBlood(List<SimpleMap> blood) {
        this.blood = blood;
    }

    public List<SimpleMap> getBrotherNum() {
        return brotherNum;
    }

    public void setBrotherNum(List<SimpleMap> brotherNum) {
        this.brotherNum = brotherNum;
    }

    /**
     * children, isHaveChildren and ta_children are three independent lists, and this getter
     * returns only the first.
     */
    public List<SimpleMap> getChildren() {
        return children;
    }

    public void setChildren(List<SimpleMap> children) {
        this.children = children;
    }

    public List<SimpleMap> getComState() {
        return comState;
    }

    public void setComState(List<SimpleMap> comState) {
        this.comState = comState;
    }

    public List<SimpleMap> getComindustry() {
        return comindustry;
    }

    public void setComindustry(List<SimpleMap> comindustry) {
        this.comindustry = comindustry;
    }

    public List<SimpleMap> getConstellation() {
        return constellation;
    }

    public void setConstellation(List<SimpleMap> constellation) {
        this.constellation = constellation;
    }

    public List<SimpleMap> getCookingstate() {
        return cookingstate;
    }

    public void setCookingstate(List<SimpleMap> cookingstate) {
        this.cookingstate = cookingstate;
    }

    public List<SimpleMap> getDrink() {
        return drink;
    }

    public void setDrink(List<SimpleMap> drink) {
        this.drink = drink;
    }

    public List<SimpleMap> getEducation() {
        return education;
    }

    public void setEducation(List<SimpleMap> education) {
        this.education = education;
    }

    public List<SimpleMap> getHousework() {
        return housework;
    }

    public void setHousework(List<SimpleMap> housework) {
        this.housework = housework;
    }

    public List<SimpleMap> getIdentity() {
        return identity;
    }

    public void setIdentity(List<SimpleMap> identity) {
        this.identity = identity;
    }

    public List<SimpleMap> getInsurance() {
        return insurance;
    }

    public void setInsurance(List<SimpleMap> insurance) {
        this.insurance = insurance;
    }

    /**
     * isCar, isHaveChildren, isHouse and isSmoking are lists despite the is prefix, so their
     * getters take the getIs form rather than a boolean isX form and return option lists.
     */
    public List<SimpleMap> getIsCar() {
        return isCar;
    }

    public void setIsCar(List<SimpleMap> isCar) {
        this.isCar = isCar;
    }

    public List<SimpleMap> getIsHaveChildren() {
        return isHaveChildren;
    }

    public void setIsHaveChildren(List<SimpleMap> isHaveChildren) {
        this.isHaveChildren = isHaveChildren;
    }

    public List<SimpleMap> getIsHouse() {
        return isHouse;
    }

    public void setIsHouse(List<SimpleMap> isHouse) {
        this.isHouse = isHouse;
    }

    public List<SimpleMap> getIsSmoking() {
        return isSmoking;
    }

    public void setIsSmoking(List<SimpleMap> isSmoking) {
        this.isSmoking = isSmoking;
    }

    public List<SimpleMap> getJobStart() {
        return jobStart;
    }

    public void setJobStart(List<SimpleMap> jobStart) {
        this.jobStart = jobStart;
    }

    public List<SimpleMap> getLanguage() {
        return language;
    }

    public void setLanguage(List<SimpleMap> language) {
        this.language = language;
    }

    public List<SimpleMap> getMaritalState() {
        return maritalState;
    }

    public void setMaritalState(List<SimpleMap> maritalState) {
        this.maritalState = maritalState;
    }

    public List<SimpleMap> getMarryTime() {
        return marryTime;
    }

    public void setMarryTime(List<SimpleMap> marryTime) {
        this.marryTime = marryTime;
    }

    public List<SimpleMap> getNation() {
        return nation;
    }

    public void setNation(List<SimpleMap> nation) {
        this.nation = nation;
    }

    public List<SimpleMap> getOtherside() {
        return otherside;
    }

    public void setOtherside(List<SimpleMap> otherside) {
        this.otherside = otherside;
    }

    public List<SimpleMap> getOutine() {
        return outine;
    }

    public void setOutine(List<SimpleMap> outine) {
        this.outine = outine;
    }

    public List<SimpleMap> getParentsJob() {
        return parentsJob;
    }

    public void setParentsJob(List<SimpleMap> parentsJob) {
        this.parentsJob = parentsJob;
    }

    public List<SimpleMap> getParentsLive() {
        return parentsLive;
    }

    public void setParentsLive(List<SimpleMap> parentsLive) {
        this.parentsLive = parentsLive;
    }

    public List<SimpleMap> getParentsSalary() {
        return parentsSalary;
    }

    public void setParentsSalary(List<SimpleMap> parentsSalary) {
        this.parentsSalary = parentsSalary;
    }

    public List<SimpleMap> getParentsstate() {
        return parentsstate;
    }

    public void setParentsstate(List<SimpleMap> parentsstate) {
        this.parentsstate = parentsstate;
    }

    public List<SimpleMap> getSalary() {
        return salary;
    }

    public void setSalary(List<SimpleMap> salary) {
        this.salary = salary;
    }

    public List<SimpleMap> getShape() {
        return shape;
    }

    public void setShape(List<SimpleMap> shape) {
        this.shape = shape;
    }

    public List<SimpleMap> getTa_children() {
        return ta_children;
    }

    public void setTa_children(List<SimpleMap> ta_children) {
        this.ta_children = ta_children;
    }

    public List<SimpleMap> getTa_education() {
        return ta_education;
    }

    public void setTa_education(List<SimpleMap> ta_education) {
        this.ta_education = ta_education;
    }

    public List<SimpleMap> getTa_isCar() {
        return ta_isCar;
    }

    public void setTa_isCar(List<SimpleMap> ta_isCar) {
        this.ta_isCar = ta_isCar;
    }

    public List<SimpleMap> getTa_isHouse() {
        return ta_isHouse;
    }

    public void setTa_isHouse(List<SimpleMap> ta_isHouse) {
        this.ta_isHouse = ta_isHouse;
    }

    public List<SimpleMap> getTa_maritalState() {
        return ta_maritalState;
    }

    public void setTa_maritalState(List<SimpleMap> ta_maritalState) {
        this.ta_maritalState = ta_maritalState;
    }

    /**
     * ta_salary and salary are distinct fields, so a caller after one list must use the exact
     * accessor, since neither getter falls back to the other when its own field is null.
     */
    public List<SimpleMap> getTa_salary() {
        return ta_salary;
    }

    public void setTa_salary(List<SimpleMap> ta_salary) {
        this.ta_salary = ta_salary;
    }

    public List<SimpleMap> getTrystType() {
        return trystType;
    }

    public void setTrystType(List<SimpleMap> trystType) {
        this.trystType = trystType;
    }

    public List<SimpleMap> getWeddingType() {
        return weddingType;
    }

    public void setWeddingType(List<SimpleMap> weddingType) {
        this.weddingType = weddingType;
    }

    public List<SimpleMap> getZodiac() {
        return zodiac;
    }

    /**
     * Each setter touches only its own field, and nothing here checks that lists for different
     * categories agree with one another.
     */
    public void setZodiac(List<SimpleMap> zodiac) {
        this.zodiac = zodiac;
    }
}
