package com.normera.framework.model11.datamodel;

import java.util.List;

/**
 * Gson shape of the review-list reply: {"data":[{"id":..,"title":..,"createTime":..}, ...]}.
 * createTime is expected as "yyyy-MM-dd hh:mm:ss".
 */
public class Model11DataList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
