/*
 * Copies a native status's strings into a Java list and joins them into one description string.
 */
package com.alreza;

import java.util.ArrayList;

public class GenericStatusParams implements IProcessorStatusParams
{


	public ArrayList<String> mStatusStrings = new ArrayList<String>();

	private String mDescription;
	
	public GenericStatusParams(GenericStatusParamsNative pNativeParams)
	{
		for(int i = 0; i < pNativeParams.getMStatusStrings().size(); i++)
		{
			mStatusStrings.add(pNativeParams.getMStatusStrings().get(i));
		}
		
		mDescription = "";
		for(String s:mStatusStrings)
		{
			// Each string is followed by a newline, so the strings "a" and "b" give "a\nb\n".
			mDescription = mDescription.concat(s).concat("\n");
		}
		// This is reached only when there are no status strings, since each string adds at least a
		// newline.
		if(mDescription.contentEquals(""))
		{
			mDescription = "empty status\n";
		}
	}
	
	
	public String GetDescription() {

		return mDescription;
	}




}
