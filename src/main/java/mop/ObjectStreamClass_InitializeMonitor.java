/*
 * Tracks one ObjectStreamClass object through a four-state machine driven by create, init and
 * endProg events, and flags a violation whenever the object lands in state 2. Each event method
 * looks up the next state in its own transition table, indexed by the current state, and then
 * recomputes the violation flag. The handler counts and logs the violation. The object is held
 * through a weak reference, and terminateInternal marks the monitor terminated once that parameter
 * is gone and the last event was init or endProg. Static counters keep created, collected and
 * terminated monitor totals, plus per-event and per-category figures for the statistics printout.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.ObjectStreamClass;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ObjectStreamClass_InitializeMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject, IObjectStreamClass_InitializeMonitor {
	@Override
	protected Object clone() {
		ObjectStreamClass_Initialize_Monitor_num++;
		try {
			ObjectStreamClass_InitializeMonitor ret = (ObjectStreamClass_InitializeMonitor)super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long ObjectStreamClass_Initialize_Monitor_num = 0;
	protected static long ObjectStreamClass_Initialize_CollectedMonitor_num = 0;
	protected static long ObjectStreamClass_Initialize_TerminatedMonitor_num = 0;

	protected static long ObjectStreamClass_Initialize_init_num = 0;
	protected static long ObjectStreamClass_Initialize_endProg_num = 0;
	protected static long ObjectStreamClass_Initialize_create_num = 0;
	protected static long ObjectStreamClass_Initialize_1_violation_num = 0;
	WeakReference Ref_c = null;
	int Prop_1_state;
	/**
	 * Each table maps the current state to the next: create takes 0 to 1 and a second create takes
	 * 1 to 2; init takes 1 back to 0; endProg takes 1 to 2. State 3 maps to itself under every
	 * event.
	 */
	static final int[] Prop_1_transition_create = {1, 2, 3, 3};
	static final int[] Prop_1_transition_init = {0, 0, 3, 3};
	static final int[] Prop_1_transition_endProg = {0, 2, 3, 3};

	/**
	 * Recomputed after every event as whether the new state is 2; reset clears it.
	 */
	boolean ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation = false;	private final long tau;
	ObjectStreamClass_InitializeMonitor (final long tau) {
		this.tau = tau;
		Prop_1_state = 0;
		ObjectStreamClass_Initialize_Monitor_num++;
	}

	public static long getTotalMonitorCount(){
		return ObjectStreamClass_Initialize_Monitor_num;
	}
	public static long getCollectedMonitorCount(){
		return ObjectStreamClass_Initialize_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount(){
		return ObjectStreamClass_Initialize_TerminatedMonitor_num;
	}
	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("init", ObjectStreamClass_Initialize_init_num);
		eventCounters.put("endProg", ObjectStreamClass_Initialize_endProg_num);
		eventCounters.put("create", ObjectStreamClass_Initialize_create_num);
		return eventCounters;
	}
	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("violation", ObjectStreamClass_Initialize_1_violation_num);
		return categoryCounters;
	}
	public final int getState(){
		return Prop_1_state;
	}
	public static int getNumberOfEvents() {
		return 3;
	}
	public static int getNumberOfStates() {
		return 4;
	}

	private long disable = -1;
	public final long getTau() {
		return this.tau;
	}
	public final long getDisable() {
		return disable;
	}
	public final void setDisable(final long value) {
		disable = value;
	}

	final boolean Prop_1_event_create(JoinPoint.StaticPart joinpoint, ObjectStreamClass c) {
		// Only the first event binds the object, so later events never replace the reference.
		if(Ref_c==null) {
			Ref_c = new WeakReference(c);
		}
		RVM_lastevent = 0;



		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		// Example: two creates with no init between move the state from 0 to 1 and then to 2,
		// setting the flag.
		ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation = (Prop_1_state == 2);

		return true;
	}

	final boolean Prop_1_event_init(JoinPoint.StaticPart joinpoint, ObjectStreamClass c) {
		if(Ref_c==null) {
			Ref_c = new WeakReference(c);
		}
		RVM_lastevent = 1;



		Prop_1_state = Prop_1_transition_init[Prop_1_state];
		// From state 1, init returns to 0, so create followed by init leaves no violation; from
		// state 2 it moves to 3.
		ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation = (Prop_1_state == 2);

		return true;
	}

	final boolean Prop_1_event_endProg(JoinPoint.StaticPart joinpoint) {
		ObjectStreamClass osc = null;
		if(Ref_c!=null) {
			osc = (ObjectStreamClass)Ref_c.get();
		}
		RVM_lastevent = 2;



		// endProg from state 1, meaning a create never followed by init, moves to 2 and sets the
		// flag; from state 0 it stays at 0.
		Prop_1_state = Prop_1_transition_endProg[Prop_1_state];
		ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation = (Prop_1_state == 2);

		return true;
	}

	final void Prop_1_handler_violation(JoinPoint.StaticPart joinpoint) {
		// The category counter rises only when the flag is set, while the two log lines below are
		// written on every call.
		if(ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation) {
			ObjectStreamClass_Initialize_1_violation_num++;
		}
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "ObjectStreamClass_Initialize" +" has been violated on line "+ ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" +"ObjectStreamClass_Initialize" + ".html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An ObjectStreamClass object was instantiated, but was not initialized using initProxy(), initNonProxy() or readNonProxy()");
	}

	/**
	 * Returns the monitor to start state 0 with no last event, so the next event begins a fresh
	 * run.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation = false;
	}

	boolean alive_parameters_0 = true;
	protected final void terminateInternal(int idnum) {
		// idnum 0 clears the only liveness flag, which the checks below read.
		switch(idnum) {
			case 0:
			alive_parameters_0 = false;
			break;
		}
		// Before any event (-1) or after create (0), the monitor stays alive even without its
		// object. After init (1) or endProg (2), it terminates once the object is gone.
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			return;
			case 1:
			if(!(alive_parameters_0)) {
				RVM_terminated = true;
				ObjectStreamClass_Initialize_TerminatedMonitor_num++;
				return;
			}
			break;
			case 2:
			if(!(alive_parameters_0)) {
				RVM_terminated = true;
				ObjectStreamClass_Initialize_TerminatedMonitor_num++;
				return;
			}
			break;
		}
		return;
	}

	protected void finalize() throws Throwable {
		try {
			ObjectStreamClass_Initialize_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
