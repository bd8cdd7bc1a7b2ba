/*
 * A listener interface with a single callback that receives an EventEngineEvent.
 */
package com.alreza.eventengine;

import com.alreza.IEngineListener;

public interface IEventEngineListener extends IEngineListener {

    public void onEventEngineEvent(EventEngineEvent event);

}
