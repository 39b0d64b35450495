package com.calvorix.travel.model;

import com.android.volley.VolleyError;
import com.calvorix.travel.base.ApiRequest;

public class Event$RequestError {
        public String url;
        public int statusCode;
        public String error;
        public ApiRequest request;
        public VolleyError volleyError;
        public String msg;
        public String errorCode;
        public String title;
        public String subTitle;
        public String systemMsg;
        public boolean isFromServer = false;

        public Event$RequestError(String errorCode, String msg, String title, String subTitle){
            this.msg = msg;
            this.errorCode = errorCode;
            this.title = title;
            this.subTitle = subTitle;
        }

        /**
         * Leaves msg, errorCode, title and subTitle null, unlike the no-argument constructor.
         */
        public Event$RequestError(String url){
            this.url = url;
        }

        /**
         * Sets the four text fields to empty strings rather than null. url stays null.
         */
        public Event$RequestError(){
            this("", "", "", "");
        }

    }
