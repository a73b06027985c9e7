/*
 * Holds a group of monitors and forwards each event to all of them. Each event method makes a
 * single pass that drops terminated monitors and packs the live ones toward the front in their
 * original order. During the same pass it runs the event on each live monitor and calls the match
 * handler on every monitor whose match flag was set. The set-level flag ends up true if any
 * monitor matched during that pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.ArrayDeque;
import java.util.Iterator;

import org.aspectj.lang.JoinPoint;

final class ArrayDeque_UnsafeIteratorMonitor_Set extends AbstractMonitorSet<ArrayDeque_UnsafeIteratorMonitor>{
	boolean matchArrayDequeUnsafeIteratorMonitorProp1;
	ArrayDeque_UnsafeIteratorMonitor_Set(){
		this.size = 0;
		// Starts empty with room for four monitors.
		this.elements = new ArrayDeque_UnsafeIteratorMonitor[4];
	}

	final void event_create(JoinPoint.StaticPart loc, ArrayDeque q, Iterator i) {
		// Cleared per event so it reflects only this dispatch.
		matchArrayDequeUnsafeIteratorMonitorProp1 = false;
		int last = 0;
		for(int i2=0; i2< size; i2++){
			ArrayDeque_UnsafeIteratorMonitor monitor = elements[i2];
			if(monitor.isTerminated()){
				elements[i2] = null;
			}
			else{
				// For example, with three monitors where the second is terminated, the first stays
				// at index 0, the third moves to index 1, last ends at 2 and slot 2 is cleared
				// below.
				elements[last] = elements[i2];
				last++;
				ArrayDeque_UnsafeIteratorMonitor m = monitor;
				m.Prop_1_event_create(loc, q, i);
				matchArrayDequeUnsafeIteratorMonitorProp1 |= m.ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match;
				if(m.ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(loc);
				}
			}
		}
		// Nulls slots past the packed range so dropped monitors are no longer referenced from the
		// array.
		for(int i3=last; i3<size; i3++){
			elements[i3] = null;
		}
		size = last;
	}

	final void event_modify(JoinPoint.StaticPart loc, ArrayDeque q) {
		matchArrayDequeUnsafeIteratorMonitorProp1 = false;
		int last = 0;
		for(int i2=0; i2< size; i2++){
			ArrayDeque_UnsafeIteratorMonitor monitor = elements[i2];
			if(monitor.isTerminated()){
				elements[i2] = null;
			}
			else{
				elements[last] = elements[i2];
				last++;
				ArrayDeque_UnsafeIteratorMonitor m = monitor;
				m.Prop_1_event_modify(loc, q);
				matchArrayDequeUnsafeIteratorMonitorProp1 |= m.ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match;
				if(m.ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(loc);
				}
			}
		}
		for(int i3=last; i3<size; i3++){
			elements[i3] = null;
		}
		size = last;
	}

	final void event_useiter(JoinPoint.StaticPart loc, Iterator i) {
		matchArrayDequeUnsafeIteratorMonitorProp1 = false;
		int last = 0;
		for(int i2=0; i2< size; i2++){
			ArrayDeque_UnsafeIteratorMonitor monitor = elements[i2];
			if(monitor.isTerminated()){
				elements[i2] = null;
			}
			else{
				elements[last] = elements[i2];
				last++;
				ArrayDeque_UnsafeIteratorMonitor m = monitor;
				m.Prop_1_event_useiter(loc, i);
				matchArrayDequeUnsafeIteratorMonitorProp1 |= m.ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match;
				if(m.ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(loc);
				}
			}
		}
		for(int i3=last; i3<size; i3++){
			elements[i3] = null;
		}
		size = last;
	}
}
