/*
 * Tracks, for one bound password array, a four-state machine driven by read, obliterate and
 * endProg events, where state 2 marks a violation and state 3 is a sink. Each event method binds
 * the password weakly on first use, records its event code, steps the state through its transition
 * table and recomputes the violation flag, which Prop_1_handler_violation checks when counting.
 * Static counters are shared by every instance and count monitors created, cloned, collected and
 * terminated, plus events and violations; the static getters expose them for reporting.
 * terminateInternal uses the last event code to decide when a monitor whose password has died is
 * marked terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Console_FillZeroPasswordMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject, IConsole_FillZeroPasswordMonitor {
	@Override
	protected Object clone() {
		// A clone counts as a new monitor in the total, the same as a constructor call.
		Console_FillZeroPassword_Monitor_num++;
		try {
			Console_FillZeroPasswordMonitor ret = (Console_FillZeroPasswordMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long Console_FillZeroPassword_Monitor_num = 0;
	protected static long Console_FillZeroPassword_CollectedMonitor_num = 0;
	protected static long Console_FillZeroPassword_TerminatedMonitor_num = 0;

	protected static long Console_FillZeroPassword_read_num = 0;
	protected static long Console_FillZeroPassword_endProg_num = 0;
	protected static long Console_FillZeroPassword_obliterate_num = 0;
	protected static long Console_FillZeroPassword_1_violation_num = 0;

	/**
	 * Held weakly so the monitor does not keep the password array reachable; get() returns null
	 * once the array is collected.
	 */
	WeakReference Ref_pwd = null;

	int Prop_1_state;
	static final int[] Prop_1_transition_read;
	static final int[] Prop_1_transition_obliterate;
	static final int[] Prop_1_transition_endProg;

	static {
		// Each array maps the current state to the next one. For read, two reads with no
		// obliterate between them go from 0 to 1 to 2, the violation state, and a third read
		// reaches 3.
		Prop_1_transition_read = new int[] { 1, 2, 3, 3 };

		// Obliterate after one read moves 1 back to 0, so the read-then-fill cycle can repeat;
		// from 2 or 3 it moves to the sink 3.
		Prop_1_transition_obliterate = new int[] { 0, 0, 3, 3 };

		// endProg after a read with no obliterate moves 1 to 2, so a password left unfilled at
		// shutdown is a violation; from 0 it stays at 0.
		Prop_1_transition_endProg = new int[] { 0, 2, 3, 3 };

	}

	/**
	 * True exactly when the latest event left the state at 2; moving on to 3 clears it.
	 */
	boolean Console_FillZeroPasswordMonitor_Prop_1_Category_violation = false;

	private final long tau;

	Console_FillZeroPasswordMonitor(long tau) {
		this.tau = tau;

		Prop_1_state = 0;

		Console_FillZeroPassword_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Console_FillZeroPassword_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Console_FillZeroPassword_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Console_FillZeroPassword_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("read", Console_FillZeroPassword_read_num);
		eventCounters.put("endProg", Console_FillZeroPassword_endProg_num);
		eventCounters.put("obliterate", Console_FillZeroPassword_obliterate_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("violation", Console_FillZeroPassword_1_violation_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 4;
	}

	private long disable = -1;

	@Override
	public final long getTau() {
		return tau;
	}

	@Override
	public final long getDisable() {
		return disable;
	}

	@Override
	public final void setDisable(long value) {
		disable = value;
	}

	// [read]

	final boolean Prop_1_event_read(JoinPoint.StaticPart joinpoint, Object pwd) {
		// keep a weak reference to the password on first binding
		if (Ref_pwd == null) {
			// Only the first bound array is kept; later events carrying a different array do not
			// rebind it.
			Ref_pwd = new WeakReference(pwd);
		}

		// Codes 0, 1 and 2 stand for read, obliterate and endProg; terminateInternal switches on
		// them.
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_read[Prop_1_state];

		Console_FillZeroPasswordMonitor_Prop_1_Category_violation = (Prop_1_state == 2);

		return true;

	}

	// [obliterate]

	final boolean Prop_1_event_obliterate(JoinPoint.StaticPart joinpoint, Object pwd) {
		// keep a weak reference to the password on first binding
		if (Ref_pwd == null) {
			Ref_pwd = new WeakReference(pwd);
		}

		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_obliterate[Prop_1_state];

		Console_FillZeroPasswordMonitor_Prop_1_Category_violation = (Prop_1_state == 2);

		return true;

	}

	// [endProg]

	final boolean Prop_1_event_endProg(JoinPoint.StaticPart joinpoint) {

		Object pwd = null;
		// get the non-null version of the reference
		if (Ref_pwd == null) {
			pwd = null;
		} else {
			pwd = Ref_pwd.get();
		}

		RVM_lastevent = 2;
		Prop_1_state = Prop_1_transition_endProg[Prop_1_state];

		Console_FillZeroPasswordMonitor_Prop_1_Category_violation = (Prop_1_state == 2);

		return true;

	}

	final void Prop_1_handler_violation(JoinPoint.StaticPart joinpoint) {
		// Only the counter depends on the flag; the two critical messages are logged on every
		// call.
		if (Console_FillZeroPasswordMonitor_Prop_1_Category_violation) {
			Console_FillZeroPassword_1_violation_num++;
		}

		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"Specification Console_FillZeroPassword has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint)
						+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Console_FillZeroPassword.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "A password has never been obliterated.");
	}

	/**
	 * Returns to the initial state and clears the flag and the last event code, but keeps the weak
	 * reference and the static counters.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;

		Console_FillZeroPasswordMonitor_Prop_1_Category_violation = false;

	}

	// everything dead, thus terminated

	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 marks the password parameter as dead. If the last event was obliterate or endProg
	 * and the password is dead, the monitor is flagged terminated and counted. After a read, or
	 * before any event, it is left live.
	 */
	protected final void terminateInternal(int idnum) {
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		}
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			return;
		case 1:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				Console_FillZeroPassword_TerminatedMonitor_num++;
				return;
			}
			break;
		case 2:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				Console_FillZeroPassword_TerminatedMonitor_num++;
				return;
			}
			break;
		}
		return;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// The finally block makes super.finalize() run even if the count update throws.
			Console_FillZeroPassword_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
