/*
 * Gson-parsed bean for one language entry: a code, a title and an optional list of DataBean
 * variants, each with its own code and language text. LanguageTool.findLanguageByLanguageCode
 * matches against the variant codes when the list is non-empty and against the entry's own code
 * otherwise.
 */
package com.tencent.qcloud.tim.uikit.speech;

import java.util.ArrayList;

public class LanguageBean {

    private String code;
    private String title;
    /**
     * Null or empty means the entry is matched by its own code and shown by its title alone.
     */
    private ArrayList<DataBean> data;

    @Override
    public String toString() {
        return "LanguageBean{" +
                "title='" + title + '\'' +
                ", data=" + data +
                ", code='" + code + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static, so Gson can create instances without an enclosing LanguageBean.
     */
    public static class DataBean {

        private String language;
        private String code;

        @Override
        public String toString() {
            return "DataBean{" +
                    "code='" + code + '\'' +
                    ", language='" + language + '\'' +
                    '}';
        }

        public String getCode() {
            return code;
        }

        public String getLanguage() {
            return language;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
