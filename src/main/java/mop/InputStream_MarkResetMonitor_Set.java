/*
 * Holds a growable array of mark-reset monitors and sends each event to the live ones, compacting
 * terminated monitors out of the array in the same pass.
 */
package mop;

import org.aspectj.lang.JoinPoint;

final class InputStream_MarkResetMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<InputStream_MarkResetMonitor> {


	InputStream_MarkResetMonitor_Set(){
		size = 0;
		elements = new InputStream_MarkResetMonitor[4];

	}


	// event methods
	final void event_mark_or_reset(JoinPoint.StaticPart joinpoint){
		// Example: with elements A, B (terminated), C and size 3, A stays at 0, C moves to 1, slot
		// 2 is nulled and size becomes 2.
		int last = 0;
		for(int i = 0; i < size; i++){
			InputStream_MarkResetMonitor monitor = elements[i];
			if(!(monitor.isTerminated())){
				elements[last] = monitor;
				last++;

				monitor.event_mark_or_reset(joinpoint);

			}
		}
		for(int i = last; i < size; i++){
			elements[i] = null;
		}
		size = last;
	}




}
