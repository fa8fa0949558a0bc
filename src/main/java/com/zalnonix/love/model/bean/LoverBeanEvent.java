/*
 * Participant record with thirteen string fields, each with a plain getter and setter. No
 * constructor is declared, so the implicit one leaves every field null until its setter is called.
 * Each setter stores its argument unchecked, null or empty included. Every value, age and height
 * among them, stays a string, and parsing it is left to callers.
 */
package com.zalnonix.love.model.bean;

/**
 * 活动参与者
 */

public class LoverBeanEvent {
    /**
     * A get after a set returns the very reference stored. Two callers sharing one instance
     * therefore see each other's changes at once.
     */
    private String userId;
    private String nickname;
    private String userpic;
    private String sex;
    private String age;
    private String height;
    private String education;
    private String job;
    private String salary;
    private String address;
    private String insterest;
    private String signnumber;
    private String qiandaoflag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInsterest() {
        return insterest;
    }

    public void setInsterest(String insterest) {
        this.insterest = insterest;
    }

    public String getSignnumber() {
        return signnumber;
    }

    /**
     * signnumber and qiandaoflag are plain strings like the rest, and nothing here links them or
     * checks their values.
     */
    public void setSignnumber(String signnumber) {
        this.signnumber = signnumber;
    }

    public String getQiandaoflag() {
        return qiandaoflag;
    }

    public void setQiandaoflag(String qiandaoflag) {
        this.qiandaoflag = qiandaoflag;
    }
}
