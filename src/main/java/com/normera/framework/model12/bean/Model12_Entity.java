package com.normera.framework.model12.bean;

import java.util.List;

/**
 * Reply of the new-stock report list, read with Gson: one DataBean per new stock, each holding the
 * reports written on it. Dates are "yyyy-MM-dd hh:mm:ss" strings, prices and ratios are strings.
 */
public class Model12_Entity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String stockName;
        private String publishDate;
        private String newListingdate;
        private String newIssueprice;
        private String newPeissuea;
        private String newPeratio;
        private List<ListBean> list;

        public String getStockName() {
            return stockName;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getNewListingdate() {
            return newListingdate;
        }

        public String getNewIssueprice() {
            return newIssueprice;
        }

        public String getNewPeissuea() {
            return newPeissuea;
        }

        public String getNewPeratio() {
            return newPeratio;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String orgSName;
            private String title;
            private String pdfUrl;

            public String getOrgSName() {
                return orgSName;
            }

            public String getTitle() {
                return title;
            }

            public String getPdfUrl() {
                return pdfUrl;
            }
        }
    }
}
