/*
 * Keeps an array of Socket_LargeReceiveBufferMonitor instances and delivers each socket event to
 * every one still running. Each of the four update methods does the same steps in order. It resets
 * the match flag and walks slots 0 to size-1. It drops terminated monitors while sliding survivors
 * left, forwards the event, and runs the match handler of any monitor that reports a match.
 * Afterwards the set holds only live monitors, in their original order.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.Socket;

import org.aspectj.lang.JoinPoint;

final class Socket_LargeReceiveBufferMonitor_Set extends
		AbstractMonitorSet<Socket_LargeReceiveBufferMonitor> {
	/** Whether there was a match in the latest update */
	boolean matchSocketLargeReceiveBufferMonitorProp1;

	Socket_LargeReceiveBufferMonitor_Set() {
		size = 0;
		elements = new Socket_LargeReceiveBufferMonitor[4];
	}

	/** Update method for create_connected event */
	final void event_create_connected(JoinPoint.StaticPart joinpoint, Socket sock) {
		// reset the result of matching flag
		matchSocketLargeReceiveBufferMonitorProp1 = false;

		// last is the next compacted slot. For [A terminated, B, C terminated, D] with size 4, the
		// walk leaves B in slot 0, D in slot 1, and last at 2, which becomes the new size.
		int i = 0, last = 0;
		for (; i < size; i++) {
			Socket_LargeReceiveBufferMonitor monitor;
			// Every slot below size must hold a monitor, since isTerminated is called without a
			// null check. A terminated monitor is dropped and gets no event.
			if ((monitor = elements[i]).isTerminated()) {
				elements[i] = null;
				continue;
			}
			if (i != last) {
				elements[last] = elements[i];
				elements[i] = null;
			}
			last++;
			Socket_LargeReceiveBufferMonitor monitorfinalMonitor = monitor;
			// The match flag is read right after this event, so the handler runs once per matching
			// monitor, in array order.
			monitor.Prop_1_event_create_connected(joinpoint,sock);
			matchSocketLargeReceiveBufferMonitorProp1 |= monitorfinalMonitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match;
			if (monitorfinalMonitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
				monitorfinalMonitor.Prop_1_handler_match(joinpoint);
			}
		}
		// Clears the slots between the new and old size so the array keeps no reference to dropped
		// or moved monitors.
		for(i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}

	/** Update method for create_unconnected event */
	final void event_create_unconnected(JoinPoint.StaticPart joinpoint, Socket sock) {
		// reset the result of matching flag
		matchSocketLargeReceiveBufferMonitorProp1 = false;

		int i = 0, last = 0;
		for (; i < size; i++) {
			Socket_LargeReceiveBufferMonitor monitor;
			if ((monitor = elements[i]).isTerminated()) {
				elements[i] = null;
				continue;
			}
			if (i != last) {
				elements[last] = elements[i];
				elements[i] = null;
			}
			last++;
			Socket_LargeReceiveBufferMonitor monitorfinalMonitor = monitor;
			monitor.Prop_1_event_create_unconnected(joinpoint,sock);
			matchSocketLargeReceiveBufferMonitorProp1 |= monitorfinalMonitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match;
			if (monitorfinalMonitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
				monitorfinalMonitor.Prop_1_handler_match(joinpoint);
			}
		}
		for(i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}

	/** Update method for connect event */
	final void event_connect(JoinPoint.StaticPart joinpoint, Socket sock) {
		// reset the result of matching flag
		matchSocketLargeReceiveBufferMonitorProp1 = false;

		int i = 0, last = 0;
		for (; i < size; i++) {
			Socket_LargeReceiveBufferMonitor monitor;
			if ((monitor = elements[i]).isTerminated()) {
				elements[i] = null;
				continue;
			}
			if (i != last) {
				elements[last] = elements[i];
				elements[i] = null;
			}
			last++;
			Socket_LargeReceiveBufferMonitor monitorfinalMonitor = monitor;
			monitor.Prop_1_event_connect(joinpoint,sock);
			matchSocketLargeReceiveBufferMonitorProp1 |= monitorfinalMonitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match;
			if (monitorfinalMonitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
				monitorfinalMonitor.Prop_1_handler_match(joinpoint);
			}
		}
		for(i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}

	/** Update method for set event */
	final void event_set(JoinPoint.StaticPart joinpoint, Socket sock, int size) {
		// reset the result of matching flag
		matchSocketLargeReceiveBufferMonitorProp1 = false;

		int i = 0, last = 0;
		// The int parameter shadows the size field. The loop bound and final count therefore use
		// this.size, while the bare size is the value forwarded to each monitor.
		for (; i < this.size; i++) {
			Socket_LargeReceiveBufferMonitor monitor;
			if ((monitor = elements[i]).isTerminated()) {
				elements[i] = null;
				continue;
			}
			if (i != last) {
				elements[last] = elements[i];
				elements[i] = null;
			}
			last++;
			Socket_LargeReceiveBufferMonitor monitorfinalMonitor = monitor;
			monitor.Prop_1_event_set(joinpoint,sock, size);
			matchSocketLargeReceiveBufferMonitorProp1 |= monitorfinalMonitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match;
			if (monitorfinalMonitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
				monitorfinalMonitor.Prop_1_handler_match(joinpoint);
			}
		}
		for(i = last; i < this.size; i++) {
			elements[i] = null;
		}
		this.size = last;
	}
}
