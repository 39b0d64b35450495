package com.calvorix.travel.dialog;

/**
 * 分享接口
 */
public interface ShareListener {
    /**
     * Facebook被选择
     */
    void onFacebookSelected();

    /**
     * WhatsApp被选择
     */
    void onWhatsAppSelected();

    /**
     * Sms被选择
     */
    void onSmsSelected();

}
