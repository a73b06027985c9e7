/*
 * Keeps an array of monitors that share one socket binding, and passes each socket event to all of
 * them. Every event method makes one pass over the filled part of the array. It keeps only
 * monitors that are not terminated, moves them left, forwards the event and calls the fail handler
 * of any monitor whose fail flag is set afterwards. Slots past the new end are then cleared and
 * size shrinks, so dispatching an event also drops dead monitors.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.Socket;

import org.aspectj.lang.JoinPoint;

final class Socket_InputStreamUnavailableMonitor_Set extends
		AbstractMonitorSet<Socket_InputStreamUnavailableMonitor> {

	/**
	 * OR of every surviving monitor's fail flag after the latest event. It is reset to false at
	 * the start of each event, so it describes only that one event.
	 */
	boolean failSocketInputStreamUnavailableMonitorProp1;

	Socket_InputStreamUnavailableMonitor_Set() {
		super();
		this.size = 0;
		// Initial capacity is four, and size counts only the filled front of elements.
		this.elements = new Socket_InputStreamUnavailableMonitor[4];
	}

	final void event_create_connected(JoinPoint.StaticPart joinpoint, Socket sock) {
		failSocketInputStreamUnavailableMonitorProp1 = false;
		// numAlive is both the count of kept monitors and the next slot to write. It never exceeds
		// i, so the in-place copy never overwrites an entry that has not been read yet.
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			// Terminated monitors are checked before the event, so they receive nothing and are
			// not copied forward.
			if (!monitor.isTerminated()) {
                elements[numAlive++] =  monitor;
                Socket_InputStreamUnavailableMonitor finalMonitor = monitor;
				monitor.Prop_1_event_create_connected(joinpoint, sock);
				// The flag is read after the monitor's transition, so it reflects the state this
				// event produced. Because of the OR, one failing monitor is enough to set the
				// set-wide flag.
				failSocketInputStreamUnavailableMonitorProp1 |= finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail;
				if(finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
					finalMonitor.Prop_1_handler_fail(joinpoint);
				}	
			}
		}
		// Nulls the slots left behind by removals so the array no longer holds dropped monitors.
		// For example, size 3 with the first monitor terminated keeps two monitors, clears slot 2
		// and sets size to 2.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_create_unconnected(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Same compact-and-dispatch pass as event_create_connected, forwarding create_unconnected
		// instead.
		failSocketInputStreamUnavailableMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
                elements[numAlive++] =  monitor;
                Socket_InputStreamUnavailableMonitor finalMonitor = monitor;
				monitor.Prop_1_event_create_unconnected(joinpoint, sock);
				failSocketInputStreamUnavailableMonitorProp1 |= finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail;
				if(finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
					finalMonitor.Prop_1_handler_fail(joinpoint);
				}	
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_connect(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Same pass, forwarding connect, and any fail calls the handler with this join point.
		failSocketInputStreamUnavailableMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
                elements[numAlive++] =  monitor;
                Socket_InputStreamUnavailableMonitor finalMonitor = monitor;
				monitor.Prop_1_event_connect(joinpoint, sock);
				failSocketInputStreamUnavailableMonitorProp1 |= finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail;
				if(finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
					finalMonitor.Prop_1_handler_fail(joinpoint);
				}	
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_get(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Same pass, forwarding get.
		failSocketInputStreamUnavailableMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
                elements[numAlive++] =  monitor;
                Socket_InputStreamUnavailableMonitor finalMonitor = monitor;
				monitor.Prop_1_event_get(joinpoint, sock);
				failSocketInputStreamUnavailableMonitorProp1 |= finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail;
				if(finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
					finalMonitor.Prop_1_handler_fail(joinpoint);
				}	
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_close(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Same pass, forwarding close.
		failSocketInputStreamUnavailableMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
                elements[numAlive++] =  monitor;
                Socket_InputStreamUnavailableMonitor finalMonitor = monitor;
				monitor.Prop_1_event_close(joinpoint, sock);
				failSocketInputStreamUnavailableMonitorProp1 |= finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail;
				if(finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
					finalMonitor.Prop_1_handler_fail(joinpoint);
				}	
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_shutdown(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Same pass, forwarding shutdown. On an empty set it only clears the flag and leaves size
		// at 0.
		failSocketInputStreamUnavailableMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
                elements[numAlive++] =  monitor;
                Socket_InputStreamUnavailableMonitor finalMonitor = monitor;
				monitor.Prop_1_event_shutdown(joinpoint, sock);
				failSocketInputStreamUnavailableMonitorProp1 |= finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail;
				if(finalMonitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
					finalMonitor.Prop_1_handler_fail(joinpoint);
				}	
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

}
