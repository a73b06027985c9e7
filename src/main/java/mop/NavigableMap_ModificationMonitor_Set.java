/*
 * Holds a group of NavigableMap_ModificationMonitor instances and delivers each of the eight event
 * kinds to every one still running. Each event method follows one pattern. It clears the set's
 * match flag, then walks the array while compacting live monitors to the front, passing the event
 * to each live monitor, collecting its match flag and running its match handler. Finally it nulls
 * the leftover slots and shrinks size. A terminated monitor is dropped during the next event
 * delivered to the set.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableMap;

import org.aspectj.lang.JoinPoint;

final class NavigableMap_ModificationMonitor_Set extends AbstractMonitorSet<NavigableMap_ModificationMonitor> {
	/**
	 * True after an event exactly when at least one live monitor was in the match category; stays
	 * false for an empty set, because every event resets it first.
	 */
	boolean matchNavigableMapModificationMonitorProp1;
	
	NavigableMap_ModificationMonitor_Set() {
		this.size = 0;
		// Starts with room for four monitors; size and elements are inherited from
		// AbstractMonitorSet.
		this.elements = new NavigableMap_ModificationMonitor[4];
	}
	
	final void event_create(JoinPoint.StaticPart specJoinPointer, NavigableMap m1, NavigableMap m2) {
		this.matchNavigableMapModificationMonitorProp1 = false;
		// numAlive never exceeds i, so writing to elements[numAlive] only overwrites slots already
		// visited and no unvisited monitor is lost.
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			final NavigableMap_ModificationMonitor monitor = this.elements[i];
			// Termination is checked before the event is delivered, so a monitor that terminates
			// during this event stays in the array until the next event removes it.
			if(!(monitor.isTerminated())){
				this.elements[numAlive++] = monitor;

				// Refers to the same object as monitor.
				final NavigableMap_ModificationMonitor monitorfinalMonitor = monitor;
                		
				monitor.Prop_1_event_create(specJoinPointer, m1, m2);
				 
				// Read after the event so it reflects the monitor's state after this step; OR-ing
				// keeps the set flag true once any monitor has matched.
				this.matchNavigableMapModificationMonitorProp1 |= monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match;
				// The handler runs once for each matching monitor, so one event may run it several
				// times.
				if (monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(specJoinPointer);																	
				}
			}		
		}
		// Example: size 5 holding A, B, C, D, E with B and D terminated leaves A, C, E in slots 0
		// to 2; slots 3 and 4 are nulled so the dropped monitors are no longer referenced, and
		// size becomes 3.
		for(int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	/**
	 * Delivers a view-retrieval event with the map bound as m1 and the returned collection, using
	 * the same compaction and match handling as event_create.
	 */
	final void event_getset1(JoinPoint.StaticPart specJoinPointer, NavigableMap m1, Collection c) {
		this.matchNavigableMapModificationMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			final NavigableMap_ModificationMonitor monitor = this.elements[i];
			if(!(monitor.isTerminated())){
				this.elements[numAlive++] = monitor;

				final NavigableMap_ModificationMonitor monitorfinalMonitor = monitor;
                		
				monitor.Prop_1_event_getset1(specJoinPointer, m1, c);
				 
				this.matchNavigableMapModificationMonitorProp1 |= monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match;
				if (monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(specJoinPointer);																	
				}
			}		
		}
		for(int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	/**
	 * As event_getset1, but with the map bound as m2.
	 */
	final void event_getset2(JoinPoint.StaticPart specJoinPointer, NavigableMap m2, Collection c) {
		this.matchNavigableMapModificationMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			final NavigableMap_ModificationMonitor monitor = this.elements[i];
			if(!(monitor.isTerminated())){
				this.elements[numAlive++] = monitor;

				final NavigableMap_ModificationMonitor monitorfinalMonitor = monitor;
                		
				monitor.Prop_1_event_getset2(specJoinPointer, m2, c);
				 
				this.matchNavigableMapModificationMonitorProp1 |= monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match;
				if (monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(specJoinPointer);																	
				}
			}		
		}
		for(int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	/**
	 * The loop index is j because i already names the iterator parameter.
	 */
	final void event_getiter(JoinPoint.StaticPart specJoinPointer, Collection c, Iterator i) {
		this.matchNavigableMapModificationMonitorProp1 = false;
		int numAlive = 0;
		for(int j = 0; j < this.size; j++){
			final NavigableMap_ModificationMonitor monitor = this.elements[j];
			if(!(monitor.isTerminated())){
				this.elements[numAlive++] = monitor;

				final NavigableMap_ModificationMonitor monitorfinalMonitor = monitor;
                		
				monitor.Prop_1_event_getiter(specJoinPointer, c, i);
				 
				this.matchNavigableMapModificationMonitorProp1 |= monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match;
				if (monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(specJoinPointer);																	
				}
			}		
		}
		for(int j = numAlive; j < this.size; j++) {
			this.elements[j] = null;
		}
		this.size = numAlive;
	}

	/**
	 * Single-map modification event with the map bound as m1.
	 */
	final void event_modify1(JoinPoint.StaticPart specJoinPointer, NavigableMap m1) {
		this.matchNavigableMapModificationMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			final NavigableMap_ModificationMonitor monitor = this.elements[i];
			if(!(monitor.isTerminated())){
				this.elements[numAlive++] = monitor;

				final NavigableMap_ModificationMonitor monitorfinalMonitor = monitor;
                		
				monitor.Prop_1_event_modify1(specJoinPointer, m1);
				 
				this.matchNavigableMapModificationMonitorProp1 |= monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match;
				if (monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(specJoinPointer);																	
				}
			}		
		}
		for(int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	/**
	 * Same as event_modify1, with the map bound as m2.
	 */
	final void event_modify2(JoinPoint.StaticPart specJoinPointer, NavigableMap m2) {
		this.matchNavigableMapModificationMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			final NavigableMap_ModificationMonitor monitor = this.elements[i];
			if(!(monitor.isTerminated())){
				this.elements[numAlive++] = monitor;

				final NavigableMap_ModificationMonitor monitorfinalMonitor = monitor;
                		
				monitor.Prop_1_event_modify2(specJoinPointer, m2);
				 
				this.matchNavigableMapModificationMonitorProp1 |= monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match;
				if (monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(specJoinPointer);																	
				}
			}		
		}
		for(int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	/**
	 * Collection modification event; only the collection is passed to each monitor.
	 */
	final void event_modify3(JoinPoint.StaticPart specJoinPointer, Collection c) {
		this.matchNavigableMapModificationMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			final NavigableMap_ModificationMonitor monitor = this.elements[i];
			if(!(monitor.isTerminated())){
				this.elements[numAlive++] = monitor;

				final NavigableMap_ModificationMonitor monitorfinalMonitor = monitor;
                		
				monitor.Prop_1_event_modify3(specJoinPointer, c);
				 
				this.matchNavigableMapModificationMonitorProp1 |= monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match;
				if (monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(specJoinPointer);																	
				}
			}		
		}
		for(int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	/**
	 * Iterator-use event; j is again the loop index, since i is the iterator.
	 */
	final void event_useiter(JoinPoint.StaticPart specJoinPointer, Iterator i) {
		this.matchNavigableMapModificationMonitorProp1 = false;
		int numAlive = 0;
		for(int j = 0; j < this.size; j++){
			final NavigableMap_ModificationMonitor monitor = this.elements[j];
			if(!(monitor.isTerminated())){
				this.elements[numAlive++] = monitor;

				final NavigableMap_ModificationMonitor monitorfinalMonitor = monitor;
                		
				monitor.Prop_1_event_useiter(specJoinPointer, i);
				 
				this.matchNavigableMapModificationMonitorProp1 |= monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match;
				if (monitorfinalMonitor.NavigableMap_ModificationMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(specJoinPointer);																	
				}
			}		
		}
		for(int j = numAlive; j < this.size; j++) {
			this.elements[j] = null;
		}
		this.size = numAlive;
	}

}
