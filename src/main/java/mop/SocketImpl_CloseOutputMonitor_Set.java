/*
 * Holds the monitors that share an event and delivers each event to all of them in one pass. Each
 * event method walks the array, drops monitors that report themselves terminated, shifts the
 * survivors forward, forwards the event and runs a monitor's match handler when its match flag
 * comes back true. The set-wide flag records whether any monitor matched on the latest event, and
 * emptied tail slots are nulled so dropped monitors can be collected.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class SocketImpl_CloseOutputMonitor_Set extends AbstractMonitorSet<SocketImpl_CloseOutputMonitor> {
	boolean matchSocketImplCloseOutputMonitorProp1;

	SocketImpl_CloseOutputMonitor_Set() {
		this.size = 0;
		// Starts with room for four monitors.
		this.elements = new SocketImpl_CloseOutputMonitor[4];
	}

	final void event_getoutput(JoinPoint.StaticPart joinpoint, java.net.SocketImpl sock,
			java.io.OutputStream output) {
		// Cleared first so it reflects only the current event.
		this.matchSocketImplCloseOutputMonitorProp1 = false;

		int numAlive = 0;
		for (int i = 0; i < this.size; i++) {
			SocketImpl_CloseOutputMonitor monitor = this.elements[i];
			if (!(monitor.isTerminated())) {
				// Compacting in place works because numAlive never passes i, so a slot not yet
				// visited is never overwritten.
				this.elements[numAlive++] = monitor;
				SocketImpl_CloseOutputMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_getoutput(joinpoint, sock, output);
				this.matchSocketImplCloseOutputMonitorProp1 |= monitorfinalMonitor.SocketImpl_CloseOutputMonitor_Prop_1_Category_match;
				if (monitorfinalMonitor.SocketImpl_CloseOutputMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		// For example, with three monitors where the second has terminated, the array ends as
		// first, third, null and size becomes 2.
		for (int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_close(JoinPoint.StaticPart joinpoint, java.net.SocketImpl sock) {
		this.matchSocketImplCloseOutputMonitorProp1 = false;

		int numAlive = 0;
		for (int i = 0; i < this.size; i++) {
			SocketImpl_CloseOutputMonitor monitor = this.elements[i];
			if (!(monitor.isTerminated())) {
				this.elements[numAlive++] = monitor;
				SocketImpl_CloseOutputMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_close(joinpoint, sock);
				this.matchSocketImplCloseOutputMonitorProp1 |= monitorfinalMonitor.SocketImpl_CloseOutputMonitor_Prop_1_Category_match;
				if (monitorfinalMonitor.SocketImpl_CloseOutputMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for (int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_use(JoinPoint.StaticPart joinpoint, java.io.OutputStream output) {
		this.matchSocketImplCloseOutputMonitorProp1 = false;

		int numAlive = 0;
		for (int i = 0; i < this.size; i++) {
			SocketImpl_CloseOutputMonitor monitor = this.elements[i];
			if (!(monitor.isTerminated())) {
				this.elements[numAlive++] = monitor;
				SocketImpl_CloseOutputMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_use(joinpoint, output);
				this.matchSocketImplCloseOutputMonitorProp1 |= monitorfinalMonitor.SocketImpl_CloseOutputMonitor_Prop_1_Category_match;
				if (monitorfinalMonitor.SocketImpl_CloseOutputMonitor_Prop_1_Category_match) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for (int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}
}
