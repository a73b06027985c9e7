/*
 * Groups monitors that receive the same event and delivers mark or reset to each one that has not
 * terminated. The backing array is compacted in the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.Reader;

import org.aspectj.lang.JoinPoint;

final class Reader_UnmarkedResetMonitor_Set extends AbstractMonitorSet<Reader_UnmarkedResetMonitor> {
	/**
	 * OR of the fail flags of all live monitors after the latest event; it is cleared at the start
	 * of each dispatch.
	 */
	boolean failReaderUnmarkedResetMonitorProp1;
	

	Reader_UnmarkedResetMonitor_Set() {
		size = 0;
		elements = new Reader_UnmarkedResetMonitor[4];
	}
	
	final void event_mark(JoinPoint.StaticPart keyEvent, Reader r) {
		this.failReaderUnmarkedResetMonitorProp1 = false;
		int numAlive = 0;
		// Survivors are shifted down in order. With [A terminated, B, C] and size 3, B moves to
		// slot 0 and C to slot 1, the loop below nulls slot 2, and size becomes 2.
		for(int i = 0; i < size; i++){
			Reader_UnmarkedResetMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				Reader_UnmarkedResetMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_mark(keyEvent, r);
				failReaderUnmarkedResetMonitorProp1 |= monitorfinalMonitor.Reader_UnmarkedResetMonitor_Prop_1_Category_fail;
				if(monitorfinalMonitor.Reader_UnmarkedResetMonitor_Prop_1_Category_fail) {
					monitorfinalMonitor.Prop_1_handler_fail(keyEvent);
				}
			}
		}
		// Clearing the vacated slots drops the references to terminated monitors so they can be
		// garbage collected.
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_reset(JoinPoint.StaticPart keyEvent, Reader r) {
		this.failReaderUnmarkedResetMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Reader_UnmarkedResetMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				Reader_UnmarkedResetMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_reset(keyEvent, r);
				failReaderUnmarkedResetMonitorProp1 |= monitorfinalMonitor.Reader_UnmarkedResetMonitor_Prop_1_Category_fail;
				if(monitorfinalMonitor.Reader_UnmarkedResetMonitor_Prop_1_Category_fail) {
					monitorfinalMonitor.Prop_1_handler_fail(keyEvent);
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
}
