package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.PipedInputStream;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * Single-property monitor for one PipedInputStream, built as a four-state machine in which state 3
 * is the fail sink.
 */
@SuppressWarnings("all")
class PipedInputStream_UnconnectedReadMonitor extends
		AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	@Override
	protected Object clone() {
		// Cloning skips the constructor, so the instance counter is bumped here too.
		PipedInputStream_UnconnectedRead_Monitor_num++;
		try {
			PipedInputStream_UnconnectedReadMonitor ret = (PipedInputStream_UnconnectedReadMonitor) super
					.clone();

			return ret;
		} catch (CloneNotSupportedException e) {
			// Cannot occur while this class implements Cloneable.
			throw new InternalError(e.toString());
		}
	}

	/* Used for counting the number of times Monitor class has been instantiated
	 */
	protected static long PipedInputStream_UnconnectedRead_Monitor_num = 0;
	/* Used for counting the number of times Monitor class has been collected
	 */
	protected static long PipedInputStream_UnconnectedRead_CollectedMonitor_num = 0;
	/* Used for counting the number of times Monitor class has been terminated
	 */
	protected static long PipedInputStream_UnconnectedRead_TerminatedMonitor_num = 0;

	/* Event count for connect2 */
	protected static long PipedInputStream_UnconnectedRead_connect2_num = 0;
	/* Event count for create_io */
	protected static long PipedInputStream_UnconnectedRead_create_io_num = 0;
	/* Event count for read */
	protected static long PipedInputStream_UnconnectedRead_read_num = 0;
	/* Event count for create_oi */
	protected static long PipedInputStream_UnconnectedRead_create_oi_num = 0;
	/* Event count for create */
	protected static long PipedInputStream_UnconnectedRead_create_num = 0;
	/* Event count for connect1 */
	protected static long PipedInputStream_UnconnectedRead_connect1_num = 0;

	/* Category counter for 1_fail */
	protected static long PipedInputStream_UnconnectedRead_1_fail_num = 0;
	/**
	 * 0 is the initial state, 1 follows create, and 2 follows a connecting event or create_oi.
	 * Every table maps 3 to 3, so fail is absorbing.
	 */
	int Prop_1_state;
	/**
	 * Tables are indexed by the current state, so each needs four entries. Example: create then
	 * read gives 0 -> 1 -> 3 (fail), while create, connect1, read gives 0 -> 1 -> 2 -> 2.
	 */
	static final int[] Prop_1_transition_create = {1, 3, 3, 3};
	static final int[] Prop_1_transition_create_oi = {2, 3, 3, 3};
	static final int[] Prop_1_transition_create_io = {3, 2, 3, 3};
	static final int[] Prop_1_transition_connect1 = {3, 2, 3, 3};
	static final int[] Prop_1_transition_connect2 = {3, 2, 3, 3};
	/**
	 * A read is accepted only in state 2; from 0 or 1 it leads to fail.
	 */
	static final int[] Prop_1_transition_read = {3, 3, 2, 3};
	boolean PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail;

	PipedInputStream_UnconnectedReadMonitor(){
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = false;
		Prop_1_state = 0;
		PipedInputStream_UnconnectedRead_Monitor_num++;
	}

	public static long getTotalMonitorCount(){
		return PipedInputStream_UnconnectedRead_Monitor_num;
	}

	public static long getCollectedMonitorCount(){
		return PipedInputStream_UnconnectedRead_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount(){
		return PipedInputStream_UnconnectedRead_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();

		eventCounters.put("connect2", PipedInputStream_UnconnectedRead_connect2_num);
		eventCounters.put("create_io", PipedInputStream_UnconnectedRead_create_io_num);
		eventCounters.put("read", PipedInputStream_UnconnectedRead_read_num);
		eventCounters.put("create_oi", PipedInputStream_UnconnectedRead_create_oi_num);
		eventCounters.put("create", PipedInputStream_UnconnectedRead_create_num);
		eventCounters.put("connect1", PipedInputStream_UnconnectedRead_connect1_num);

		return eventCounters;
	}

 	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();

		categoryCounters.put("fail", PipedInputStream_UnconnectedRead_1_fail_num);


		return categoryCounters;
	}

	public final int getState(){
		return Prop_1_state;
	}

	final boolean Prop_1_event_create(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		// RVM_lastevent values 0 to 5 follow the event order, and terminateInternal switches on
		// them.
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		// Recomputed on every event, so the flag reflects only the latest transition.
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_create_oi(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_create_oi[Prop_1_state];
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_create_io(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		RVM_lastevent = 2;
		Prop_1_state = Prop_1_transition_create_io[Prop_1_state];
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_connect1(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		RVM_lastevent = 3;
		Prop_1_state = Prop_1_transition_connect1[Prop_1_state];
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_connect2(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		RVM_lastevent = 4;
		Prop_1_state = Prop_1_transition_connect2[Prop_1_state];
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_read(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		RVM_lastevent = 5;
		Prop_1_state = Prop_1_transition_read[Prop_1_state];
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}

	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
		// Only the counter depends on the flag; both messages are printed on every call.
		if(PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
			PipedInputStream_UnconnectedRead_1_fail_num++;
		}

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification "
				+ "PipedInputStream_UnconnectedRead"
				+ " has been violated on line "
				+ ViolationRecorder.getLineOfCode(joinpoint)
				+ ". "
				+ "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/PipedInputStream_UnconnectedRead.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"An unconnected PipedInputStream performed read() operation.");
	}

	final void reset() {
		// With -1, terminateInternal returns without terminating until a new event arrives.
		RVM_lastevent = -1;
		Prop_1_state = 0;
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = false;
	}

	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 marks the monitored stream as no longer alive. The monitor terminates only if some
	 * event has been seen and that stream is dead.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
		case 0:
			alive_parameters_0 = false;
			break;
		}
		switch(RVM_lastevent) {
		case -1:
			return;
		case 0:
			//a event can call terminate if and only if all parameters are related to the event!
			if(!alive_parameters_0 ){
				RVM_terminated = true;
				PipedInputStream_UnconnectedRead_TerminatedMonitor_num++;
				return;
			}
			break;
		case 1:
			//a event can call terminate if and only if all parameters are related to the event!
			if(!alive_parameters_0 ){
				RVM_terminated = true;
				PipedInputStream_UnconnectedRead_TerminatedMonitor_num++;
				return;
			}
			break;
		case 2:
			//a event can call terminate if and only if all parameters are related to the event!
			if(!alive_parameters_0 ){
				RVM_terminated = true;
				PipedInputStream_UnconnectedRead_TerminatedMonitor_num++;
				return;
			}
			break;
		case 3:
			//a event can call terminate if and only if all parameters are related to the event!
			if(!alive_parameters_0 ){
				RVM_terminated = true;
				PipedInputStream_UnconnectedRead_TerminatedMonitor_num++;
				return;
			}
			break;
		case 4:
			//a event can call terminate if and only if all parameters are related to the event!
			if(!alive_parameters_0 ){
				RVM_terminated = true;
				PipedInputStream_UnconnectedRead_TerminatedMonitor_num++;
				return;
			}
			break;
		case 5:
			//a event can call terminate if and only if all parameters are related to the event!
			if(!alive_parameters_0 ){
				RVM_terminated = true;
				PipedInputStream_UnconnectedRead_TerminatedMonitor_num++;
				return;
			}
			break;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try{
			PipedInputStream_UnconnectedRead_CollectedMonitor_num++;
		}finally{
			// Placed in finally so the superclass finalizer runs even if the count update throws.
			super.finalize();
		}
	}
	



	/**
	 * Get the number of defined events
	 *
	 * @return The number of defined events
	 */
	public static int getNumberOfEvents() {
		// Must equal the number of transition tables and the range of RVM_lastevent.
		return 6;
	}

			/**
	 * Get the number of defined states
	 *
	 * @return The number of defined states
	 */
	public static int getNumberOfStates() {
		// Must equal the length of each transition table.
		return 4;
	}
};
