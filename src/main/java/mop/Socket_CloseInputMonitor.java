/*
 * Tracks, for one socket and input-stream pair, whether the stream is used after the socket is
 * closed. Each event method stores weak references to whichever parameters it was given, records
 * which event came last, advances Prop_1_state through the matching transition table and sets the
 * match flag when the state is 1. Prop_1_handler_match logs a critical violation when called and
 * counts it if the flag is set. terminateInternal marks parameters as dead and, using the last
 * event, decides whether the monitor can terminate. Static counters record monitors created
 * (clones included), finalized and terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;

import java.io.InputStream;
import java.net.Socket;

class Socket_CloseInputMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		// A clone counts as a new monitor in the total.
		Socket_CloseInput_Monitor_num++;
		try {
			final Socket_CloseInputMonitor ret = (Socket_CloseInputMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// Cannot normally happen because the class implements Cloneable; the checked exception
			// is turned into an unchecked error.
			throw new InternalError(e.toString());
		}
	}
	protected static long Socket_CloseInput_Monitor_num = 0;
	protected static long Socket_CloseInput_CollectedMonitor_num = 0;
	protected static long Socket_CloseInput_TerminatedMonitor_num = 0;

	protected static long Socket_CloseInput_use_num = 0;
	protected static long Socket_CloseInput_close_num = 0;
	protected static long Socket_CloseInput_getinput_num = 0;

	protected static long Socket_CloseInput_1_match_num = 0;

	/**
	 * Weak references, so the monitor does not keep the stream or socket reachable; each stays
	 * null until an event first supplies that parameter.
	 */
	java.lang.ref.WeakReference Ref_input = null;

	java.lang.ref.WeakReference Ref_sock = null;

	int Prop_1_state;
	/**
	 * States: 0 start, 2 stream obtained, 3 socket closed, 1 used after close, 4 sink. Example:
	 * getinput 0->2, close 2->3, use 3->1 sets match, and a further use stays in 1. A use before
	 * close stays in 2, and no event leaves 4.
	 */
	static final int[] Prop_1_transition_getinput = {2, 4, 4, 4, 4};
	static final int[] Prop_1_transition_close = {4, 4, 3, 4, 4};
	static final int[] Prop_1_transition_use = {4, 1, 2, 1, 4};

	/**
	 * Recomputed after every event and true only while the state is 1.
	 */
	boolean Socket_CloseInputMonitor_Prop_1_Category_match = false;

	Socket_CloseInputMonitor() {
		this.Prop_1_state = 0;

		Socket_CloseInput_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Socket_CloseInput_Monitor_num;
	}
	public static long getCollectedMonitorCount() {
		return Socket_CloseInput_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return Socket_CloseInput_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters() {
		// Boxes the counter values at call time, so the returned map is a snapshot that later
		// increments do not change.
		java.util.HashMap counters = new java.util.HashMap<String, Long>();
		counters.put("use", Socket_CloseInput_use_num);
		counters.put("close", Socket_CloseInput_close_num);
		counters.put("getinput", Socket_CloseInput_getinput_num);

		return counters;
	}

	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap counters = new java.util.HashMap<String, Long>();
		counters.put("match", Socket_CloseInput_1_match_num);

		return counters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_getinput(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Socket sock, InputStream input) {
		// Only the first binding is kept; a later event with a different object does not replace
		// it.
		if (Ref_input == null) {
			Ref_input = new java.lang.ref.WeakReference<InputStream>(input);
		}
		if (Ref_sock == null) {
			Ref_sock = new java.lang.ref.WeakReference<Socket>(sock);
		}
		// Event codes used by terminateInternal: 0 getinput, 1 close, 2 use.
		RVM_lastevent = 0;


		// Each table has five entries holding only states 0 to 4, so the index stays in range.
		Prop_1_state = Prop_1_transition_getinput[Prop_1_state];



		Socket_CloseInputMonitor_Prop_1_Category_match = (Prop_1_state == 1);


		return true;
	}
	final boolean Prop_1_event_close(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Socket sock) {
		InputStream input = null;
		if (Ref_input != null) {
			input = (InputStream) Ref_input.get();
		}
		if (Ref_sock == null) {
			Ref_sock = new java.lang.ref.WeakReference<Socket>(sock);
		}
		RVM_lastevent = 1;


		Prop_1_state = Prop_1_transition_close[Prop_1_state];



		Socket_CloseInputMonitor_Prop_1_Category_match = (Prop_1_state == 1);


		return true;
	}
	final boolean Prop_1_event_use(org.aspectj.lang.JoinPoint.StaticPart joinpoint, InputStream input) {
		Socket sock = null;
		if (Ref_sock != null) {
			sock = (Socket) Ref_sock.get();
		}
		if (Ref_input == null) {
			Ref_input = new java.lang.ref.WeakReference<InputStream>(input);
		}
		RVM_lastevent = 2;


		// From the start state a use goes to 4, so a stream used before getInputStream is seen
		// never produces a match.
		Prop_1_state = Prop_1_transition_use[Prop_1_state];



		Socket_CloseInputMonitor_Prop_1_Category_match = (Prop_1_state == 1);


		return true;
	}

	final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
		// The counter rises only when the flag is set, but both messages print on every call.
		if (Socket_CloseInputMonitor_Prop_1_Category_match)
			Socket_CloseInput_1_match_num++;
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_CloseInput has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Socket_CloseInput.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The input stream of a closed socket is about to be used.");
	}

	/**
	 * Returns to the start state with no last event and the flag cleared; the weak references are
	 * kept.
	 */
	final void reset() {
		RVM_lastevent = -1;
		this.Prop_1_state = 0;

		Socket_CloseInputMonitor_Prop_1_Category_match = false;

	}

	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;

	/**
	 * idnum 0 clears only alive_parameters_0 and idnum 1 clears both. Example: after a close (last
	 * event 1), idnum 0 leaves the monitor running, while idnum 1 terminates it and adds one to
	 * the terminated count.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				break;
			case 1:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				break;
		}
		switch(RVM_lastevent) {
			// Nothing has happened since creation or reset, so there is nothing to judge.
			case -1:
				return;
			case 0:
				if(!(alive_parameters_0)){
					RVM_terminated = true;
					Socket_CloseInput_TerminatedMonitor_num++;
					return;
				}
				break;
			case 1:
				if(!(alive_parameters_1)){
					RVM_terminated = true;
					Socket_CloseInput_TerminatedMonitor_num++;
					return;
				}
				break;
			case 2:
				if(!(alive_parameters_1)){
					RVM_terminated = true;
					Socket_CloseInput_TerminatedMonitor_num++;
					return;
				}
				break;
		}
		return;
	}

	/**
	 * Counts the monitor as collected when the garbage collector finalizes it, then defers to the
	 * parent's finalize.
	 */
	protected void finalize() throws Throwable {
		try {
			Socket_CloseInput_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Matches the three transition tables and their five-entry length.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}
	public static int getNumberOfStates() {
		return 5;
	}

}
