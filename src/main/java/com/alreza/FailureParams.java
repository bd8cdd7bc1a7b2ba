/*
 * Holds a failure description, copied once at construction either from a native failure object or
 * from a plain string.
 */
package com.alreza;

public class FailureParams
{
    private String mDescription;

    public FailureParams(FailureParamsNative nativeParams)
    {
        mDescription = nativeParams.GetDescription();
    }

    public FailureParams(String description)
    {
        mDescription = description;
    }

    public String getDescription()
    {
        return mDescription;
    }
}
