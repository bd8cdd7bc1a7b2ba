/*
 * Contract for a named component that can be started, paused, stopped and queried for state.
 */
package com.alreza;

public interface IEngine
{
	public String 	getName			();
	public boolean	isPaused			();
	public boolean	isRunning			();
	public void		pause				();
	public void 	start				();
	public void		stop					();
}
