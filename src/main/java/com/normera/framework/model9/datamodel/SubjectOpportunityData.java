/*
 * Response shape for the subject-opportunity list: a status code, a message and a list of DataBean
 * entries.
 */
package com.normera.framework.model9.datamodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SubjectOpportunityData {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements MultiItemEntity {

        public int category;
        public String conceptCode;
        public String conceptName;
        public String createTime;
        public int del;
        public double fluctuation;
        public String id;
        public String recommendCodes;
        public String statisticDate;
        public String title;
        /**
         * Returned by getItemType; Model9fragmentAdapter maps 0 to the article layout and 1 to the
         * banner.
         */
        public int type;
        public List<RecommendData> recommendDataList;

        @Override
        public int getItemType() {
            return type;
        }
    }
}
