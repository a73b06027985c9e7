/*
 * Holds the monitors that share one event dispatch and forwards each close or manipulate event to
 * every live member. When a member's step lands on the violation state, it runs that member's
 * match handler. Each dispatch also compacts the array in place, dropping monitors marked
 * terminated. After a dispatch, matchWriterManipulateAfterCloseMonitorProp1 is true if any member
 * matched during that event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.Writer;

import org.aspectj.lang.JoinPoint;

final class Writer_ManipulateAfterCloseMonitor_Set extends AbstractMonitorSet<Writer_ManipulateAfterCloseMonitor>{
	boolean matchWriterManipulateAfterCloseMonitorProp1;
	Writer_ManipulateAfterCloseMonitor_Set(){
		super();
		this.size = 0;
		// Starts empty, with capacity for four monitors.
		this.elements = new Writer_ManipulateAfterCloseMonitor[4];
	}
	
	

	final void event_manipulate(JoinPoint.StaticPart joinpoint, Writer w) {
		// Reset on every event, so the flag reports only this dispatch.
		matchWriterManipulateAfterCloseMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Writer_ManipulateAfterCloseMonitor monitor = elements[i];
			if(monitor.isTerminated()) {
			}
			else {
				// Live monitors are copied down over terminated ones; numAlive never exceeds i, so
				// no unvisited slot is overwritten.
				elements[numAlive++] = monitor;
				final Writer_ManipulateAfterCloseMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_manipulate(joinpoint, w);
				matchWriterManipulateAfterCloseMonitorProp1 = matchWriterManipulateAfterCloseMonitorProp1 || monitorfinalMonitor.Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match ;
				if(monitorfinalMonitor.Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match) { monitorfinalMonitor.Prop_1_handler_match(joinpoint); }
			}
		}
		// Clears the stale tail slots so dropped monitors can be collected. Example: size 3 with
		// element 1 terminated leaves [m0, m2, null] and size 2.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	

	final void event_close(JoinPoint.StaticPart joinpoint, Writer w) {
		matchWriterManipulateAfterCloseMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Writer_ManipulateAfterCloseMonitor monitor = elements[i];
			if(monitor.isTerminated()) {
			}
			else {
				// Same in-place compaction as in event_manipulate, so both events drop terminated
				// monitors the same way.
				elements[numAlive++] = monitor;
				final Writer_ManipulateAfterCloseMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_close(joinpoint, w);
				matchWriterManipulateAfterCloseMonitorProp1 = matchWriterManipulateAfterCloseMonitorProp1 || monitorfinalMonitor.Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match ;
				if(monitorfinalMonitor.Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match) { monitorfinalMonitor.Prop_1_handler_match(joinpoint); }
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	


}
