/*
 * Serializable holder of a sender's profile details: gender, age, country and icon, coordinates
 * and level. It has no JSON mapping of its own, only a toString that lists every field.
 */
package com.cloud.im.message.entity;

import java.io.Serializable;

public class MsgSenderInfo implements Serializable {

    public int gender; // 性别
    public String age; // 年龄
    public String country; // 国家
    public String countryIcon; // 国家图标
    public float latitude; // 纬度
    public float longitude; // 经度
    public int level; // 等级

    @Override
    public String toString() {
        return "MsgSenderInfo{" +
                "gender=" + gender +
                ", age='" + age + '\'' +
                ", country='" + country + '\'' +
                ", countryIcon='" + countryIcon + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", level=" + level +
                '}';
    }
}
