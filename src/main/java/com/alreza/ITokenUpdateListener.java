/*
 * Callback that receives a token with its issue and expiry dates and its validity duration.
 */
package com.alreza;

import java.util.Date;

public interface ITokenUpdateListener {
    void onTokenUpdated(String aToken, Date aTokenIssue, Date aTokenExpiry, long aTokenValidityDuration);
}
