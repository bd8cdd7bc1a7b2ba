/*
 * Copies the description and the prepared file paths out of a native event params object into
 * plain Java fields. The copies stay readable after the native object is deleted.
 */
package com.alreza;

import java.util.ArrayList;

public class FilePreparedEventParams implements IProcessorEventParams
{
	public ArrayList<String> mPathToPreparedFiles = new ArrayList<String>();
	
	private String mDescription;
	
	public FilePreparedEventParams(FilePreparedEventParamsNative pNativeParams)
	{
		mDescription = pNativeParams.GetParamsDescription();
		
		for(int i = 0; i < pNativeParams.getMPathToPreparedFiles().size(); i++)
		{
			mPathToPreparedFiles.add(pNativeParams.getMPathToPreparedFiles().get(i));
		}
	}

	public String GetParamsDescription() {
		
		return mDescription;
	}
}
