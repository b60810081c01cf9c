/*
 * Holds one recommended stock attached to a subject item, with every field stored as text.
 * Model9fragmentAdapter reads only codeName, fluctuation and nature for each child row, and
 * toString lists all eleven fields in declaration order.
 */
package com.normera.framework.model9.datamodel;

public class RecommendData {

    public String code;
    public String codeName;
    /**
     * Shown as is in the child row, so any formatting such as a sign or percent must already be
     * part of the value.
     */
    public String fluctuation;
    public String intervalFluctuation;
    public String marketCode;
    public String nature;
    public String price;
    public String realCode;
    public String reason;
    public String stdCode;
    public String thscodeHq;

    @Override
    public String toString() {
        return "RecommendData{" +
                "code='" + code + '\'' +
                ", codeName='" + codeName + '\'' +
                ", fluctuation='" + fluctuation + '\'' +
                ", intervalFluctuation='" + intervalFluctuation + '\'' +
                ", marketCode='" + marketCode + '\'' +
                ", nature='" + nature + '\'' +
                ", price='" + price + '\'' +
                ", realCode='" + realCode + '\'' +
                ", reason='" + reason + '\'' +
                ", stdCode='" + stdCode + '\'' +
                ", thscodeHq='" + thscodeHq + '\'' +
                '}';
    }
}
