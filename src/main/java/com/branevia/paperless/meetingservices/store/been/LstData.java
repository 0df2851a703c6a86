/*
 * Data holder for one service-request entry, with plain getters and setters except getStrContent,
 * which pulls the text out of the JSON string kept in strServiceContent.
 */
package com.branevia.paperless.meetingservices.store.been;

import org.json.JSONException;
import org.json.JSONObject;

public class LstData {
    /**
     * strRoomName : 123
     * sClientID : 100
     * strServiceContent : {"strContent":"需要毛巾"}
     * strCreateTime : 1511416770
     * strHeadImagePath :
     * strUserName :
     * iServiceStatus : 1
     * iServiceID : 20
     * strRoomID : 123
     */

    private int iServiceID;
    private String strContent;
    private String sSeatname;
    private int iServiceStatus;
    private String strUserName;
    /**
     * Raw JSON text such as {"strContent":"abc"}; getStrContent parses it again on every call.
     */
    private String strServiceContent;
    private String strRoomName;
    /**
     * Stored as a long although its accessors are named getStrCreateTime and setStrCreateTime.
     */
    private long sCreateTime;

    public String getStrRoomName() {
        return strRoomName;
    }

    public void setStrRoomName(String strRoomName) {
        this.strRoomName = strRoomName;
    }

    public String getStrServiceContent() {
        return strServiceContent;
    }

    public void setStrServiceContent(String strServiceContent) {
        this.strServiceContent = strServiceContent;
    }

    /**
     * Parses strServiceContent and caches its strContent key in the field. If parsing fails or the
     * key is absent, the JSONException is printed and the earlier field value, from setStrContent
     * or a previous parse, is returned. Example: {"strContent":"abc"} yields "abc", and a value
     * set earlier through setStrContent is overwritten on the next successful call.
     */
    public String getStrContent() {
        try {
            JSONObject jsonObject = new JSONObject(strServiceContent);
            strContent = jsonObject.getString("strContent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strContent;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public String getStrUserName() {
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    public String getsSeatname() {
        return sSeatname;
    }

    public void setsSeatname(String sSeatname) {
        this.sSeatname = sSeatname;
    }

    public int getiServiceStatus() {
        return iServiceStatus;
    }

    public void setiServiceStatus(int iServiceStatus) {
        this.iServiceStatus = iServiceStatus;
    }

    public int getiServiceID() {
        return iServiceID;
    }

    public void setiServiceID(int iServiceID) {
        this.iServiceID = iServiceID;
    }

    public void setStrCreateTime(long sCreateTime) {
        this.sCreateTime = sCreateTime;
    }

    public long getStrCreateTime() {
        return sCreateTime;
    }
}
