/*
 * Holds one quote's fields as strings with plain getters and setters. The pager adapter renders
 * quote_name as the main text and shows quote_name_en only when it is non-null.
 */
package com.zalvovex.quotes.model;

public class QuoteData {
    String quote_id;
    String cat_id;
    String lang_id;
    String quote_name;
    /**
     * Stored as a String, not a boolean; nothing here interprets its value.
     */
    String is_favourite;
    String quote_name_en;

    public String getQuote_id() {
        return quote_id;
    }

    public String getQuote_name_en() {
        return quote_name_en;
    }

    public void setQuote_name_en(String quote_name_en) {
        this.quote_name_en = quote_name_en;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getLang_id() {
        return lang_id;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public String getQuote_name() {
        return quote_name;
    }

    public void setQuote_name(String quote_name) {
        this.quote_name = quote_name;
    }

    public String getIs_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(String is_favourite) {
        this.is_favourite = is_favourite;
    }


}
