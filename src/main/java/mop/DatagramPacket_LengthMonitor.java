/*
 * Checks that an offset plus a length fits within a byte buffer, logging critical messages when it
 * does not. The construct_len event checks with offset 0, and the construct_offlen event checks
 * the given offset. Neither event changes any state, and no path marks a monitor terminated.
 * Static counters track monitors and events for the reporting getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class DatagramPacket_LengthMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject  {
	@Override
	protected Object clone() {
		DatagramPacket_Length_Monitor_num++;
		try {
			DatagramPacket_LengthMonitor ret = (DatagramPacket_LengthMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Passes when offset + length <= buffer.length. For example, buffer length 10 with offset 4
	 * and length 6 gives 10 and passes; length 7 gives 11, so msg is logged and then "4 + 7 > 10".
	 * A null buffer makes buffer.length throw NullPointerException.
	 */
	void validateOffsetLength(byte buffer[], int offset, int length, String msg) {
		if(offset + length <= buffer.length) {
			return;
		}
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, msg);
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The offset argument and/or the length argument are out of range; " + offset + " + " + length + " > " + buffer.length);

	}
	protected static long DatagramPacket_Length_Monitor_num = 0;
	protected static long DatagramPacket_Length_CollectedMonitor_num = 0;
	protected static long DatagramPacket_Length_TerminatedMonitor_num = 0;

	/**
	 * Reported as construct_len and construct_offlen by getEventCounters.
	 */
	protected static long DatagramPacket_Length_construct_len_num = 0;
	protected static long DatagramPacket_Length_construct_offlen_num = 0;

	
	DatagramPacket_LengthMonitor() {

		DatagramPacket_Length_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return DatagramPacket_Length_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return DatagramPacket_Length_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return DatagramPacket_Length_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("construct_len", DatagramPacket_Length_construct_len_num);
		eventCounters.put("construct_offlen", DatagramPacket_Length_construct_offlen_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	public final int getState() {
		// -1 stands for having no state.
		return -1;
	}

	final boolean event_construct_len(JoinPoint.StaticPart joinpoint, byte[] buffer, int length) {

		RVM_lastevent = 0;
		
			// The message string is built on every event, even when the check passes.
			validateOffsetLength(buffer, 0, length, "Specification DatagramPacket_Length has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/DatagramPacket_Length.html");
		

		return true;

	}

	final boolean event_construct_offlen(JoinPoint.StaticPart joinpoint, byte[] buffer, int offset, int length) {

		// Code 1 marks the event that carries an explicit offset.
		RVM_lastevent = 1;
		
			validateOffsetLength(buffer, offset, length, "Specification DatagramPacket_Length has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/DatagramPacket_Length.html");
		

		return true;

	}

	final void reset() {
		RVM_lastevent = -1;
		
	}

	protected final void terminateInternal(int idnum) {
		// All three codes return without setting RVM_terminated.
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
				return;
			case 1:
				return;
		}
		return;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// The finally block runs super.finalize() even if the increment throws.
			DatagramPacket_Length_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
