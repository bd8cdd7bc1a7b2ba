/*
 * Copies the description out of a native idle-status object once, so later reads never touch
 * native memory.
 */
package com.alreza;

public class AudioProcessorIdleStatusParams implements IProcessorStatusParams {
    private String mDescription;

    public AudioProcessorIdleStatusParams(AudioProcessorIdleStatusParamsNative nativeParams) {
        mDescription = nativeParams.GetDescription();
    }

    @Override
    public String GetDescription() {
        return mDescription;
    }
}
