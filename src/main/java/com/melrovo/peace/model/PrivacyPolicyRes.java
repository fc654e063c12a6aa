/*
 * Holds one version of the privacy policy texts together with the Protocol entries used to turn
 * placeholders into links. All values are set through setters, and the object references stay null
 * until set. The texts and the protocol list are stored as given; the substitution itself happens
 * in the methods named above, not here.
 */
package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

import java.io.Serializable;
import java.util.List;

/**
 * Privacy policy texts of one version. The contents hold placeholders that protocolList turns into
 * links (formatContent / formatPolicyText). modifiedOn is in milliseconds and may be missing.
 */
public class PrivacyPolicyRes implements IModel {
    private static final long serialVersionUID = -3170563787719906372L;
    /**
     * A primitive int, so a missing version reads as 0.
     */
    private int versionId;
    private String titleContent;
    private String dialogContent;
    private String fixedContent;
    private String policyContent;
    /**
     * Boxed, so a missing timestamp stays null instead of becoming 0. Unboxing it without a null
     * check throws a NullPointerException.
     */
    private Long modifiedOn;
    /**
     * Null until set, so callers must handle both a null and an empty list.
     */
    private List<Protocol> protocolList;

    /**
     * A linked document: every occurrence of replace in the text becomes a link titled title to
     * url.
     */
    public static class Protocol implements Serializable {
        /**
         * Protocol implements Serializable itself, so the entries in protocolList can be
         * serialized along with the outer object.
         */
        private static final long serialVersionUID = 2716420958126455853L;
        private String title;
        private String url;
        /**
         * The placeholder text searched for in the contents. Its title and url supply the link
         * that replaces it.
         */
        private String replace;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getReplace() {
            return replace;
        }

        public void setReplace(String replace) {
            this.replace = replace;
        }
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public String getFixedContent() {
        return fixedContent;
    }

    public void setFixedContent(String fixedContent) {
        this.fixedContent = fixedContent;
    }

    public String getPolicyContent() {
        return policyContent;
    }

    public void setPolicyContent(String policyContent) {
        this.policyContent = policyContent;
    }

    public Long getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(Long modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public List<Protocol> getProtocolList() {
        return protocolList;
    }

    public void setProtocolList(List<Protocol> protocolList) {
        this.protocolList = protocolList;
    }
}
