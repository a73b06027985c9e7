/*
 * Holds a group of ReuseAddress monitors and delivers each event to all of them. Each event method
 * makes one pass over the elements array that compacts it in place, dropping terminated monitors.
 * It feeds the event to each surviving monitor, dispatches the violation handler for any survivor
 * whose match flag turned true, and ORs those flags into a set-wide flag. The four event methods
 * differ only in which monitor event they call.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class ServerSocket_ReuseAddressMonitor_Set extends AbstractMonitorSet<ServerSocket_ReuseAddressMonitor>{
	ServerSocket_ReuseAddressMonitor_Set() {
		this.size = 0;
		// The set starts empty with room for four monitors.
		this.elements = new ServerSocket_ReuseAddressMonitor[4];
	}

	/**
	 * This is reset to false at the start of every event, so afterwards it is true only when at
	 * least one live monitor matched on that event.
	 */
	boolean matchServerSocketReuseAddressMonitorProp1;
	final void event_create_bound(JoinPoint.StaticPart joinpoint, java.net.ServerSocket sock) {
		this.matchServerSocketReuseAddressMonitorProp1 = false;
		int numAlive = 0;
		// numAlive never exceeds i, so writing to elements[numAlive] never overwrites a monitor
		// not yet visited. For example, [A, B terminated, C] becomes [A, C] with numAlive 2.
		for(int i = 0; i < this.size; i++){
			ServerSocket_ReuseAddressMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[numAlive] = monitor;
				numAlive++;
				final ServerSocket_ReuseAddressMonitor monitorfinalMonitor = monitor;
				// A monitor already in match state 4 moves to 5 here and its flag clears, so the
				// handler fires once per violation.
				monitor.Prop_1_event_create_bound(joinpoint, sock);
				this.matchServerSocketReuseAddressMonitorProp1 = this.matchServerSocketReuseAddressMonitorProp1 | monitorfinalMonitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match;
				//dispatch the handlers
				if (monitorfinalMonitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
        }

		// Nulling the vacated tail drops this set's references to removed monitors. Going from
		// size 3 to 2 clears elements[2].
		for(int i = numAlive; i < this.size; i++) {
		    this.elements[i] = null;
		}

		// From here on, size counts only the monitors that survived the pass.
		this.size = numAlive;

		
	}
	
	final void event_create_unbound(JoinPoint.StaticPart joinpoint, java.net.ServerSocket sock) {
		this.matchServerSocketReuseAddressMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			ServerSocket_ReuseAddressMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[numAlive] = monitor;
				numAlive++;
				final ServerSocket_ReuseAddressMonitor monitorfinalMonitor = monitor;
				// Create events only move monitors out of state 0, so they never raise the match
				// flag.
				monitor.Prop_1_event_create_unbound(joinpoint, sock);
				this.matchServerSocketReuseAddressMonitorProp1 = this.matchServerSocketReuseAddressMonitorProp1 | monitorfinalMonitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match;
				//dispatch the handlers
				if (monitorfinalMonitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
        }

		for(int i = numAlive; i < this.size; i++) {
		    this.elements[i] = null;
		}

		this.size = numAlive;

		
	}
	
	final void event_bind(JoinPoint.StaticPart joinpoint, java.net.ServerSocket sock) {
		this.matchServerSocketReuseAddressMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			ServerSocket_ReuseAddressMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[numAlive] = monitor;
				numAlive++;
				final ServerSocket_ReuseAddressMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_bind(joinpoint, sock);
				this.matchServerSocketReuseAddressMonitorProp1 = this.matchServerSocketReuseAddressMonitorProp1 | monitorfinalMonitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match;
				//dispatch the handlers
				if (monitorfinalMonitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
        }

		for(int i = numAlive; i < this.size; i++) {
		    this.elements[i] = null;
		}

		this.size = numAlive;

		
	}
	
	final void event_set(JoinPoint.StaticPart joinpoint, java.net.ServerSocket sock) {
		this.matchServerSocketReuseAddressMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			ServerSocket_ReuseAddressMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[numAlive] = monitor;
				numAlive++;
				final ServerSocket_ReuseAddressMonitor monitorfinalMonitor = monitor;
				// set is the only event whose table entries lead to state 4, from states 1 and 3,
				// so this is where the handler can fire.
				monitor.Prop_1_event_set(joinpoint, sock);
				this.matchServerSocketReuseAddressMonitorProp1 = this.matchServerSocketReuseAddressMonitorProp1 | monitorfinalMonitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match;
				//dispatch the handlers
				if (monitorfinalMonitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
        }

		for(int i = numAlive; i < this.size; i++) {
		    this.elements[i] = null;
		}

		// As in the other event methods, the set shrinks to the survivors of this pass.
		this.size = numAlive;

		
	}
	
}
