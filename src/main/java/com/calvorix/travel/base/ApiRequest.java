/*
 * Wraps one Volley call. A subclass picks a method, URL and response class with setRequest (string
 * request) or setJsonRequest (JSON body), supplies fields through setPostParams or setJsonBody,
 * then calls start or execute to put the request on the queue from NetworkManager. The helper
 * request classes call back into buildHeaders and read postParams. ErrorResponseListener and
 * ErrorRunnable read url, context, retryCount and cancelled to track, restart or deliver failures.
 * cancel hides the progress bar, drops the context and pulls both requests off the queue, and
 * subclasses get results through onSuccess, onResult and onRequestError.
 */
package com.calvorix.travel.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.api.ConfigurationApi;
import com.calvorix.travel.api.ForceUpdateApi;
import com.calvorix.travel.api.MobileRegistrationApi;
import com.calvorix.travel.model.Event;
import com.calvorix.travel.cache.NetworkManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// Base class for Volley-backed web service requests
public abstract class ApiRequest<T>
{
    /**
     * Taken from NetworkManager in the constructor; when it is null, start, enqueueJsonRequest and
     * cancel leave the queue alone.
     */
    private RequestQueue requestQueue;

    /**
     * setRequest builds stringRequest and setJsonRequest builds jsonRequest; execute enqueues each
     * one that is non-null.
     */
    private StringRequest stringRequest;
    private JsonObjectRequest jsonRequest;

    /**
     * Form fields that PostStringRequest.getParams sends and that joinPostParams flattens for
     * analytics.
     */
    protected Map<String, String> postParams;
    /**
     * Created once and reused, so each buildHeaders call overwrites the same keys in the same map.
     */
    private Map<String, String> headers;

    public String url;
    protected Gson gson;

    /**
     * Read only when setJsonRequest builds the JSON request, so setJsonBody has to be called
     * before it.
     */
    private JSONObject jsonBody;

    /**
     * Set by setPostParams or setJsonBody and nulled by cancel; ErrorResponseListener skips a
     * no-response failure when it is null.
     */
    protected Context context;
    protected ProgressBar progressBar;

    private int requestMethod;

    private boolean hasFailed;

    // The number of times this request has been attempted
    int retryCount = 1;
    /**
     * Keeps reportRetrySuccess from tracking its event more than once per request.
     */
    boolean reported;
    /**
     * Set by cancel and cleared by start or onRequestError; ErrorRunnable drops a delayed error
     * while it is true.
     */
    boolean cancelled = false;

    Class<T> responseType;

    /**
     * No request is built yet, so start or execute send nothing until setRequest or setJsonRequest
     * has run.
     */
    public ApiRequest()
    {
        url = "";
        requestQueue = NetworkManager.getRequestQueue();

        hasFailed = false;
        reported = false;
        cancelled = false;
    }

    /**
     * True only after cancel when neither start nor onRequestError has run since, as both clear
     * cancelled.
     */
    public final boolean isCancelledSilently()
    {
        return cancelled && !hasFailed;
    }

    private Response.Listener<String> createSuccessListener()
    {
        return new StringUtils(this);
    }

    private Response.ErrorListener createErrorListener()
    {
        return new ErrorResponseListener(this);
    }

    protected final void setProgressVisibility(int visibility)
    {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    public final void setProgressBar(ProgressBar progressBar) { this.progressBar = progressBar; }

    /**
     * POST, PUT and PATCH build a PostStringRequest that sends postParams as form fields; GET and
     * DELETE build a GetStringRequest with no body. Unlike setJsonRequest, PATCH goes to Volley
     * unchanged here.
     */
    public final void setRequest(int method, Class<T> type, String apiUrl)
    {
        responseType = type;
        url = apiUrl;

        requestMethod = method;

        if (method == Method.POST || method == Method.PUT || method == Method.PATCH)
        {
            AppUtils.logAppName("setURL POST URL=" + apiUrl);
            stringRequest = new PostStringRequest(this, method, apiUrl, createSuccessListener(), createErrorListener(), method);
        }
        else if (method == Method.GET || method == Method.DELETE)
        {
            AppUtils.logAppName("setURL GET URL=" + apiUrl);
            stringRequest = new GetStringRequest(this, method, apiUrl, createSuccessListener(), createErrorListener(), method);
        }

        // ForceUpdateApi, MobileRegistrationApi and ConfigurationApi instances time out after 30 s
        // and all others after 120 s; the policy keeps zero retries, so a timeout goes straight to
        // the error listener.
        final int DEFAULT_TIMEOUT_MS = (this instanceof ForceUpdateApi ||
                                        this instanceof MobileRegistrationApi ||
                                        this instanceof ConfigurationApi) ? 30000 : 120000;
        final int MAX_RETRIES = 0;
        final float FLOAT = 1;

        RetryPolicy policy = new ShortTimeoutRetryPolicy(this, DEFAULT_TIMEOUT_MS, MAX_RETRIES, FLOAT);
        stringRequest.setRetryPolicy(policy);
    }

    /**
     * The original method goes to JsonRequest so buildHeaders can add the override header; e.g.
     * PATCH on API 19 gives requestMethod POST plus X-HTTP-Method-Override: PATCH.
     */
    public final void setJsonRequest(int method, String apiUrl, Class<T> type)
    {
        responseType = type;
        url = apiUrl;

        requestMethod = needsMethodOverride(method) ? Method.POST : method;
        jsonRequest = new JsonRequest(this, requestMethod, apiUrl, jsonBody, new JsonResponseListener(this), createErrorListener(), method);

        final int DEFAULT_TIMEOUT_MS = 120000;
        final int MAX_RETRIES = 0;
        final float FLOAT = 1;

        // LongTimeoutRetryPolicy uses its own 120 s timeout and zero retries whatever values are
        // passed here.
        RetryPolicy policy = new LongTimeoutRetryPolicy(this, DEFAULT_TIMEOUT_MS, MAX_RETRIES, FLOAT);
        jsonRequest.setRetryPolicy(policy);
    }

    protected final void setJsonBody(Context context, JSONObject jsonBody)
    {
        this.context = context;
        this.jsonBody = jsonBody;
    }

    public final void enqueueJsonRequest()
    {
        if (requestQueue != null && jsonRequest != null)
        {
            requestQueue.add(jsonRequest);
        }
    }

    protected final void setPostParams(Context context, Map<String, String> params)
    {
        postParams = params;
        this.context = context;

        AppUtils.logAppName("PostParams=" + postParams);
    }

    /**
     * Builds key:value pairs joined by commas in the map's iteration order, e.g. {a=1, b=2} gives
     * a:1,b:2; null or empty params give an empty string.
     */
    public final String joinPostParams()
    {
        if (postParams == null)
        {
            return "";
        }

        String params = "";
        int index = 0;

        for (Map.Entry<String, String> entry : postParams.entrySet())
        {
            String val = entry.getKey() + ":" + entry.getValue();
            params += index == 0 ? val : "," + val;
            index++;
        }

        return params;
    }

    /**
     * Called from each helper request's getHeaders with the caller's method, not the one actually
     * sent.
     */
    protected final Map<String, String> buildHeaders(int method)
    {
        if (headers == null)
        {
            headers = new HashMap<>();
        }

        // A URL exactly equal to either unauthenticated URL in AppConfig sends an empty token.
        // Others send the stored encrypted UUID, or the fixed fallback when that is empty. A null
        // URL counts as empty.
        boolean skipSecToken =
        AppUtils.nullToEmpty(url).equals(AppConfig.unauthenticatedUrl) || AppUtils.nullToEmpty(url).equals(AppConfig.otherUnauthenticatedUrl);

        String token = AppUtils.getEncryptedUuid(AppsApplication.getAppContext());
        headers.put("Authorization-Token", skipSecToken ? "" :
                                                 (TextUtils.isEmpty(token) ? "YOUR_DEFAULT_AUTH_TOKEN" : token));

        if (needsMethodOverride(method))
        {
            // PATCH is sent as POST with an override header on API 19 and below
            headers.put("X-HTTP-Method-Override", "PATCH");
        }

        return headers;
    }

    /**
     * Marks the request failed and not cancelled, which makes isCancelledSilently false.
     */
    protected void onRequestError(Event.RequestError error) {
        hasFailed = true;
        cancelled = false;
    }

    protected void onSuccess(Object response) {
        hasFailed = true;
        cancelled = false;
    }

    // Called by the success listeners; some callbacks override this name instead of onSuccess
    protected void onResult(Object response) {
        onSuccess(response);
    }

    /**
     * Shows the progress bar, enqueues only the string request and then clears cancelled; execute
     * also sends the JSON one.
     */
    public final void start()
    {
        setProgressVisibility(View.VISIBLE);

        if (requestQueue != null && stringRequest != null)
        {
            requestQueue.add(stringRequest);
        }

        cancelled = false;
    }

    /**
     * Sends whichever request was built: the string request of setRequest or the JSON request of
     * setJsonRequest.
     */
    public final void execute()
    {
        start();
        enqueueJsonRequest();
    }

    public final void send() { execute(); }

    /**
     * Same as setRequest with the last two arguments in a different order.
     */
    public final void prepareRequest(int method, String apiUrl, Class<T> type) { setRequest(method, type, apiUrl); }

    /**
     * For requests whose values are all in the URL: keeps the context and posts no fields.
     */
    public final void setParams(Context context) { setPostParams(context, new HashMap<String, String>()); }

    /**
     * This and showPassport only call setParams.
     */
    public final void setActivity(Context context) { setParams(context); }

    public final void showPassport(Context context) { setParams(context); }

    /**
     * Nulls gson and context, so ErrorResponseListener skips no-response errors, and cancelled
     * makes ErrorRunnable drop an error already posted. Both requests are cancelled because either
     * may be on the queue.
     */
    public final void cancel()
    {
        setProgressVisibility(View.INVISIBLE);

        if (gson != null)
        {
            gson = null;
        }

        if (context != null)
        {
            context = null;
        }
        if (requestQueue != null && stringRequest != null)
        {
            requestQueue.cancelAll(stringRequest);
        }
        if (requestQueue != null && jsonRequest != null)
        {
            requestQueue.cancelAll(jsonRequest);
        }

        cancelled = true;
    }

    /**
     * Only PATCH on API 19 or lower takes the POST-plus-header form; every other method or level
     * is sent unchanged.
     */
    private static boolean needsMethodOverride(int method)
    {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && method == Method.PATCH;
    }

    // Tracks a success that followed an unauthorized retry, once per request
    void reportRetrySuccess()
    {
        // retryCount above 1 means ErrorResponseListener restarted the request after an API-limit
        // error; e.g. one restart gives 2, tracked as "2".
        if (retryCount != 1 && !reported)
        {
            reported = true;

            // Falls back to "Opening" when no page name has been tracked yet.
            String currentPage = !TextUtils.isEmpty(AnalyticsTracker.lastPageName) ? AnalyticsTracker.lastPageName : "Opening";
            // The joined params are sent only when AppConfig.sendPostParams is set; otherwise a
            // fixed default text takes their place.
            String parameters = AppConfig.sendPostParams ? joinPostParams() : AppConfig.defaultParamsText;
            HashMap<Integer, String> attrs = new HashMap<Integer, String>();

            attrs.put(1, currentPage);
            attrs.put(2, AppUtils.getLastTwoPathSegments(url));

            // Keys 3 and 6 are added only when the config value is non-empty and the subclass opts
            // in through needsAuthParam or needsSessionParam.
            if (!TextUtils.isEmpty(AppConfig.authParamValue) && needsAuthParam())
            {
                attrs.put(3, AppConfig.authParamValue);
            }

            if (!TextUtils.isEmpty(AppConfig.sessionParamValue) && needsSessionParam())
            {
                attrs.put(6, AppConfig.sessionParamValue);
            }

            AnalyticsTracker.trackContextEventWithParams(
                context, "Retry Unauthorized Success", retryCount + "", parameters, attrs
            );
        }
    }

    /**
     * Both default to false; a subclass returns true to add the auth or session value to the
     * tracked attributes here and in ErrorResponseListener.
     */
    public boolean needsAuthParam() { return false; }
    public boolean needsSessionParam() { return false; }
}
