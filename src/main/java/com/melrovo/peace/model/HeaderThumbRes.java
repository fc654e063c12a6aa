package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

import java.util.List;

/**
 * Default header images: the base url and the file names offered to male and female users.
 */
public class HeaderThumbRes implements IModel {
    private static final long serialVersionUID = 1493263526805806474L;
    private String url;
    private List<String> male;
    private List<String> female;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getMale() {
        return male;
    }

    public void setMale(List<String> male) {
        this.male = male;
    }

    public List<String> getFemale() {
        return female;
    }

    public void setFemale(List<String> female) {
        this.female = female;
    }
}
