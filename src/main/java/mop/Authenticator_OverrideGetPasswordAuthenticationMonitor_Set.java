/*
 * Holds Authenticator monitors in an array that starts with room for four, delivers each
 * static-initialization event to those not yet terminated, and drops terminated ones by compacting
 * the array in place.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Authenticator_OverrideGetPasswordAuthenticationMonitor_Set extends
		AbstractMonitorSet<mop.Authenticator_OverrideGetPasswordAuthenticationMonitor> {
	Authenticator_OverrideGetPasswordAuthenticationMonitor_Set(){
		this.size = 0;
		this.elements = new Authenticator_OverrideGetPasswordAuthenticationMonitor[4];
	}

	/* Forwards the event to every live monitor and drops terminated ones from the set. */
	final void event_staticinit(final org.aspectj.lang.JoinPoint.StaticPart joinpoint,  org.aspectj.lang.Signature staticsig){
		// _activated is both the count of live monitors and the next write slot. Example: with
		// size 3 and the middle monitor terminated, entries 0 and 2 end up in slots 0 and 1, and
		// _activated is 2.
		int _activated=0;
		for(int _i = 0; _i < size; _i ++){
			Authenticator_OverrideGetPasswordAuthenticationMonitor monitor = this.elements[_i];
			if(!monitor.isTerminated()) {
				this.elements[_activated++] = monitor;
				monitor.event_staticinit(joinpoint,  staticsig);
			}
		}
		// Nulling the leftover slots releases the dropped monitors so they can be collected.
		for (int _i = _activated; _i < size; _i++){
			this.elements[_i] = null;
		}
		size = _activated;
	}



}
