/*
 * Verifies a signed JSON licence token and exposes what it grants. The constructor does all the
 * work up front: it hashes the raw string, checks an RSA SHA-256 signature over the Base64 licence
 * text against the embedded public key, then decodes the licence JSON, checks the running app's
 * package name against its allowed list, and copies dates, TTL and server into public fields.
 * tokenState records the first stage that failed. isValid re-checks the date window on each call,
 * and echoModToken, allowsEngine and parametersForEngine all go through isValid before reading
 * tokenData, so a token outside its window yields null or false from them.
 */
package com.alreza;

import android.util.Base64;

import com.alreza.TokenEventParams.State;
import com.alreza.log.Logger;
import com.alreza.net.NetworkManager;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DecoderToken {

    private static final String TAG = "DecoderToken";

    /**
     * Base64 text of an X.509-encoded RSA public key, decoded afresh in each constructor call;
     * only tokens signed with the matching private key will verify against it.
     */
    private String publicKey64 = "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEA1SLjta0BMb476tsSRPgGzEks"
            + "1Nj8VcA8poSHVH6tyQqZJn+Fmi1KmjZKlc9WRA9oebsQUVOr7alWfBPootojL0/Gvr3Z"
            + "H0f9O92pyCJGFQBfnF9dXGqzxtSfNJcv0iVEqFHQ8gInMdv8I85HpB5CeKmRDOvR2ULR"
            + "1tubMhmfIrz5a7fLTzsRSTU1yzphyrJW/zvQIwrft7f80FX/VLAPObh1evzgcWfYQp5w"
            + "BeJihoY8a/32nvWWisziEwCNTcI4TEaUwHyjpoGkGTRiFTCU9w+uGQg4In9LV+SGyniU"
            + "44QOlpqZDCY6NZBp5uRJIikzyi1aKnGU5JD9EeO7VC+3iNDsduTt6UpZHzhl6isuhn7H"
            + "9/0iLrtjIPe9wAw4mRyrkWS8FdJum1KhNNI0JWqrNN2s7+yJpdfqlYgDpYrXiGzkD8Qz"
            + "mxT7nBYvMVhgX/vLzptDdj20Se+bXgYxdp9Gy5ExsvF40HIvFJ4JLq3CH7mymF2ZrVqo"
            + "a4O0GrNHzQJJAgMBAAE=";

    /**
     * Parsed licence JSON. It is cleared when the signature fails or the licence can't be parsed,
     * and the engine queries read it only after isValid returns true.
     */
    private JSONObject tokenData = null;

    /**
     * Starts as Unknown; the constructor overwrites it, and isValid and echoModToken may change it
     * later.
     */
    public State tokenState = State.Unknown;
    public String tokenId = "<Unknown>";
    /**
     * All three dates share this one Date(0) instance until a licence that passes the app check
     * replaces them, so an unverified token reports the epoch for start, end and creation.
     */
    public Date createdDate = new Date(0);
    public Date startDate = createdDate;
    public Date endDate = createdDate;
    /**
     * Copied from meta.ttl as given; no unit conversion is applied here.
     */
    public long ttl = 0;
    public boolean shouldAdvertiseUpdate = false;
    public String server = null;
    /**
     * Lowercase hex MD5 of the whole raw token string, set for any non-empty input even when
     * verification later fails; it stays null for null or empty input.
     */
    public String md5 = null;

    /**
     * Runs the checks in order and keeps the first failure: empty input gives Empty, any parse,
     * Base64 or crypto exception gives FailedToParse, a wrong signature gives FailedVerification,
     * a package name not listed gives InvalidAppId, and a missing licence field gives
     * FailedToParse. Only a token that passes all of them stays Valid with its fields filled in.
     */
    public DecoderToken(String tokenString) {
        String licence64 = null;

        if (tokenString == null || (tokenString.isEmpty())) {
            Logger.wtf(TAG, "Supplied token is null or empty");
            tokenState = State.Empty;
        } else {
            md5 = createMD5(tokenString);
            try {
                // The outer JSON must hold both 'licence' and 'signature' strings; getString
                // throws if either is missing, which ends in the catch below as FailedToParse.
                JSONObject token = new JSONObject(tokenString);
                licence64 = token.getString("licence");
                String signature64 = token.getString("signature");

                // Check that the signature is valid
                X509EncodedKeySpec pkcs8key = new X509EncodedKeySpec(Base64.decode(publicKey64, Base64.DEFAULT));

                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                RSAPublicKey pubKey = (RSAPublicKey) keyFactory.generatePublic(pkcs8key);

                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initVerify(pubKey);
                // The signature covers the Base64 licence text exactly as sent, not the decoded
                // JSON, so any change to that text, even in padding or line breaks, makes
                // verification fail.
                signature.update(licence64.getBytes());
                boolean ok = signature.verify(Base64.decode(signature64, Base64.DEFAULT));

                Logger.debug(TAG, "Token signature " + (ok ? "" : "in") + "valid");

                if (ok) {
                    tokenState = State.Valid;
                } else {
                    tokenState = State.FailedVerification;
                    Logger.debug(TAG, "Licence (" + licence64.length() + " bytes) is: " + licence64);
                    Logger.debug(TAG, "Signature (" + signature64.length() + " bytes) is: " + signature64);
                }
            } catch (Exception e) {
                tokenState = State.FailedToParse;
                Logger.wtf(TAG, "Failed to verify signature");
                Logger.exception(TAG, e);
            }
        }

        // Valid is set only after licence64 was read, so licence64 is non-null inside this branch.
        if (tokenState == State.Valid) {
            // The licence is Base64-encoded JSON
            String jsonString = new String(Base64.decode(licence64, Base64.DEFAULT));

            try {
                tokenData = new JSONObject(jsonString);
                tokenId = tokenData.getString("id");

                JSONArray applicationIDs = tokenData.getJSONArray("applicationIDs");

                boolean currentAppIsAllowed = false;
                // With no application context the loop is skipped and currentAppIsAllowed stays
                // false, giving InvalidAppId. Matching ignores case: 'Com.Example.App' in the list
                // matches the package 'com.example.app'. The loop stops at the first match.
                if (NetworkManager.applicationContext != null) {
                    int index = 0;
                    while (!currentAppIsAllowed && index < applicationIDs.length()) {
                        String allowedApplicationID = applicationIDs.getString(index);
                        currentAppIsAllowed = allowedApplicationID.equalsIgnoreCase(NetworkManager.applicationContext.getPackageName());
                        index++;
                    }
                }

                if (!currentAppIsAllowed) {
                    tokenState = State.InvalidAppId;
                } else {
                    // startDate, endDate and meta.createdDate are in seconds and are converted to
                    // milliseconds, e.g. 1000 becomes 1000000 ms.
                    startDate = new Date(TimeUnit.SECONDS.toMillis(tokenData.getLong("startDate")));
                    endDate = new Date(TimeUnit.SECONDS.toMillis(tokenData.getLong("endDate")));
                    JSONObject meta = tokenData.getJSONObject("meta");
                    createdDate = new Date(TimeUnit.SECONDS.toMillis(meta.getLong("createdDate")));
                    ttl = meta.getLong("ttl");
                    server = meta.getString("server");
                    // shouldAdvertiseUpdate is optional and stays false when absent; every other
                    // field read here is required, and a missing one throws into the catch below.
                    if (meta.has("shouldAdvertiseUpdate")) {
                        shouldAdvertiseUpdate = meta.getBoolean("shouldAdvertiseUpdate");
                    }
                }

            } catch (JSONException e) {
                // Any missing or mistyped licence field turns the token into FailedToParse and
                // drops tokenData, even though its signature was good.
                tokenState = State.FailedToParse;
                Logger.wtf(TAG, "Failed to parse token data");
                Logger.exception(TAG, e);
                tokenData = null;
            }
        } else {
            tokenData = null;
        }
    }

    public boolean isValid() {
        // We need to allow the validity of the token to change with the passage of time, so we
        // always need to check the current state in case the token expires or you wait for it to become valid
        if (tokenState == State.Valid || tokenState == State.NotYetValid || tokenState == State.Expired) {
            Date now = new Date();
            if (startDate.after(now)) {
                tokenState = State.NotYetValid;
                Logger.warn(TAG, "Token is not yet valid");
            } else if (endDate.before(now)) {
                tokenState = State.Expired;
                Logger.warn(TAG, "Token has expired (end=" + endDate.getTime() + " now=" + now.getTime());
            }
        }
        return tokenState == State.Valid;
    }

    /**
     * Returns the licence's echoModLicence string, or null when isValid is false. A licence
     * without that field marks the token FailedToParse for good, so later isValid calls and engine
     * queries also fail.
     */
    public String echoModToken() {
        String echoModToken = null;
        if (isValid()) {
            try {
                echoModToken = tokenData.getString("echoModLicence");
            } catch (JSONException e) {
                tokenState = State.FailedToParse;
                Logger.wtf(TAG, "Failed to extract EchoMod data from token");
                Logger.exception(TAG, e);
                echoModToken = null;
            }
        }
        return echoModToken;
    }

    /**
     * Scans the engines array for an entry whose type equals engineId exactly, which is
     * case-sensitive unlike the app ID check, and stops at the first match. A missing array, or an
     * entry without a type before the match, gives false without changing tokenState.
     */
    public boolean allowsEngine(String engineId) {
        boolean allowed = false;
        if (isValid()) {
            try {
                JSONArray engines = tokenData.getJSONArray("engines");
                int index = 0;
                while (!allowed && index < engines.length()) {
                    JSONObject engineData = engines.getJSONObject(index);
                    allowed = engineId.equals(engineData.getString("type"));
                    index++;
                }
            } catch (JSONException e) {
                Logger.wtf(TAG, "Failed to extract engines list from token");
                Logger.exception(TAG, e);
                allowed = false;
            }
        }
        return allowed;
    }

    /**
     * Returns the whole engine entry, including its type field, for the first entry whose type
     * matches engineId. It returns null when the token isn't valid, no entry matches or the JSON
     * is malformed, and like allowsEngine it leaves tokenState unchanged.
     */
    public JSONObject parametersForEngine(String engineId) {
        JSONObject parameters = null;
        if (isValid()) {
            try {
                JSONArray engines = tokenData.getJSONArray("engines");
                int index = 0;
                while (index < engines.length()) {
                    JSONObject thisEngine = engines.getJSONObject(index);
                    if (engineId.equals(thisEngine.getString("type"))) {
                        parameters = thisEngine;
                        break;
                    }
                    index++;
                }
            } catch (JSONException e) {
                Logger.wtf(TAG, "Failed to extract the parameters for engine " + engineId + ": " + e.getMessage());
                Logger.exception(TAG, e);
            }
        }
        return parameters;
    }


    /**
     * Returns null only if no MD5 provider is available; otherwise the result has two hex digits
     * per byte, 32 characters in all.
     */
    private String createMD5(String string) {

        StringBuffer hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(string.getBytes());

            hexString = new StringBuffer();
            for (byte aMessageDigest : array) {
                // ORing with 0x100 makes toHexString always give three digits, and the substring
                // drops the leading 1: byte 0x0A gives '10a', which becomes '0a'.
                hexString.append(Integer.toHexString(0xFF & aMessageDigest | 0x100).substring(1, 3));
            }
        } catch (NoSuchAlgorithmException e) {
        }
        return (hexString == null ? null : hexString.toString());
    }
}
