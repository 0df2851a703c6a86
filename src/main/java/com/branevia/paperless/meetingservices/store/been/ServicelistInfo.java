/*
 * Response wrapper for a service list: a total count, status and error fields, and a list of
 * entries. The list starts empty, so getLstData returns a usable list until setLstData replaces
 * it. A nested static class repeats the entry fields and the JSON-parsing getter of the top-level
 * LstData.
 */
package com.branevia.paperless.meetingservices.store.been;

import com.branevia.paperless.meetingservices.store.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicelistInfo extends BaseBean {
    /**
     * iTotal : 1
     * iStatus : 200
     * iErrorCode : 1
     * strErrorMsg : 其他错误
     * lstData : [{"sSeatname":"1234","strRoomName":"123","sClientID":100,"strServiceContent":"{\"strContent\":\"需要毛巾\"}","strCreateTime":1511416770,"strHeadImagePath":"","strUserName":"","iServiceStatus":1,"iServiceID":20,"strRoomID":"123"}]
     */

    private int iTotal;
    private int iStatus;
    private int iErrorCode;
    private String strErrorMsg;
    /**
     * The element type is the top-level LstData; Java names are case-sensitive, so the nested
     * lstData class declared below is a separate type and not what this list holds.
     */
    private List<LstData> lstData = new ArrayList<>();

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getiErrorCode() {
        return iErrorCode;
    }

    public void setiErrorCode(int iErrorCode) {
        this.iErrorCode = iErrorCode;
    }

    public String getStrErrorMsg() {
        return strErrorMsg;
    }

    public void setStrErrorMsg(String strErrorMsg) {
        this.strErrorMsg = strErrorMsg;
    }

    public List<LstData> getLstData() {
        return lstData;
    }

    /**
     * Stores the given reference as is, so passing null makes getLstData return null.
     */
    public void setLstData(List<LstData> lstData) {
        this.lstData = lstData;
    }


    /**
     * Has the same fields and accessors as LstData, but a value of this type cannot be put in
     * lstData without converting it.
     */
    public static class lstData {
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
            private String strServiceContent;
            private String strRoomName;
            /**
             * A long-valued creation time, reached through setStrCreateTime and getStrCreateTime
             * rather than accessors named after the field.
             */
            private long sCreateTime;

            public String getsSeatname() {
                return sSeatname;
            }

            public void setsSeatname(String sSeatname) {
                this.sSeatname = sSeatname;
            }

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
             * Same parse-and-cache behaviour as LstData.getStrContent. On success the strContent
             * key overwrites the field. On a JSONException the stack trace is printed and the
             * earlier field value is returned, which is null if nothing was set or parsed before.
             * Example: for strServiceContent {"x":1} there is no strContent key, so getString
             * throws and the old value comes back.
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

        public long getStrCreateTime(){
            return   this.sCreateTime;
        }
    }
}
