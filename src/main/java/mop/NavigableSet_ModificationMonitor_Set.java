/*
 * Holds the live monitors that share one parameter binding and delivers each event to all of them
 * in one pass. Every event method drops monitors that are already terminated and compacts the rest
 * to the front of the array in their original order. It then forwards the event to each remaining
 * monitor and runs that monitor's match handler when the monitor reports the match category. The
 * summary flag records whether any monitor matched on the latest event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Iterator;
import java.util.NavigableSet;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
final class NavigableSet_ModificationMonitor_Set extends AbstractMonitorSet<NavigableSet_ModificationMonitor> {
	/**
	 * True after an event method returns only if at least one live monitor was in the match
	 * category after handling that event. Each event method clears it first, so an empty set
	 * leaves it false.
	 */
	boolean matchNavigableSetModificationMonitorProp1;
	
	NavigableSet_ModificationMonitor_Set(){
		this.size = 0;
		// Starts with room for four monitors and no entries.
		this.elements = new NavigableSet_ModificationMonitor[4];
	}
	
	final void event_create(JoinPoint.StaticPart joinpoint, NavigableSet s1, NavigableSet s2){
		matchNavigableSetModificationMonitorProp1 = false;
		int aliveParameters = 0;
		// Example: with elements A, B, C, D where B and D are terminated and size is 4, A stays at
		// index 0 and C moves to index 1. aliveParameters ends at 2, indices 2 and 3 are cleared,
		// and size becomes 2.
		for(int i = 0; i < size; i++){
			NavigableSet_ModificationMonitor monitor = elements[i];
			// Termination is checked before dispatch, so a monitor that terminates while handling
			// this event is still kept and is only removed on the next event.
			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				
				final NavigableSet_ModificationMonitor finalMonitor = monitor;
				
				monitor.Prop_1_event_create(joinpoint, s1, s2);
				// The flag is ORed across monitors, so one match anywhere keeps it true for the
				// rest of the pass.
				matchNavigableSetModificationMonitorProp1 = matchNavigableSetModificationMonitorProp1 || finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match;
				if (finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		// Clearing the slots past the new size drops the array's references to terminated monitors
		// so they can be garbage collected.
		for(int i = aliveParameters; i < size; i++){
			elements[i] = null;
		}
		size = aliveParameters;
	}
	
	final void event_getiter1(JoinPoint.StaticPart joinpoint, NavigableSet s1, Iterator i){
		matchNavigableSetModificationMonitorProp1 = false;
		int aliveParameters = 0;
		for(int i1 = 0; i1 < size; i1++){
			NavigableSet_ModificationMonitor monitor = elements[i1];
			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				
				final NavigableSet_ModificationMonitor finalMonitor = monitor;
				
				monitor.Prop_1_event_getiter1(joinpoint, s1, i);
				matchNavigableSetModificationMonitorProp1 = matchNavigableSetModificationMonitorProp1 || finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match;
				if (finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i1 = aliveParameters; i1 < size; i1++){
			elements[i1] = null;
		}
		size = aliveParameters;
	}
	
	final void event_getiter2(JoinPoint.StaticPart joinpoint, NavigableSet s2, Iterator i){
		matchNavigableSetModificationMonitorProp1 = false;
		int aliveParameters = 0;
		for(int i1 = 0; i1 < size; i1++){
			NavigableSet_ModificationMonitor monitor = elements[i1];
			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				
				final NavigableSet_ModificationMonitor finalMonitor = monitor;
				
				monitor.Prop_1_event_getiter2(joinpoint, s2, i);
				matchNavigableSetModificationMonitorProp1 = matchNavigableSetModificationMonitorProp1 || finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match;
				if (finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i1 = aliveParameters; i1 < size; i1++){
			elements[i1] = null;
		}
		size = aliveParameters;
	}
	
	/**
	 * Same compaction and dispatch as event_create; only the forwarded event differs.
	 */
	final void event_modify1(JoinPoint.StaticPart joinpoint, NavigableSet s1){
		matchNavigableSetModificationMonitorProp1 = false;
		int aliveParameters = 0;
		for(int i = 0; i < size; i++){
			NavigableSet_ModificationMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				
				final NavigableSet_ModificationMonitor finalMonitor = monitor;
				
				monitor.Prop_1_event_modify1(joinpoint, s1);
				matchNavigableSetModificationMonitorProp1 = matchNavigableSetModificationMonitorProp1 || finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match;
				if (finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i = aliveParameters; i < size; i++){
			elements[i] = null;
		}
		size = aliveParameters;
	}
	
	final void event_modify2(JoinPoint.StaticPart joinpoint, NavigableSet s2){
		matchNavigableSetModificationMonitorProp1 = false;
		int aliveParameters = 0;
		for(int i = 0; i < size; i++){
			NavigableSet_ModificationMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				
				final NavigableSet_ModificationMonitor finalMonitor = monitor;
				
				monitor.Prop_1_event_modify2(joinpoint, s2);
				matchNavigableSetModificationMonitorProp1 = matchNavigableSetModificationMonitorProp1 || finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match;
				if (finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i = aliveParameters; i < size; i++){
			elements[i] = null;
		}
		size = aliveParameters;
	}
	
	/**
	 * Same pass as the other events, with only the iterator forwarded to each live monitor.
	 */
	final void event_useiter(JoinPoint.StaticPart joinpoint, Iterator i){
		matchNavigableSetModificationMonitorProp1 = false;
		int aliveParameters = 0;
		for(int i1 = 0; i1 < size; i1++){
			NavigableSet_ModificationMonitor monitor = elements[i1];
			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				
				final NavigableSet_ModificationMonitor finalMonitor = monitor;
				
				monitor.Prop_1_event_useiter(joinpoint, i);
				matchNavigableSetModificationMonitorProp1 = matchNavigableSetModificationMonitorProp1 || finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match;
				if (finalMonitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i1 = aliveParameters; i1 < size; i1++){
			elements[i1] = null;
		}
		size = aliveParameters;
	}
	
}
