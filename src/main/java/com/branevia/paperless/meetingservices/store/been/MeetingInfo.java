/*
 * Holds one meeting's room name, current time, description and seat-map URL. There are no setters,
 * and a new instance has all four fields null.
 */
package com.branevia.paperless.meetingservices.store.been;

/**
 * 会议信息
 */
public class MeetingInfo {
    private String room_name;
    private String current_time;
    private String description;
    //座位图地址
    private String url;

    public String getRoom_name() {
        return room_name;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
