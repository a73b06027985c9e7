/*
 * Fans each event out to a growable set of monitors held in elements[0..size). Every event method
 * clears the set-wide violation flag and walks the live prefix. It forwards the event to each
 * monitor that has not terminated, ORs that monitor's violation flag into the set flag and runs
 * its violation handler when the flag is set. The walk also compacts the array, so afterwards size
 * counts only live monitors and the slots past it are null.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class PasswordAuthentication_FillZeroPasswordMonitor_Set extends
		AbstractMonitorSet<PasswordAuthentication_FillZeroPasswordMonitor> {

	/**
	 * True after an event method only if at least one live monitor reported a violation for that
	 * event; each event method resets it first, so it never carries over between events.
	 */
	boolean violationPasswordAuthenticationFillZeroPasswordMonitorProp1;

	PasswordAuthentication_FillZeroPasswordMonitor_Set() {
		this.size = 0;
		// Starts empty with room for four monitors; size, not the array length, bounds the live
		// prefix.
		this.elements = new PasswordAuthentication_FillZeroPasswordMonitor[4];
	}

	final void event_read(JoinPoint.StaticPart joinpoint, Object pwd) {
		// Cleared before the walk so an empty set, or one with only terminated monitors, ends with
		// the flag false.
		violationPasswordAuthenticationFillZeroPasswordMonitorProp1 = false;

		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PasswordAuthentication_FillZeroPasswordMonitor monitor = elements[i];
			// terminated monitors are dropped; live ones are compacted to the front
			if(!monitor.isTerminated()) {
				// The write index numAlive never passes the read index i, so compaction only
				// overwrites slots already visited. For example, [A, T, B] with T terminated ends
				// as [A, B] with numAlive 2.
				elements[numAlive++] = monitor;
				{
					PasswordAuthentication_FillZeroPasswordMonitor monitorfinalMonitor = monitor;
					monitor.Prop_1_event_read(joinpoint, pwd);
					// The read is taken after the transition, so it reflects the state this event
					// produced.
					violationPasswordAuthenticationFillZeroPasswordMonitorProp1 |= monitorfinalMonitor.PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation;
					if(monitorfinalMonitor.PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation) {
						monitorfinalMonitor.Prop_1_handler_violation(joinpoint);
					}
				}
			}
		}
		// Clears the tail left by compaction so the array drops its references to terminated
		// monitors; with size 3 and numAlive 2, only index 2 is nulled.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same walk and compaction as event_read, but forwards the obliterate event.
	 */
	final void event_obliterate(JoinPoint.StaticPart joinpoint, Object pwd) {
		violationPasswordAuthenticationFillZeroPasswordMonitorProp1 = false;

		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PasswordAuthentication_FillZeroPasswordMonitor monitor = elements[i];
			// terminated monitors are dropped; live ones are compacted to the front
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					PasswordAuthentication_FillZeroPasswordMonitor monitorfinalMonitor = monitor;
					monitor.Prop_1_event_obliterate(joinpoint, pwd);
					violationPasswordAuthenticationFillZeroPasswordMonitorProp1 |= monitorfinalMonitor.PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation;
					if(monitorfinalMonitor.PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation) {
						monitorfinalMonitor.Prop_1_handler_violation(joinpoint);
					}
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same walk as event_read, but the end-of-program event carries no password argument.
	 */
	final void event_endProg(JoinPoint.StaticPart joinpoint) {
		violationPasswordAuthenticationFillZeroPasswordMonitorProp1 = false;

		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PasswordAuthentication_FillZeroPasswordMonitor monitor = elements[i];
			// terminated monitors are dropped; live ones are compacted to the front
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					PasswordAuthentication_FillZeroPasswordMonitor monitorfinalMonitor = monitor;
					monitor.Prop_1_event_endProg(joinpoint);
					violationPasswordAuthenticationFillZeroPasswordMonitorProp1 |= monitorfinalMonitor.PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation;
					if(monitorfinalMonitor.PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation) {
						monitorfinalMonitor.Prop_1_handler_violation(joinpoint);
					}
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

}
