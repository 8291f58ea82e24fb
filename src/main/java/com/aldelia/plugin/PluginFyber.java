/*
 * Bridges the Fyber ads SDK to native game code for interstitials, rewarded videos, offer walls
 * and virtual currency. configure starts the SDK from a JSON config and registers this object with
 * AldeLia so activity results come back through onActivityResult. The request methods ask the SDK
 * for an ad and cache the returned Intent, the show methods launch that Intent with
 * startActivityForResult, and onActivityResult turns the returned status into listener calls. The
 * User setters translate the integer codes declared here into the SDK's user enums, and every
 * outcome reaches native code through one PluginFyberListener.
 */
package com.aldelia.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.fyber.user.User;
import com.fyber.user.UserConnection;
import com.fyber.user.UserEducation;
import com.fyber.user.UserEthnicity;
import com.fyber.user.UserGender;
import com.fyber.user.UserMaritalStatus;
import com.fyber.user.UserSexualOrientation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * The constructor's Context must be an Activity, because getActivity casts it and every launch of
 * an ad screen goes through that cast.
 */
@SuppressLint("SimpleDateFormat")
public class PluginFyber implements InterfaceAds, PluginListener {
    /**
     * onActivityResult uses these request codes to tell which ad screen has returned, so they must
     * not match codes used elsewhere by the same Activity or results would be routed to the wrong
     * branch.
     */
    public static final int OFFERWALL_REQUEST_CODE = 879510;
    public static final int INTERSTITIAL_REQUEST_CODE = 879511;
    public static final int REWARDED_VIDEO_REQUEST_CODE = 879512;

    /**
     * Integer codes that the caller passes to the setters below; each setter switches on these
     * exact values, so changing a number changes what a caller's code means.
     */
    public static final int FYB_UserConnectionTypeWiFi = 2;
    public static final int FYB_UserConnectionTypeLTE = 4;
    public static final int FYB_UserConnectionTypeEdge = 5;
    public static final int FYB_UserConnectionTypeUndefined = 1;
    public static final int FYB_UserConnectionType3G = 3;

    public static final int FYB_UserDeviceIPad = 3;
    public static final int FYB_UserDeviceUndefined = 1;
    public static final int FYB_UserDeviceIPhone = 2;
    public static final int FYB_UserDeviceIPod = 4;

    public static final int FYB_UserEthnicityAsian = 2;
    public static final int FYB_UserEthnicityBlack = 3;
    public static final int FYB_UserEthnicityHispanic = 4;
    public static final int FYB_UserEthnicityIndian = 5;
    public static final int FYB_UserEthnicityMiddleEastern = 6;
    public static final int FYB_UserEthnicityNativeAmerican = 7;
    public static final int FYB_UserEthnicityPacificIslander = 8;
    public static final int FYB_UserEthnicityWhite = 9;
    public static final int FYB_UserEthnicityUndefined = 1;
    public static final int FYB_UserEthnicityOther = 10;

    public static final int FYB_UserEducationHighSchool = 4;
    public static final int FYB_UserEducationBachelors = 8;
    public static final int FYB_UserEducationDoctorate = 10;
    public static final int FYB_UserEducationMasters = 9;
    public static final int FYB_UserEducationAssociates = 7;
    public static final int FYB_UserEducationInCollege = 5;
    public static final int FYB_UserEducationSomeCollege = 6;
    public static final int FYB_UserEducationOther = 2;
    public static final int FYB_UserEducationUndefined = 1;
    public static final int FYB_UserEducationNone = 3;

    public static final int FYB_UserGenderFemale = 3;
    public static final int FYB_UserGenderOther = 4;
    public static final int FYB_UserGenderMale = 2;
    public static final int FYB_UserGenderUndefined = 1;

    public static final int FYB_UserMaritalStatusUndefined = 1;
    public static final int FYB_UserMartialStatusEngaged = 6;
    public static final int FYB_UserMartialStatusRelationship = 3;
    public static final int FYB_UserMartialStatusMarried = 4;
    public static final int FYB_UserMartialStatusDivorced = 5;
    public static final int FYB_UserMartialStatusSingle = 2;

    public static final int FYB_UserSexualOrientationUndefined = 1;
    public static final int FYB_UserSexualOrientationGay = 4;
    public static final int FYB_UserSexualOrientationBisexual = 3;
    public static final int FYB_UserSexualOrientationUnknown = 5;
    public static final int FYB_UserSexualOrientationStraight = 2;

    /**
     * Codes sent to onRewardedVideoStatus after a rewarded video closes; showOfferWall also sends
     * the ERROR value (3) to onOfferWallFinish when no offer wall can be shown.
     */
    public static final int FYB_REWARDED_VIDEO_STARTED = 1;
    public static final int FYB_REWARDED_VIDEO_FINISHED = 2;
    public static final int FYB_REWARDED_VIDEO_ERROR = 3;
    public static final int FYB_REWARDED_VIDEO_ABORTED = 4;

    private static final String TAG = "PluginFyber";
    /**
     * Static so the static LogD can read it; it is shared by every instance and set through
     * setDebug, which configure calls with the "debug" value.
     */
    private static boolean mDebug = false;

    private Context mContext = null;
    /**
     * Intent supplied by the SDK's onAdAvailable callback; null means nothing is ready, and
     * showRewardedVideo only launches when it is set.
     */
    private Intent mRewardedVideoActivity = null;
    /**
     * Filled by requestInterstitial's callback and read by showInterstitial; each failed or empty
     * request resets it to null.
     */
    private Intent mInterstitialActivity = null;

    private PluginFyberListener mListener = null;

    /**
     * Starts true and is replaced by the config's "toast" value; requestRewardedVideo also reads
     * it, so calling configure first decides whether users see completion notices for videos.
     */
    private boolean enabledToast = true;

    /**
     * Debug messages are dropped unless debug mode is on, whereas LogE always logs.
     */
    protected static void LogD(final String msg) {
        if (true == mDebug) {
            Log.d(TAG, msg);
        }
    }

    protected static void LogE(final String msg, final Exception e) {
        Log.e(TAG, msg, e);
        e.printStackTrace();
    }

    public PluginFyber(Context context) {
        mContext = context;
        mListener = new PluginFyberListener();
    }

    /**
     * Throws ClassCastException if the Context given to the constructor is not an Activity.
     */
    private Activity getActivity() {
        return (Activity) mContext;
    }

    public void init(Hashtable<String, String> pInfo) {
    }

    /**
     * Forwards one key/value pair straight to the SDK's user data.
     */
    public void addCustomParameters(String k, String v) {
        User.addCustomValue(k, v);
    }

    public void cleanCustomParameters() {
    }

    /**
     * Passing null clears whatever location setLocation stored.
     */
    public void cleanLocation() {
        User.setLocation(null);
    }


    /**
     * Reads the keys "debug", "appid", "token", "version", "user_id" and "toast" from info. A null
     * info logs and returns before the listener registration at the end, so activity results are
     * then never forwarded here.
     */
    public void configure(JSON info) {
        if (null == info) {
            Log.e(TAG, "Fyber java no configuration.");
            return;
        }

        // This read sits outside the try, so an exception thrown here is not caught by the handler
        // below.
        Boolean debug = info.get("debug").getBooleanValue();
        setDebug(debug);

        Fyber.Settings settings = null;
        try {
            String appID = info.get("appid").getStringValue();
            String token = info.get("token").getStringValue();

            Map<String, String> parameters = new HashMap<String, String>();
            String pluginVersion = info.get("version").getStringValue();
            parameters.put("framework", "aldelia");
            parameters.put("plugin_version", pluginVersion);
            // The parameters map sends "framework" and "plugin_version" to the SDK with every
            // start, taking the version from the config's "version" value.
            Fyber builder = Fyber.with(appID, getActivity())
                    .withParameters(parameters)
                    .withSecurityToken(token);

            String userId = info.get("user_id").getStringValue();
            // A null or empty user_id skips withUserId, so the builder is started without an
            // explicit user id.
            if (null != userId && userId.length() > 0) {
                builder = builder.withUserId(userId);
            }

            // start returns the Settings used below to toggle the completion and reward notices.
            settings = builder.start();

            enabledToast = info.get("toast").getBooleanValue();
            settings.notifyUserOnCompletion(enabledToast);
            settings.notifyUserOnReward(enabledToast);
        } catch (RuntimeException e) {
            // A failure at any step skips the steps after it, and the message is only visible when
            // debug was enabled above; the listener is still registered.
            LogD(e.getLocalizedMessage());
        }

        // Registering makes AldeLia forward onActivityResult here; without it no close or status
        // callbacks would reach the listener.
        AldeLia.addListener(this);
    }

    /**
     * Each call builds a fresh callback; both error paths reduce the failure to a message string
     * for onVirtualCurrencyFailed, and success passes the delta, currency id and name, and the
     * latest transaction id.
     */
    protected VirtualCurrencyCallback createVirtualCurrencyCallback() {
        return new VirtualCurrencyCallback() {
            @Override
            public void onError(VirtualCurrencyErrorResponse error) {
                LogD("Virtual Currency Server error received - " + error.getErrorMessage());
                mListener.onVirtualCurrencyFailed(error.getErrorMessage());
            }

            @Override
            public void onRequestError(RequestError error) {
                LogD("request error: " + error.getDescription());
                mListener.onVirtualCurrencyFailed(error.getDescription());
            }

            @Override
            public void onSuccess(VirtualCurrencyResponse virtualCurrencyResponse) {
                double deltaOfCoins = virtualCurrencyResponse.getDeltaOfCoins();
                String currencyId = virtualCurrencyResponse.getCurrencyId();
                String currencyName = virtualCurrencyResponse.getCurrencyName();
                String transId = virtualCurrencyResponse.getLatestTransactionId();

                mListener.onVirtualCurrencySuccess(deltaOfCoins, currencyId, currencyName, transId);
            }
        };

    }

    /**
     * Always returns false, whichever branch runs. The offer wall branch forwards the raw
     * resultCode, the interstitial branch passes the text of the AD_STATUS close reason, and the
     * rewarded video branch only runs when resultCode is RESULT_OK.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        LogD("onActivityResult");
        if (requestCode == OFFERWALL_REQUEST_CODE /* the intent request code you passed in to startActivityForResult */) {
            /* App returns here when Offer Wall is closed */
            LogD("onActivityResult OFFERWALL_REQUEST_CODE"+ requestCode + " " + resultCode);
            mListener.onOfferWallFinish(resultCode);
        } else if (requestCode == INTERSTITIAL_REQUEST_CODE) {
            LogD("onActivityResult INTERSTITIAL_REQUEST_CODE" + requestCode + " " + resultCode);
            // The close reason is stored as a Serializable extra, so it is cast back to the SDK
            // enum and its toString becomes the status text for native code.
            InterstitialAdCloseReason interstitialAdCloseReason = (InterstitialAdCloseReason)
                    data.getSerializableExtra("AD_STATUS");
            mListener.onInterstitialDismiss(interstitialAdCloseReason.toString());
        } else if (resultCode == Activity.RESULT_OK && requestCode == REWARDED_VIDEO_REQUEST_CODE) {
            LogD("onActivityResult REWARDED_VIDEO_REQUEST_CODE" + requestCode + " " + resultCode);
            String status = data.getStringExtra("ENGAGEMENT_STATUS");
            // Starts at ERROR so any status string other than the two close values counts as an
            // error; for example "CLOSE_FINISHED" gives 2, "CLOSE_ABORTED" gives 4, and "ERROR" or
            // an unknown string gives 3.
            int code = FYB_REWARDED_VIDEO_ERROR;
            if (status.equals("CLOSE_FINISHED")) {
                code = FYB_REWARDED_VIDEO_FINISHED;
            } else if (status.equals("CLOSE_ABORTED")) {
                code = FYB_REWARDED_VIDEO_ABORTED;
            } else if (status.equals("ERROR")) {
                code = FYB_REWARDED_VIDEO_ERROR;
            }

            // The raw status string travels with the code, so native code can still tell unlisted
            // statuses apart.
            mListener.onRewardedVideoStatus(code, status);
        }
        return false;
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * A null or empty currencyId skips forCurrencyId, so the request goes out without naming a
     * currency; the result arrives through createVirtualCurrencyCallback.
     */
    public void requestDeltaOfCoins(String currencyId) {
        LogD("request delta of coins with currentcy id " + currencyId);
        VirtualCurrencyCallback callback = createVirtualCurrencyCallback();
        VirtualCurrencyRequester requester = VirtualCurrencyRequester.create(callback);
        if (null != currencyId && currencyId.length() > 0) {
            requester = requester.forCurrencyId(currencyId);
        }

        requester.request(mContext);
    }

    public void requestInterstitial(String placement) {
        // The callback keeps the Intent only when an ad is available; both failure paths clear it
        // so showInterstitial cannot launch a previous ad, and each outcome is reported through
        // onCanShowInterstitial.
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                mInterstitialActivity = intent;
                mListener.onCanShowInterstitial(true);
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                mInterstitialActivity = null;
                mListener.onCanShowInterstitial(false);
            }

            @Override
            public void onRequestError(RequestError requestError) {
                mInterstitialActivity = null;
                mListener.onCanShowInterstitial(false);
            }
        };

        // The requester is created and fired inside a Runnable posted through
        // AldeLia.runOnMainThread, so the request starts on the main thread no matter which thread
        // called this method.
        AldeLia.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                InterstitialRequester.
                        create(requestCallback).
                        request(PluginFyber.this.getActivity());
            }
        });
    }

    public void requestRewardedVideo(String placement) {
        try {
            // Cleared before the new request so showRewardedVideo cannot replay an earlier ad
            // while this request is still pending.
            mRewardedVideoActivity = null;
            final RequestCallback requestCallback = new RequestCallback() {
                @Override
                public void onAdAvailable(Intent intent) {
                    mRewardedVideoActivity = intent;
                    LogD("Offers are available");
                    mListener.onRewardedVideoAvailable(true);
                }

                @Override
                public void onAdNotAvailable(AdFormat adFormat) {
                    mRewardedVideoActivity = null;
                    LogD("No ad available");
                    mListener.onRewardedVideoAvailable(false);
                }

                @Override
                public void onRequestError(RequestError requestError) {
                    LogD("Something went wrong with the request: " + requestError.getDescription());
                    mRewardedVideoActivity = null;
                    mListener.onRewardedVideoAvailable(false);
                }
            };

            AldeLia.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Attaching a virtual currency requester makes the SDK report the reward
                    // through createVirtualCurrencyCallback after a video; the completion notice
                    // follows enabledToast as set by configure.
                    VirtualCurrencyCallback callback = createVirtualCurrencyCallback();
                    VirtualCurrencyRequester requester = VirtualCurrencyRequester.create(callback);
                    RewardedVideoRequester.
                            create(requestCallback).
                            withVirtualCurrencyRequester(requester).
                            notifyUserOnCompletion(enabledToast).
                            request(getActivity());
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building the callback or posting the Runnable land
            // here; anything thrown inside run happens later on the main thread, outside this try.
            e.printStackTrace();
        }
    }

    /** User */
    public void setAge(int age) {
        User.setAge(age);
    }

    public void setAnnualHouseholdIncome(int annualHouseholdIncome) {
        User.setAnnualHouseholdIncome(annualHouseholdIncome);
    }

    public void setBirthdate(String birthdate) {
        // Expects year-month-day text such as "1990-05-17"; on a ParseException the stack trace is
        // printed and the stored birthdate is left unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(birthdate);
            User.setBirthdate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setConnectionType(int connectionType) {
        // Undefined and any unlisted code leave the stored connection type unchanged.
        switch (connectionType) {
            case FYB_UserConnectionTypeUndefined:
                break;
            case FYB_UserConnectionTypeWiFi:
                User.setConnection(UserConnection.wifi);
                break;
            case FYB_UserConnectionTypeLTE:
                User.setConnection(UserConnection.three_g);
                break;
            case FYB_UserConnectionTypeEdge:
                User.setConnection(UserConnection.three_g);
                break;
            case FYB_UserConnectionType3G:
                User.setConnection(UserConnection.three_g);
                break;
            default:
                break;
        }
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setDevice(String device) {
        User.setDevice(device);
    }

    public void setEducation(int education) {
        // Undefined maps to none, the same as None, while an unlisted code leaves the stored
        // education unchanged.
        switch (education) {
            case FYB_UserEducationNone:
                User.setEducation(UserEducation.none);
                break;
            case FYB_UserEducationHighSchool:
                User.setEducation(UserEducation.high_school);
                break;
            case FYB_UserEducationBachelors:
                User.setEducation(UserEducation.bachelors);
                break;
            case FYB_UserEducationDoctorate:
                User.setEducation(UserEducation.doctorate);
                break;
            case FYB_UserEducationMasters:
                User.setEducation(UserEducation.masters);
                break;
            case FYB_UserEducationAssociates:
                User.setEducation(UserEducation.associates);
                break;
            case FYB_UserEducationInCollege:
                User.setEducation(UserEducation.in_college);
                break;
            case FYB_UserEducationSomeCollege:
                User.setEducation(UserEducation.some_college);
                break;
            case FYB_UserEducationOther:
                User.setEducation(UserEducation.other);
                break;
            case FYB_UserEducationUndefined:
                User.setEducation(UserEducation.none);
                break;
            default:
                break;
        }
    }

    public void setEthnicity(int ethnicity) {
        // Undefined, Other and any unlisted code all store other.
        switch (ethnicity) {
            case FYB_UserEthnicityWhite:
                User.setEthnicity(UserEthnicity.white);
                break;
            case FYB_UserEthnicityHispanic:
                User.setEthnicity(UserEthnicity.hispanic);
                break;
            case FYB_UserEthnicityAsian:
                User.setEthnicity(UserEthnicity.asian);
                break;
            case FYB_UserEthnicityUndefined:
                User.setEthnicity(UserEthnicity.other);
                break;
            case FYB_UserEthnicityBlack:
                User.setEthnicity(UserEthnicity.black);
                break;
            case FYB_UserEthnicityIndian:
                User.setEthnicity(UserEthnicity.indian);
                break;
            case FYB_UserEthnicityNativeAmerican:
                User.setEthnicity(UserEthnicity.native_american);
                break;
            case FYB_UserEthnicityPacificIslander:
                User.setEthnicity(UserEthnicity.pacific_islander);
                break;
            case FYB_UserEthnicityOther:
                User.setEthnicity(UserEthnicity.other);
                break;
            case FYB_UserEthnicityMiddleEastern:
                User.setEthnicity(UserEthnicity.middle_eastern);
                break;
            default:
                User.setEthnicity(UserEthnicity.other);
                break;
        }
    }

    public void setGender(int gender) {
        // Undefined leaves the stored gender unchanged, while an unlisted code stores other.
        switch (gender) {
            case FYB_UserGenderUndefined:
                break;
            case FYB_UserGenderMale:
                User.setGender(UserGender.male);
                break;
            case FYB_UserGenderFemale:
                User.setGender(UserGender.female);
                break;
            case FYB_UserGenderOther:
                User.setGender(UserGender.other);
                break;
            default:
                User.setGender(UserGender.other);
                break;
        }
    }

    public void setIap(boolean IAP) {
        User.setIap(IAP);
    }

    public void setIapAmount(float Amount) {
        User.setIapAmount(Amount);
    }

    /**
     * The JSON value is converted to a string array before it is stored.
     */
    public void setInterests(JSON jsonArrayInterests) {
        User.setInterests(jsonArrayInterests.asStringArray());
    }

    public void setLastSession(double timestamp) {
        // The cast drops the fractional part, so 1500.9 is stored as 1500.
        User.setLastSession((long) timestamp);
    }

    public void setLocation(double latitude, double longitude) {
        // Only latitude and longitude are set on this Location, and its provider name is empty.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        User.setLocation(location);
    }

    public void setMaritalStatus(int maritalStatus) {
        // FYB_UserMaritalStatusUndefined (1) has no case, so it and any unlisted code fall to
        // default and leave the stored status unchanged.
        switch (maritalStatus) {
            case FYB_UserMartialStatusDivorced:
                User.setMaritalStatus(UserMaritalStatus.divorced);
                break;
            case FYB_UserMartialStatusEngaged:
                User.setMaritalStatus(UserMaritalStatus.engaged);
                break;
            case FYB_UserMartialStatusRelationship:
                User.setMaritalStatus(UserMaritalStatus.relationship);
                break;
            case FYB_UserMartialStatusMarried:
                User.setMaritalStatus(UserMaritalStatus.married);
                break;
            case FYB_UserMartialStatusSingle:
                User.setMaritalStatus(UserMaritalStatus.single);
                break;
            default:
                break;
        }
    }

    public void setNumberOfChildren(int Children) {
        User.setNumberOfChildrens(Children);
    }

    public void setNumberOfSessions(int sessions) {
        User.setNumberOfSessions(sessions);
    }

    public void setPsTime(double PsTime) {
        // Same truncating cast as setLastSession: 12.7 is stored as 12.
        User.setPsTime((long) PsTime);
    }

    public void setSexualOrientation(int sexualOrientation) {
        // Undefined, Unknown and any unlisted code all store unknown.
        switch (sexualOrientation) {
            case FYB_UserSexualOrientationBisexual:
                User.setSexualOrientation(UserSexualOrientation.bisexual);
                break;
            case FYB_UserSexualOrientationUnknown:
                User.setSexualOrientation(UserSexualOrientation.unknown);
                break;
            case FYB_UserSexualOrientationGay:
                User.setSexualOrientation(UserSexualOrientation.gay);
                break;
            case FYB_UserSexualOrientationUndefined:
                User.setSexualOrientation(UserSexualOrientation.unknown);
                break;
            case FYB_UserSexualOrientationStraight:
                User.setSexualOrientation(UserSexualOrientation.straight);
                break;
            default:
                User.setSexualOrientation(UserSexualOrientation.unknown);
                break;
        }
    }

    public void setVersion(String appVersion) {
        User.setAppVersion(appVersion);
    }

    public void setZipcode(String zipcode) {
        User.setZipcode(zipcode);
    }

    public void showInterstitial() {
        // Launching with INTERSTITIAL_REQUEST_CODE sends the close result to the interstitial
        // branch of onActivityResult.
        if (null != mInterstitialActivity) {
            getActivity().startActivityForResult(mInterstitialActivity, INTERSTITIAL_REQUEST_CODE);
        } else {
            LogD("call 'requestInterstitial' first");
        }
    }

    public void showOfferWall() {
        // Unlike the other ad types, requesting and showing happen in one step: when the SDK
        // reports an offer wall, the callback launches it at once with OFFERWALL_REQUEST_CODE.
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                /* Starts the Offer Wall Activity */
                LogD("Offers are available");
                getActivity().startActivityForResult(intent, OFFERWALL_REQUEST_CODE);
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                /* Offer Wall is not available */
                LogD("No ad available");
                // Sends 3 (FYB_REWARDED_VIDEO_ERROR) where onActivityResult would pass an activity
                // result code, so native code gets the same value for both failure paths.
                mListener.onOfferWallFinish(FYB_REWARDED_VIDEO_ERROR);
            }

            @Override
            public void onRequestError(RequestError requestError) {
                /* Something went wrong with the request */
                LogD("Something went wrong with the request: " + requestError.getDescription());
                mListener.onOfferWallFinish(FYB_REWARDED_VIDEO_ERROR);
            }
        };

        // closeOnRedirect(false) is passed to the SDK's requester before it is fired.
        OfferWallRequester.create(requestCallback).closeOnRedirect(false).request(mContext);
    }

    public void showRewardedVideo() {
        if (null != mRewardedVideoActivity) {
            // The result comes back to the rewarded video branch of onActivityResult, which
            // reports it only when the result is RESULT_OK.
            getActivity().startActivityForResult(mRewardedVideoActivity, REWARDED_VIDEO_REQUEST_CODE);
        } else {
            LogD("call 'requestRewardedVideo' first");
        }
    }

    /**
     * Both version getters return fixed strings and query nothing.
     */
    public String getPluginVersion() {
        return "1.0";
    }

    public String getSDKVersion() {
        return "8.0.0";
    }

    public void showAds(Hashtable<String, String> info) {
    }

    public void hideAds(Hashtable<String, String> info) {
    }
}
