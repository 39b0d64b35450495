package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager$HotelDetailObj;

import java.util.ArrayList;

public class Event$ImageViewerData {
        public int offset;
        public ArrayList<String> images;
        public ArrayList<String> thumbnails;
        public ArrayList<String> captions;
        public int position;
        public String title;
        public HotelDataObjectManager$HotelDetailObj hotelDetailObj;

        /**
         * Neither constructor sets offset, position or title, so those stay 0, 0 and null.
         */
        public Event$ImageViewerData(ArrayList<String> images, ArrayList<String> thumbnails, ArrayList<String> captions, HotelDataObjectManager$HotelDetailObj hotelDetailObj) {
            this.images = images;
            this.thumbnails = thumbnails;
            this.captions = captions;
            this.hotelDetailObj = hotelDetailObj;
        }

        /**
         * Thumbnails, captions and hotelDetailObj stay null with this constructor.
         */
        public Event$ImageViewerData(ArrayList<String> images) {
            this.images = images;
        }
    }
