/*
 * Holds BufferedInputStream monitors in an array that starts with room for four. On each fill
 * event it advances every live monitor, runs the match handler of each one that reached state 1,
 * and records in a field whether any did. Terminated monitors are dropped by compacting the array
 * in place.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.BufferedInputStream;

final class BufferedInputStream_SynchronizedFillMonitor_Set extends
		AbstractMonitorSet<mop.BufferedInputStream_SynchronizedFillMonitor> {
	BufferedInputStream_SynchronizedFillMonitor_Set(){
		this.size = 0;
		this.elements = new BufferedInputStream_SynchronizedFillMonitor[4];
	}

	/* Forwards the event to every live monitor, runs the match handler where reached, and drops terminated monitors. */
	final void event_fill(final org.aspectj.lang.JoinPoint.StaticPart joinpoint,  BufferedInputStream i){
		int _activated=0;


	 // ORed over the live monitors, so it is true if at least one of them matched on this event.
	 boolean match_Property_1 = false; 

		for(int _i = 0; _i < size; _i ++){
			BufferedInputStream_SynchronizedFillMonitor monitor = this.elements[_i];
			if(!monitor.isTerminated()) {
				this.elements[_activated++] = monitor;
				monitor.Prop_1_event_fill(joinpoint, i);
				match_Property_1 |= monitor.BufferedInputStream_SynchronizedFillMonitor_Prop_1_Category_match;
 				if(monitor.BufferedInputStream_SynchronizedFillMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		// Stored after the loop so the result survives the call; it is false when the set is empty
		// or every monitor is terminated.
		matchBufferedInputStreamSynchronizedFillMonitorProp1 = match_Property_1; 
		// Clearing the slots past the live count releases the dropped monitors.
		for (int _i = _activated; _i < size; _i++){
			this.elements[_i] = null;
		}
		size = _activated;
	}

	/**
	 * Holds the outcome of the most recent event_fill call on this set.
	 */
	boolean matchBufferedInputStreamSynchronizedFillMonitorProp1;


}
