/*
 * Holds a group of UnsafeIterator monitors and delivers each event to them. Each event method
 * walks the array, drops monitors that are already terminated by moving the live ones to the
 * front, passes the event to each live monitor, and calls its match handler when that monitor's
 * flag is set. The set-level match flag is cleared at the start of each event and ends up true if
 * any monitor matched.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Collection;
import java.util.Iterator;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("unused")
final class Collection_UnsafeIteratorMonitor_Set extends AbstractMonitorSet<Collection_UnsafeIteratorMonitor> {
	Collection_UnsafeIteratorMonitor_Set() {
		this.size = 0;
		// Starts with room for four monitors and no entries. Slots at or beyond size are kept
		// null.
		this.elements = new Collection_UnsafeIteratorMonitor[4];
	}
	
	final  void event_create( JoinPoint.StaticPart JPoint, Collection  c, Iterator  i) {
	// For each monitor, call event_create.
	matchCollectionUnsafeIteratorMonitorProp1 = false;

	// Entries 0 through size-1 must all be non-null, since each one is read without a null check.
	// With size 0, last is -1 and neither loop runs.
	int last = size - 1;
	int numAlive = 0;
		for (int index = 0; index <= last; index++) {
			Collection_UnsafeIteratorMonitor monitor = elements[index];

			if (!monitor.isTerminated()) {
				// Each live monitor moves to the next free slot at or before its own index, so
				// order is kept. Example: with size 3 and the monitor at index 1 terminated, the
				// array becomes m0, m2, null and size becomes 2.
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_create( JPoint, c, i );

				
				matchCollectionUnsafeIteratorMonitorProp1 |= monitor.Collection_UnsafeIteratorMonitor_Prop_1_Category_match;
				
				// The handler is called only for monitors whose flag is set, because the handler
				// logs the violation without checking the flag.
				if (monitor.Collection_UnsafeIteratorMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match( JPoint);
				}
			}
			
		}
		
		// Clear the slots left by terminated monitors and update size.
		for (int index = numAlive; index <= last; index++) {
			// Nulling the trailing slots drops the set's references to removed monitors so they
			// can be collected.
			elements[index] = null;
		}
		size = numAlive;
	}
	
	final  void event_modify( JoinPoint.StaticPart JPoint, Collection  c) {
	// For each monitor, call event_modify.
	matchCollectionUnsafeIteratorMonitorProp1 = false;

	int last = size - 1;
	int numAlive = 0;
		for (int index = 0; index <= last; index++) {
			Collection_UnsafeIteratorMonitor monitor = elements[index];

			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_modify( JPoint, c );

				
				matchCollectionUnsafeIteratorMonitorProp1 |= monitor.Collection_UnsafeIteratorMonitor_Prop_1_Category_match;
				
				if (monitor.Collection_UnsafeIteratorMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match( JPoint);
				}
			}
			
		}
		
		// Clear the slots left by terminated monitors and update size.
		for (int index = numAlive; index <= last; index++) {
			elements[index] = null;
		}
		size = numAlive;
	}
	
	final  void event_useiter( JoinPoint.StaticPart JPoint, Iterator  i) {
	// For each monitor, call event_useiter.
	matchCollectionUnsafeIteratorMonitorProp1 = false;

	int last = size - 1;
	int numAlive = 0;
		for (int index = 0; index <= last; index++) {
			Collection_UnsafeIteratorMonitor monitor = elements[index];

			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_useiter( JPoint, i );

				
				matchCollectionUnsafeIteratorMonitorProp1 |= monitor.Collection_UnsafeIteratorMonitor_Prop_1_Category_match;
				
				if (monitor.Collection_UnsafeIteratorMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match( JPoint);
				}
			}
			
		}
		
		// Clear the slots left by terminated monitors and update size.
		for (int index = numAlive; index <= last; index++) {
			elements[index] = null;
		}
		size = numAlive;
	}
	
boolean matchCollectionUnsafeIteratorMonitorProp1 = false;

}
