package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager$CheckOutCoupon;

public class Event$HotelCouponClick {
        public int cellPosition;
        public HotelDataObjectManager$CheckOutCoupon checkOutCoupon;
        public String moneyBackNo;

        /**
         * Bundles the cell position with its coupon and money-back number. None of these values is
         * validated here.
         */
        public Event$HotelCouponClick(int cellPosition, HotelDataObjectManager$CheckOutCoupon checkOutCoupon, String moneyBackNo) {
            this.cellPosition = cellPosition;
            this.checkOutCoupon = checkOutCoupon;
            this.moneyBackNo = moneyBackNo;
        }
    }
