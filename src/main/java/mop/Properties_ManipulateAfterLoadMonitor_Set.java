/*
 * Holds the monitors that share one parameter binding in a packed array, and sends each event to
 * every monitor that has not terminated. One pass both drives the monitors and removes terminated
 * ones. For each live monitor the set advances its state, ORs its match flag into the set's flag
 * and calls its handler when that flag is set.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.InputStream;

import org.aspectj.lang.JoinPoint;

final class Properties_ManipulateAfterLoadMonitor_Set extends AbstractMonitorSet<Properties_ManipulateAfterLoadMonitor> {
	/** Constructor */
	Properties_ManipulateAfterLoadMonitor_Set() {
		super();
		this.size = 0;
		this.elements = new Properties_ManipulateAfterLoadMonitor[4];
	}

	/** Whether Category match for Prop_1 has been enabled. */
	boolean matchPropertiesManipulateAfterLoadMonitorProp1;

	/** Event manipulate. */
	final void event_manipulate(JoinPoint.StaticPart thisJoinPointStaticPart , InputStream i) {
		// Cleared first, so the flag reflects only this event.
		matchPropertiesManipulateAfterLoadMonitorProp1 = false;

		int numAlive = 0;
		for(int index = 0; index < size; index++) {
			Properties_ManipulateAfterLoadMonitor monitor = elements[index];
			if(!monitor.isTerminated()) {
				// The write index never passes the read index, so packing in place overwrites no
				// live monitor. For example, [A, T, B] with T terminated becomes [A, B].
				elements[numAlive++] = monitor;

				Properties_ManipulateAfterLoadMonitor orig_monitor = monitor;
				// A monitor in state 2, reached by close from 0, moves to state 1 here and
				// matches. From state 0, it moves to 3 and stays there.
				monitor.Prop_1_event_manipulate(thisJoinPointStaticPart, i);
				
				matchPropertiesManipulateAfterLoadMonitorProp1 |= orig_monitor.Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match;
				if(orig_monitor.Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match) {
					orig_monitor.Prop_1_handler_match(thisJoinPointStaticPart);
				}
			}
		}
		for(int index = numAlive; index < size; index++) {
			// Clearing the tail drops the set's references to removed monitors.
			elements[index] = null;
		}
		size = numAlive;
	}

	/** Event close. */
	final void event_close(JoinPoint.StaticPart thisJoinPointStaticPart , InputStream i) {
		matchPropertiesManipulateAfterLoadMonitorProp1 = false;

		int numAlive = 0;
		for(int index = 0; index < size; index++) {
			Properties_ManipulateAfterLoadMonitor monitor = elements[index];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;

				Properties_ManipulateAfterLoadMonitor orig_monitor = monitor;
				// The close table never leads to state 1, so this call never sets the match flag.
				monitor.Prop_1_event_close(thisJoinPointStaticPart, i);
				
				matchPropertiesManipulateAfterLoadMonitorProp1 |= orig_monitor.Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match;
				if(orig_monitor.Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match) {
					orig_monitor.Prop_1_handler_match(thisJoinPointStaticPart);
				}
			}
		}
		for(int index = numAlive; index < size; index++) {
			elements[index] = null;
		}
		size = numAlive;
	}

}
