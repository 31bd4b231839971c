/*
 * Mirrors a response payload: a status string plus a data object whose list holds one entry per
 * city, each with an id, name, version, hot value, pinyin string and subway-support value. The
 * outer and middle classes use void setters, while the innermost entry's setters return the entry
 * for chaining. No value is checked or converted here, so fields stay null or zero until set.
 */
package com.selvorio.model;

import java.util.List;

/**
 * 支持实时查询的城市
 */
public class CityBean {

    /**
     * Null until setData is called, so readers must check it before reaching the city list.
     */
    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static, so it can be built without an outer CityBean instance.
     */
    public static class DataBean {

        private List<AllRealtimeCityBean> allRealtimeCity;

        public List<AllRealtimeCityBean> getAllRealtimeCity() {
            return allRealtimeCity;
        }

        public void setAllRealtimeCity(List<AllRealtimeCityBean> allRealtimeCity) {
            this.allRealtimeCity = allRealtimeCity;
        }

        public static class AllRealtimeCityBean {

            private String cityId;
            private String cityName;
            /**
             * Unset int fields read as zero, so a zero cityVersion, hot or supportSubway can't be
             * told apart from a missing value.
             */
            private int cityVersion;
            private int hot;
            private String pinyin;
            private int supportSubway;

            public String getPinyin() {
                return pinyin;
            }

            /**
             * Returns this so several setters can chain in one expression.
             */
            public AllRealtimeCityBean setPinyin(String pinyin) {
                this.pinyin = pinyin;
                return this;
            }

            public int getCityVersion() {
                return cityVersion;
            }

            public AllRealtimeCityBean setCityVersion(int cityVersion) {
                this.cityVersion = cityVersion;
                return this;
            }

            public String getCityName() {
                return cityName;
            }

            public AllRealtimeCityBean setCityName(String cityName) {
                this.cityName = cityName;
                return this;
            }

            public String getCityId() {
                return cityId;
            }

            public AllRealtimeCityBean setCityId(String cityId) {
                this.cityId = cityId;
                return this;
            }

            public int getHot() {
                return hot;
            }

            public AllRealtimeCityBean setHot(int hot) {
                this.hot = hot;
                return this;
            }

            public int getSupportSubway() {
                return supportSubway;
            }

            public AllRealtimeCityBean setSupportSubway(int supportSubway) {
                this.supportSubway = supportSubway;
                return this;
            }


        }
    }
}
