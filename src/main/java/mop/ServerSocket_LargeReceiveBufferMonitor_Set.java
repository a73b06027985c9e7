/*
 * Holds a compacting array of ServerSocket_LargeReceiveBufferMonitor objects and sends each
 * ServerSocket event to every one that has not terminated. Each event method walks the array once.
 * It moves live monitors down over terminated ones and forwards the event to each. It folds each
 * monitor's Prop_1 match flag into the set-wide flag and runs the match handler on monitors that
 * matched. Afterwards the tail slots are cleared and size shrinks to the live count, so the array
 * and size agree for the next event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.ServerSocket;

import org.aspectj.lang.JoinPoint;

final class ServerSocket_LargeReceiveBufferMonitor_Set extends AbstractMonitorSet<ServerSocket_LargeReceiveBufferMonitor> {
	/**
	 * True after an event if at least one live monitor's Prop_1 match flag was set by that event.
	 * It is reset to false at the start of every event, so it reflects only the latest one.
	 */
	boolean matchServerSocketLargeReceiveBufferMonitorProp1;
	
	ServerSocket_LargeReceiveBufferMonitor_Set() {
		this.size = 0;
		// Starts empty with a capacity of four; the event methods only ever read the first size
		// slots.
		this.elements = new ServerSocket_LargeReceiveBufferMonitor[4];
	}

	final void event_create_bound(JoinPoint.StaticPart joinpoint,ServerSocket sock) {
		matchServerSocketLargeReceiveBufferMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			ServerSocket_LargeReceiveBufferMonitor monitor = elements[i];
			// Terminated monitors are skipped and not copied forward, so they drop out of the set.
			// numAlive never exceeds i, so the copy never overwrites a slot not yet visited.
			if(!(monitor.isTerminated())) {
					elements[numAlive++] = monitor;
					ServerSocket_LargeReceiveBufferMonitor monitorfinalMonitor = monitor;
					monitor.Prop_1_event_create_bound(joinpoint,sock);
					// The non-short-circuit OR accumulates the flag across monitors: with three
					// live monitors where only the second matches, the result is true.
					matchServerSocketLargeReceiveBufferMonitorProp1 = matchServerSocketLargeReceiveBufferMonitorProp1 | monitorfinalMonitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match;
					if (monitorfinalMonitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
						monitorfinalMonitor.Prop_1_handler_match(joinpoint);
					}
			}
		}
		
		// Nulls the slots past the live monitors so dropped ones are no longer referenced. For
		// example, [a, b, c] with b terminated becomes [a, c, null] with size 2.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same compaction and dispatch as the create_bound event, but forwards
	 * Prop_1_event_create_unbound.
	 */
	final void event_create_unbound(JoinPoint.StaticPart joinpoint,ServerSocket sock) {
		matchServerSocketLargeReceiveBufferMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			ServerSocket_LargeReceiveBufferMonitor monitor = elements[i];
			if(!(monitor.isTerminated())) {
					elements[numAlive++] = monitor;
					ServerSocket_LargeReceiveBufferMonitor monitorfinalMonitor = monitor;
					monitor.Prop_1_event_create_unbound(joinpoint,sock);
					matchServerSocketLargeReceiveBufferMonitorProp1 = matchServerSocketLargeReceiveBufferMonitorProp1 | monitorfinalMonitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match;
					if (monitorfinalMonitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
						monitorfinalMonitor.Prop_1_handler_match(joinpoint);
					}
			}
		}
		
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same compaction and dispatch, but forwards Prop_1_event_bind.
	 */
	final void event_bind(JoinPoint.StaticPart joinpoint,ServerSocket sock) {
		matchServerSocketLargeReceiveBufferMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			ServerSocket_LargeReceiveBufferMonitor monitor = elements[i];
			if(!(monitor.isTerminated())) {
					elements[numAlive++] = monitor;
					ServerSocket_LargeReceiveBufferMonitor monitorfinalMonitor = monitor;
					monitor.Prop_1_event_bind(joinpoint,sock);
					matchServerSocketLargeReceiveBufferMonitorProp1 = matchServerSocketLargeReceiveBufferMonitorProp1 | monitorfinalMonitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match;
					if (monitorfinalMonitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
						monitorfinalMonitor.Prop_1_handler_match(joinpoint);
					}
			}
		}
		
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_set(JoinPoint.StaticPart joinpoint,ServerSocket sock,int size) {
		matchServerSocketLargeReceiveBufferMonitorProp1 = false;
		int numAlive = 0;
		// The size parameter shadows the field, so the loop bound and the compaction use
		// this.size, while the int argument is passed to each monitor unchanged.
		for(int i = 0; i < this.size; i++){
			ServerSocket_LargeReceiveBufferMonitor monitor = elements[i];
			if(!(monitor.isTerminated())) {
					elements[numAlive++] = monitor;
					ServerSocket_LargeReceiveBufferMonitor monitorfinalMonitor = monitor;
					monitor.Prop_1_event_set(joinpoint,sock,size);
					matchServerSocketLargeReceiveBufferMonitorProp1 = matchServerSocketLargeReceiveBufferMonitorProp1 | monitorfinalMonitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match;
					if (monitorfinalMonitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
						monitorfinalMonitor.Prop_1_handler_match(joinpoint);
					}
			}
		}
		
		for (int i = numAlive; i < this.size; i++) {
			elements[i] = null;
		}
		this.size = numAlive;
	}

}
