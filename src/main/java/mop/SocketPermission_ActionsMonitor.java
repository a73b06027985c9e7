/*
 * Checks the actions string of each construct event, logging two critical lines when any
 * comma-separated entry is not connect, listen, accept or resolve. There is no state machine:
 * getState reports -1, the category map is empty, and terminateInternal returns on every branch
 * without ending the monitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
* Basic Monitor for SocketPermission_Actions
*/
class SocketPermission_ActionsMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	// Encapsulated RVMStateInfo
	@Override
	protected Object clone() {
		SocketPermission_Actions_Monitor_num++;
		try {
			SocketPermission_ActionsMonitor ret = (SocketPermission_ActionsMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long SocketPermission_Actions_Monitor_num = 0;
	protected static long SocketPermission_Actions_CollectedMonitor_num = 0;
	protected static long SocketPermission_Actions_TerminatedMonitor_num = 0;

	protected static long SocketPermission_Actions_construct_num = 0;

	// Constructors
	SocketPermission_ActionsMonitor() {
		SocketPermission_Actions_Monitor_num++;
	}

	// Statistics
	public static long getTotalMonitorCount() {
		return SocketPermission_Actions_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return SocketPermission_Actions_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return SocketPermission_Actions_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<>();
		eventCounters.put("construct", SocketPermission_Actions_construct_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> categoryCounters = new HashMap<>();
		return categoryCounters;
	}

	// Get Current State for each plugin
	public final int getState() {
		// -1 means no state, since each event is checked on its own.
		return -1;
	}

	// Event Methods
	final boolean event_construct(JoinPoint.StaticPart joinpoint, String actions) {

		RVM_lastevent = 0;

		// Matching is exact and case-sensitive, so Connect or an entry with a leading space is
		// rejected.
		java.util.HashSet<String> possible = new java.util.HashSet<String>();
		possible.add("connect");
		possible.add("listen");
		possible.add("accept");
		possible.add("resolve");

		boolean valid = true;
		// split drops trailing empty strings, so "," gives an empty array and takes the else
		// branch, while "" yields one empty entry that fails the set check; null throws
		// NullPointerException. For example, connect,resolve passes and connect,,accept fails on
		// its empty middle entry.
		String split[] = actions.split(",");
		if (split.length != 0) {
			for (String act : split) {
				if (!possible.contains(act)) {
					valid = false;
					break;
				}
			}
		} else {
			valid = false;
		}

		// Invalid input is only logged; the method still returns true.
		if (!valid) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,
					"Specification SocketPermission_Actions has been violated on line "
							+ ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/SocketPermission_Actions.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The 'actions' parameter '" + actions + "' is invalid.");
		}

		return true;
	}

	// Reset
	final void reset() {
		RVM_lastevent = -1;
	}

	protected final void terminateInternal(int idnum) {
		// No branch sets the terminated flag, so this monitor is never counted as terminated.
		switch (RVM_lastevent) {
		case -1:
			return;
		/* constructEvent */
		case 0:
			return;
		default:
			return;
		}
	}

	protected void finalize() throws Throwable {
		try {
			SocketPermission_Actions_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
