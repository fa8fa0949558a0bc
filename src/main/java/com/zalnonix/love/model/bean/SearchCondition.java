/*
 * Holds the search filters for the other person: four as plain strings (nickname, age, height and
 * job) and twelve as SimpleMap values. Each field has a getter and a setter that store and return
 * the reference with no copying or checks. Any field may be null, and nothing here validates the
 * age or height text.
 */
package com.zalnonix.love.model.bean;

import com.zalnonix.love.model.SimpleMap;

import java.io.Serializable;

/**
 * Java serialization of an instance throws NotSerializableException unless every non-null
 * SimpleMap field is itself serializable.
 */
public class SearchCondition implements Serializable {
    /**
     * Seven distinct int codes from 1 to 7, each naming one filter. No code exists for the other
     * nine fields, and nothing in this class reads these codes.
     */
    public static final int CONDITION_TASHAPE = 1;
    public static final int CONDITION_TAEDU = 2;
    public static final int CONDITION_TAISHOUSE = 3;
    public static final int CONDITION_TAISCAR = 4;
    public static final int CONDITION_TAMARRYSTATE = 5;
    public static final int CONDITION_TAISCHILDREN = 6;
    public static final int CONDITION_CONSTELLATION = 7;

    private String taNickname;
    private SimpleMap taAddress;
    private SimpleMap taSex;
    /**
     * Age and height are kept as free strings, not numbers, so any range format passes through
     * untouched.
     */
    private String taAge;
    private String taHeight;
    private SimpleMap taEdu;
    private SimpleMap taSalary;
    private SimpleMap taIsHouse;
    private SimpleMap taIsCar;
    private String taJob;
    private SimpleMap taHometown;
    private SimpleMap taMarryState;
    private SimpleMap taIsChildren;
    private SimpleMap taShape;
    private SimpleMap taConstellation;
    private SimpleMap taBlood;

    public String getTaNickname() {
        return taNickname;
    }

    public void setTaNickname(String taNickname) {
        this.taNickname = taNickname;
    }

    /**
     * Returns the stored SimpleMap itself, so changes a caller makes to it show up in this
     * condition.
     */
    public SimpleMap getTaAddress() {
        return taAddress;
    }

    /**
     * Stores the reference as given; null is accepted and stored.
     */
    public void setTaAddress(SimpleMap taAddress) {
        this.taAddress = taAddress;
    }

    public SimpleMap getTaSex() {
        return taSex;
    }

    public void setTaSex(SimpleMap taSex) {
        this.taSex = taSex;
    }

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

    public SimpleMap getTaEdu() {
        return taEdu;
    }

    public void setTaEdu(SimpleMap taEdu) {
        this.taEdu = taEdu;
    }

    public SimpleMap getTaSalary() {
        return taSalary;
    }

    public void setTaSalary(SimpleMap taSalary) {
        this.taSalary = taSalary;
    }

    public SimpleMap getTaIsHouse() {
        return taIsHouse;
    }

    public void setTaIsHouse(SimpleMap taIsHouse) {
        this.taIsHouse = taIsHouse;
    }

    public SimpleMap getTaIsCar() {
        return taIsCar;
    }

    public void setTaIsCar(SimpleMap taIsCar) {
        this.taIsCar = taIsCar;
    }

    public String getTaJob() {
        return taJob;
    }

    public void setTaJob(String taJob) {
        this.taJob = taJob;
    }

    public SimpleMap getTaHometown() {
        return taHometown;
    }

    public void setTaHometown(SimpleMap taHometown) {
        this.taHometown = taHometown;
    }

    public SimpleMap getTaMarryState() {
        return taMarryState;
    }

    public void setTaMarryState(SimpleMap taMarryState) {
        this.taMarryState = taMarryState;
    }

    public SimpleMap getTaIsChildren() {
        return taIsChildren;
    }

    public void setTaIsChildren(SimpleMap taIsChildren) {
        this.taIsChildren = taIsChildren;
    }

    public SimpleMap getTaShape() {
        return taShape;
    }

    public void setTaShape(SimpleMap taShape) {
        this.taShape = taShape;
    }

    public SimpleMap getTaConstellation() {
        return taConstellation;
    }

    public void setTaConstellation(SimpleMap taConstellation) {
        this.taConstellation = taConstellation;
    }

    public SimpleMap getTaBlood() {
        return taBlood;
    }

    /**
     * Like the other setters, this overwrites any earlier value without merging.
     */
    public void setTaBlood(SimpleMap taBlood) {
        this.taBlood = taBlood;
    }
}
