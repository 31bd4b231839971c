/*
 * Holds a list of cities, each carrying an adcode, a spell string and a city name, all kept as
 * strings. Setters return nothing, so entries are filled one call at a time.
 */
package com.selvorio.model;

import java.util.List;

public class CityCodeBean {

    /**
     * Null until setCitylist is called; the getter returns the stored list itself, not a copy.
     */
    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CitylistBean> citylist) {
        this.citylist = citylist;
    }

    public static class CitylistBean {

        private String adcode;
        private String spell;
        private String cityname;

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getSpell() {
            return spell;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }
    }
}
