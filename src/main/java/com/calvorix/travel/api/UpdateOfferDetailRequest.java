/*
 * Builds the JSON body for a booking update whose answer parses into UpdateOfferDetailObj.
 * setParams draws on three sources: the checkout bundle for session, payment and add-on choices,
 * the static AppConfig passenger map and contact for who travels, and the context for point of
 * sale and language. It then hands the finished object to setJsonBody. AppConfig.passengerMap and
 * contactInfo must be filled before the call; otherwise the body carries an empty PASSENGER array
 * and no CUSTOMER entry.
 */
package com.calvorix.travel.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.CheckoutAelInput;
import com.calvorix.travel.api.DataObjectManager.PassengerObj;
import com.calvorix.travel.api.DataObjectManager.UpdateOfferDetailObj;
import com.calvorix.travel.base.ApiRequest;
import com.calvorix.travel.model.AirCheckoutBundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateOfferDetailRequest extends ApiRequest<UpdateOfferDetailObj> {

    public UpdateOfferDetailRequest() {
    }

    /**
     * Builds the flight booking body from the checkout bundle, the passengers in
     * AppConfig.passengerMap and the contact in AppConfig.contactInfo. A JSONException leaves the
     * request without a body.
     */
    public final void setParams(Context context, AirCheckoutBundle bundle) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SESS_ID", bundle.sessionId);
            jsonObject.put("POS", AppPrefs.getPosCode(context));
            jsonObject.put("LANG", LanguageHelper.getLocaleCode(context));
            // A null value given to JSONObject.put removes the key instead of storing it, so a
            // null insurance or moneyBackNo is simply absent from the body.
            jsonObject.put("INSURANCE", bundle.insuranceValue);
            jsonObject.put("MONEYBACK_CARD_NO", bundle.moneyBackNo);
            // The flags go out as "Y"/"N" strings, not JSON booleans.
            jsonObject.put("IS_APPLY_COUPON", bundle.isApplyCoupon ? "Y" : "N");
            // TextUtils.isEmpty covers both null and "", so either one sends "VI".
            jsonObject.put("PAYMENT_METHOD", TextUtils.isEmpty(bundle.paymentMethod) ? "VI" : bundle.paymentMethod);
            jsonObject.put("ACCEPT_EMAIL", bundle.isAcceptEmail ? "Y" : "N");

            JSONArray passengers = new JSONArray();
            // The null check sits in the loop condition, so a null map gives zero iterations and
            // an empty PASSENGER array instead of an exception.
            for (int i = 0; AppConfig.passengerMap != null && i < AppConfig.passengerMap.size(); i++) {
                // valueAt reads by index position, so the entries go out in the map's index order
                // and the map's keys themselves are not sent.
                PassengerObj passenger = AppConfig.passengerMap.valueAt(i);
                JSONObject obj = new JSONObject();
                // Any passenger field that is null is left out of its object, since put drops null
                // values.
                obj.put("PAX_ID", passenger.passengerId);
                obj.put("PAX_TYP", passenger.passengerType);
                obj.put("TITLE_ID", passenger.titleID);
                obj.put("FAMILY_NAME", passenger.familyName);
                obj.put("GIVEN_NAME", passenger.givenName);
                obj.put("BIRTH_DATE", passenger.birthDate);
                obj.put("PASSPORT", passenger.passport);
                obj.put("PASSPORT_EXPIRY_DATE", passenger.expiryDate);
                obj.put("NATIONALITY_CODE", passenger.nationalityCode);
                passengers.put(obj);
            }
            jsonObject.put("PASSENGER", passengers);
            // The contact goes under the keys ContactInfoObj maps for the booking record.
            if (AppConfig.contactInfo != null) {
                // The round trip through a Gson string makes CUSTOMER a nested JSON object rather
                // than a quoted string.
                jsonObject.put("CUSTOMER", new JSONObject(new Gson().toJson(AppConfig.contactInfo)));
            }

            // Only add-ons that are switched on are sent.
            if (bundle.checkoutSim != null && bundle.checkoutSim.isEnable && bundle.checkoutSim.sim != null) {
                JSONObject sim = new JSONObject();
                sim.put("TICKET_ID", bundle.checkoutSim.sim.ticketId);
                sim.put("QUANTITY", bundle.checkoutSim.quantity);
                // AGENT_DELIVER_ID is omitted when no delivery address was chosen.
                if (bundle.checkoutSim.addr != null)
                    sim.put("AGENT_DELIVER_ID", bundle.checkoutSim.addr.agentDeliverId);
                jsonObject.put("SIM", sim);
            }
            if (bundle.checkoutAel != null && bundle.checkoutAel.isEnable && bundle.checkoutAel.aelPrice != null
                    && bundle.checkoutAel.aelPrice.checkoutAelInputs != null) {
                JSONArray ael = new JSONArray();
                // Inputs with ignore set, or with no ael, are skipped; AEL is still sent even if
                // every input was skipped and the array is empty.
                for (CheckoutAelInput input : bundle.checkoutAel.aelPrice.checkoutAelInputs) {
                    if (!input.ignore && input.ael != null)
                        ael.put(input.ael.ticketID);
                }
                jsonObject.put("AEL", ael);
            }

            // setJsonBody only runs after every put has succeeded, so a half-built object is never
            // set as the body.
            setJsonBody(context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
