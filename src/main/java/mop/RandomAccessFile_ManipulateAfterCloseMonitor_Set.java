/*
 * Delivers each event to every monitor held in the array, and drops terminated monitors in the
 * same pass. Each event method walks the array once and moves live monitors down over terminated
 * ones. It feeds the event to each live monitor, ORs their match flags into one set-wide flag, and
 * calls the handler on each monitor that matched. It then nulls the trailing slots and shrinks
 * size to the live count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.RandomAccessFile;

import org.aspectj.lang.JoinPoint;

final class RandomAccessFile_ManipulateAfterCloseMonitor_Set extends AbstractMonitorSet<RandomAccessFile_ManipulateAfterCloseMonitor> {

		// true if any monitor in the set matched property 1 on the last event
		boolean matchRandomAccessFileManipulateAfterCloseMonitorProp1;
	
	RandomAccessFile_ManipulateAfterCloseMonitor_Set() {
		this.size = 0;
		// Starts empty, with room for four monitors.
		this.elements = new RandomAccessFile_ManipulateAfterCloseMonitor[4];
	}
	
	
	/* manipulate */
	final void event_manipulate(JoinPoint.StaticPart joinpoint, RandomAccessFile f) {
		// Reset first so the flag reflects only this event. With an empty set the loop does
		// nothing and the flag stays false.
		matchRandomAccessFileManipulateAfterCloseMonitorProp1 = false;
		int last = 0;
		// compacts the set, dropping terminated monitors
		for(int i = 0; i < size; i++) {
			final RandomAccessFile_ManipulateAfterCloseMonitor monitor = elements[i];
			if(monitor.isTerminated()) {
			} else {
				// Example: with size 3 and elements[1] terminated, elements[0] stays in place,
				// elements[2] moves to slot 1, and last ends at 2.
				elements[last] = monitor;
				last++;

                    final RandomAccessFile_ManipulateAfterCloseMonitor monitorfinalMonitor=monitor;
					monitor.Prop_1_event_manipulate(joinpoint, f);
						// A single matching monitor is enough to make the set-wide flag true.
						matchRandomAccessFileManipulateAfterCloseMonitorProp1 |= monitorfinalMonitor.RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match;	
					if(monitorfinalMonitor.RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
						monitorfinalMonitor.Prop_1_handler_match(joinpoint);
					}
			}
		}
		// Clears the vacated slots so dropped monitors are no longer referenced. In the example,
		// slot 2 is nulled and size becomes 2.
		for(int i = last; i < size; i++)
			elements[i] = null;
		size = last;
	}
	
	/* close */
	final void event_close(JoinPoint.StaticPart joinpoint, RandomAccessFile f) {
		// Same walk as event_manipulate, but using the close transition.
		matchRandomAccessFileManipulateAfterCloseMonitorProp1 = false;
		int last = 0;
		// compacts the set, dropping terminated monitors
		for(int i = 0; i < size; i++) {
			final RandomAccessFile_ManipulateAfterCloseMonitor monitor = elements[i];
			if(monitor.isTerminated()) {
			} else {
				elements[last] = monitor;
				last++;

                    final RandomAccessFile_ManipulateAfterCloseMonitor monitorfinalMonitor=monitor;
					monitor.Prop_1_event_close(joinpoint, f);
						matchRandomAccessFileManipulateAfterCloseMonitorProp1 |= monitorfinalMonitor.RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match;	
					if(monitorfinalMonitor.RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
						monitorfinalMonitor.Prop_1_handler_match(joinpoint);
					}
			}
		}
		for(int i = last; i < size; i++)
			elements[i] = null;
		size = last;
	}
	
}
