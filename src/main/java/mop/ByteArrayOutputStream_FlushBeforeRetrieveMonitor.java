package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * Tracks one ByteArrayOutputStream b and one OutputStream o made on it. State 1 means all that was
 * written to o has been flushed, 2 that o holds writes not yet flushed, 3 that b's contents were
 * retrieved in state 2 (fail), and 4 is the sink.
 */
class ByteArrayOutputStream_FlushBeforeRetrieveMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	@Override
	protected Object clone() {
		// A clone counts as a new monitor in the total.
		ByteArrayOutputStream_FlushBeforeRetrieve_Monitor_num++;
		try {
			ByteArrayOutputStream_FlushBeforeRetrieveMonitor ret = (ByteArrayOutputStream_FlushBeforeRetrieveMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long ByteArrayOutputStream_FlushBeforeRetrieve_Monitor_num = 0;
	protected static long ByteArrayOutputStream_FlushBeforeRetrieve_CollectedMonitor_num = 0;
	protected static long ByteArrayOutputStream_FlushBeforeRetrieve_TerminatedMonitor_num = 0;
	protected static long ByteArrayOutputStream_FlushBeforeRetrieve_flush_num = 0;
	protected static long ByteArrayOutputStream_FlushBeforeRetrieve_tobytearray_num = 0;
	protected static long ByteArrayOutputStream_FlushBeforeRetrieve_outputstreaminit_num = 0;
	protected static long ByteArrayOutputStream_FlushBeforeRetrieve_write_num = 0;
	protected static long ByteArrayOutputStream_FlushBeforeRetrieve_close_num = 0;
	protected static long ByteArrayOutputStream_FlushBeforeRetrieve_tostring_num = 0;
	protected static long ByteArrayOutputStream_FlushBeforeRetrieve_1_fail_num = 0;

	int Prop_1_state;
	/**
	 * Indexed by the current state. Only outputstreaminit leaves state 0; any other event there goes
	 * to the sink. Example: outputstreaminit, write, tobytearray goes 0, 1, 2, 3 and fails, while
	 * outputstreaminit, write, flush, tobytearray goes 0, 1, 2, 1, 1. Failing does not stop the
	 * monitor: state 3 moves on as state 2 does, so each later retrieval before a flush fails again.
	 */
	static final int[] Prop_1_transition_outputstreaminit = {1, 4, 4, 4, 4};
	static final int[] Prop_1_transition_write = {4, 2, 2, 2, 4};
	static final int[] Prop_1_transition_flush = {4, 1, 1, 1, 4};
	static final int[] Prop_1_transition_close = {4, 1, 1, 1, 4};
	static final int[] Prop_1_transition_tobytearray = {4, 1, 3, 3, 4};
	static final int[] Prop_1_transition_tostring = {4, 1, 3, 3, 4};

	boolean ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail = false;

	ByteArrayOutputStream_FlushBeforeRetrieveMonitor() {
		Prop_1_state = 0;

		ByteArrayOutputStream_FlushBeforeRetrieve_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return ByteArrayOutputStream_FlushBeforeRetrieve_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ByteArrayOutputStream_FlushBeforeRetrieve_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return ByteArrayOutputStream_FlushBeforeRetrieve_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("flush", ByteArrayOutputStream_FlushBeforeRetrieve_flush_num);
		eventCounters.put("tobytearray", ByteArrayOutputStream_FlushBeforeRetrieve_tobytearray_num);
		eventCounters.put("outputstreaminit", ByteArrayOutputStream_FlushBeforeRetrieve_outputstreaminit_num);
		eventCounters.put("write", ByteArrayOutputStream_FlushBeforeRetrieve_write_num);
		eventCounters.put("close", ByteArrayOutputStream_FlushBeforeRetrieve_close_num);
		eventCounters.put("tostring", ByteArrayOutputStream_FlushBeforeRetrieve_tostring_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("fail", ByteArrayOutputStream_FlushBeforeRetrieve_1_fail_num);
		return categoryCounters;
	}

	final boolean Prop_1_event_outputstreaminit(JoinPoint.StaticPart joinpoint, ByteArrayOutputStream b, OutputStream o) {
		// terminateInternal relies on these event codes: 0 outputstreaminit, 1 write, 2 flush,
		// 3 close, 4 tobytearray, 5 tostring.
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_outputstreaminit[Prop_1_state];
		// Recomputed on every event, so the flag is true only while the state is 3.
		ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_write(JoinPoint.StaticPart joinpoint, OutputStream o) {
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_write[Prop_1_state];
		ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_flush(JoinPoint.StaticPart joinpoint, OutputStream o) {
		RVM_lastevent = 2;
		Prop_1_state = Prop_1_transition_flush[Prop_1_state];
		ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint, OutputStream o) {
		RVM_lastevent = 3;
		Prop_1_state = Prop_1_transition_close[Prop_1_state];
		ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_tobytearray(JoinPoint.StaticPart joinpoint, ByteArrayOutputStream b) {
		RVM_lastevent = 4;
		Prop_1_state = Prop_1_transition_tobytearray[Prop_1_state];
		ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_tostring(JoinPoint.StaticPart joinpoint, ByteArrayOutputStream b) {
		RVM_lastevent = 5;
		Prop_1_state = Prop_1_transition_tostring[Prop_1_state];
		ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
		// Only the counter depends on the flag; both messages are printed on every call.
		if (ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail) {
			ByteArrayOutputStream_FlushBeforeRetrieve_1_fail_num++;
		}
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ByteArrayOutputStream_FlushBeforeRetrieve has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ByteArrayOutputStream_FlushBeforeRetrieve.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The contents of a ByteArrayOutputStream were retrieved before the OutputStream written on it was flushed or closed.");
	}

	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 is b and 1 is o. Once b is gone nothing can be retrieved from it, so a monitor that
	 * has seen an event ends. o alone being gone ends nothing: what it held unflushed is still
	 * missing from b.
	 */
	protected final void terminateInternal(int idnum) {
		switch (idnum) {
			case 0:
				alive_parameters_0 = false;
				break;
		}
		if (RVM_lastevent != -1 && !alive_parameters_0) {
			RVM_terminated = true;
			ByteArrayOutputStream_FlushBeforeRetrieve_TerminatedMonitor_num++;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Counts monitors reclaimed by the garbage collector.
			ByteArrayOutputStream_FlushBeforeRetrieve_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
