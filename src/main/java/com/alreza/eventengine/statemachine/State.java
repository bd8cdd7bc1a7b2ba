/*
 * Base state whose hooks all do nothing, so subclasses override only the events they handle;
 * getName returns the runtime class name.
 */
package com.alreza.eventengine.statemachine;

import com.alreza.CodewordEventParams;

public class State {
    public String getName() {
        return this.getClass().getName();
    }
    public void onEntry() {
    }
    public void onExit() {
    }
    public void onCodewordReceived(CodewordEventParams codewordParams) {
    }
    public void onStop() {
    }
    public void onPause() {
    }

}
