/*
 * Reports every get_content event as a warning, with no state machine and no bound parameters. The
 * event method logs the violation line and a short explanation each time it is called. Static
 * counters track monitors created, cloned, collected and terminated for the reporting getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ContentHandler_GetContentMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject  {
	@Override
	protected Object clone() {
		// Clones count toward the total monitor count, like constructed monitors.
		ContentHandler_GetContent_Monitor_num++;
		try {
			ContentHandler_GetContentMonitor ret = (ContentHandler_GetContentMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long ContentHandler_GetContent_Monitor_num = 0;
	protected static long ContentHandler_GetContent_CollectedMonitor_num = 0;
	protected static long ContentHandler_GetContent_TerminatedMonitor_num = 0;

	/**
	 * Reported as the get_content entry of getEventCounters.
	 */
	protected static long ContentHandler_GetContent_get_content_num = 0;

	
	ContentHandler_GetContentMonitor() {

		ContentHandler_GetContent_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return ContentHandler_GetContent_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ContentHandler_GetContent_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return ContentHandler_GetContent_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("get_content", ContentHandler_GetContent_get_content_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		// Always empty, since this property has no categories.
		return categoryCounters;
	}

	public final int getState() {
		// -1 stands for having no state.
		return -1;
	}

	final boolean event_get_content(JoinPoint.StaticPart joinpoint) {

		RVM_lastevent = 0;
		
			// Logged unconditionally; the joinpoint supplies the source line for the message.
			RVMLogging.out.println(RVMLogging.Level.WARNING, "Specification ContentHandler_GetContent has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ContentHandler_GetContent.html");
			RVMLogging.out.println(RVMLogging.Level.WARNING, "An application does not generally call ContentHandler.getContent().");

		return true;

	}

	final void reset() {
		RVM_lastevent = -1;
		
	}

	protected final void terminateInternal(int idnum) {
		// Every path returns without setting RVM_terminated, so this class never increments its
		// terminated count.
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
				return;
		}
		return;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// The finally block runs super.finalize() even if the increment throws.
			ContentHandler_GetContent_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
