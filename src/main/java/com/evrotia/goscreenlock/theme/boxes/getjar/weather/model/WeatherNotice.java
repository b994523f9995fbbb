/*
 * Holds the text and contact details of one weather notice: title, subtitle, tag, summary, link,
 * author, phone and email, plus count, code and total. It only offers setters that store each
 * value unchanged.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.model;

public final class WeatherNotice {
    /**
     * Fields have no initializers, so unset strings are null and unset counters are 0.
     */
    private String title;
    private String subtitle;
    private String tag;
    private String summary;
    private String link;
    private int count;
    private String author;
    private String phone;
    private int code;
    private String email;
    private int total;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
