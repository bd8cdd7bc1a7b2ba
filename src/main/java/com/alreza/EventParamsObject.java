/*
 * Holds one event parameter value of any type on the Java side, with a text form for display.
 */
package com.alreza;

public class EventParamsObject<ParameterType> implements IEventParamsObject
{
    protected ParameterType  mValue;

    public EventParamsObject(ParameterType value)
    {
        mValue = value;
    }

    public ParameterType getValue()
    {
        return mValue;
    }

    /**
     * Null gives the text 'null' and Booleans give 'Yes' or 'No'; any other value uses its own
     * toString, e.g. 2.5 gives '2.5'.
     */
    public String getValueAsString()
    {
        if(mValue == null)
        {
            return "null";
        }

        if(mValue instanceof Boolean)
        {
            return ((Boolean) mValue) ? "Yes" : "No";
        }

        return mValue.toString();
    }
}
