/*
 * Tracks one password array through read, obliterate and endProg events with a four-state table
 * machine, setting the violation flag whenever an event leaves it in state 2. Each event method
 * keeps the array weakly on first sight, stores its event number in RVM_lastevent, steps
 * Prop_1_state through that event's table and recomputes the flag. terminateInternal combines the
 * last event with whether the array is still alive, and static counters feed the printed
 * statistics.
 */
package mop;

import java.lang.ref.WeakReference;

class PasswordAuthentication_FillZeroPasswordMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject, IPasswordAuthentication_FillZeroPasswordMonitor {
	/**
	 * Cloning counts as creating a monitor, so the total monitor count includes copies.
	 */
	protected Object clone() {
		PasswordAuthentication_FillZeroPassword_Monitor_num++;
		try {
			PasswordAuthentication_FillZeroPasswordMonitor ret = (PasswordAuthentication_FillZeroPasswordMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long PasswordAuthentication_FillZeroPassword_Monitor_num = 0;
	protected static long PasswordAuthentication_FillZeroPassword_CollectedMonitor_num = 0;
	protected static long PasswordAuthentication_FillZeroPassword_TerminatedMonitor_num = 0;
	protected static long PasswordAuthentication_FillZeroPassword_read_num = 0;
	protected static long PasswordAuthentication_FillZeroPassword_endProg_num = 0;
	protected static long PasswordAuthentication_FillZeroPassword_obliterate_num = 0;
	
	protected static long PasswordAuthentication_FillZeroPassword_1_violation_num = 0;
	
	/**
	 * Weak, so the monitor does not keep the password array alive.
	 */
	WeakReference Ref_pwd = null;

	int Prop_1_state;
	/**
	 * Indexed by the current state. Worked path: read moves 0 to 1, then a second read or an
	 * endProg moves 1 to 2 (violation), while obliterate moves 1 back to 0. State 3 maps to itself
	 * in every table.
	 */
	static final int Prop_1_transition_read[] = new int[] {1,2,3,3};
	static final int Prop_1_transition_obliterate[] = new int[] {0,0,3,3};
	static final int Prop_1_transition_endProg[] = new int[] {0,2,3,3};

	
	boolean PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation = false;

	/**
	 * Creation time, returned by getTau; disable starts at -1 until setDisable records a value.
	 */
	private final long timestamp;
	
	PasswordAuthentication_FillZeroPasswordMonitor(long timestamp) {
		this.timestamp = timestamp;
		 
		this.Prop_1_state = 0;
		PasswordAuthentication_FillZeroPassword_Monitor_num++;
		
	}

	public static long getTotalMonitorCount(){
		return PasswordAuthentication_FillZeroPassword_Monitor_num;
	}

	public static long getCollectedMonitorCount(){
		return PasswordAuthentication_FillZeroPassword_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount(){
		return PasswordAuthentication_FillZeroPassword_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters(){
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("read", PasswordAuthentication_FillZeroPassword_read_num);
		eventCounters.put("endProg", PasswordAuthentication_FillZeroPassword_endProg_num);
		eventCounters.put("obliterate", PasswordAuthentication_FillZeroPassword_obliterate_num);

		return eventCounters;
	}
	
	public static java.util.Map<String, Long> getCategoryCounters(){
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		categoryCounters.put("violation", PasswordAuthentication_FillZeroPassword_1_violation_num);
	
		return categoryCounters;
	}

	public static int getNumberOfEvents() {
		return 3;
	}
	
	public static int getNumberOfStates() {
		return 4;
	}

	public final int getState() {
		return Prop_1_state;
	}
	
	private long disable = -1L;
	
	@Override
	public final long getTau() {
		return timestamp;
	}
	
	@Override
	public final long getDisable() {
		return disable;
	}
	
	@Override
	public final void setDisable(long timestamp) {
		disable = timestamp;
	}

	final boolean Prop_1_event_read(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Object pwd) {
		// Only the first pwd seen is kept; later events never replace it.
		if(this.Ref_pwd == null) {
			this.Ref_pwd = new WeakReference(pwd);
		}
		RVM_lastevent = 0;

		 
		this.Prop_1_state = Prop_1_transition_read[this.Prop_1_state];		
		// Recomputed on every step, so it holds only while the machine is in state 2; read, read,
		// read goes 0, 1, 2, 3, setting and then clearing it.
		PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation = (this.Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_obliterate(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Object pwd) {
		if(this.Ref_pwd == null) {
			this.Ref_pwd = new WeakReference(pwd);
		}
		RVM_lastevent = 1;

		 
		this.Prop_1_state = Prop_1_transition_obliterate[this.Prop_1_state];		
		PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation = (this.Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_endProg(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
		if(this.Ref_pwd != null) {
			// endProg has no array argument; the reference is only read, never changed.
			this.Ref_pwd.get();
		}
		RVM_lastevent = 2;

		 
		this.Prop_1_state = Prop_1_transition_endProg[this.Prop_1_state];		
		PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation = (this.Prop_1_state == 2);
		return true;
	}

	
	/**
	 * The counter rises only when the flag is set, but both critical log lines are written on
	 * every call.
	 */
	final void Prop_1_handler_violation(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
		if(PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation) {
			PasswordAuthentication_FillZeroPassword_1_violation_num++;
		}
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification PasswordAuthentication_FillZeroPassword has been violated on line " + (com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/PasswordAuthentication_FillZeroPassword.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The password, obtained from PasswordAuthentication.getPassword(), has never been obliterated.");
		return;
	}
   
   
   /**
    * Returns the machine to state 0 with no last event and a cleared flag; the weak reference is
    * kept.
    */
   final void reset() {
		RVM_lastevent = -1;

 
		Prop_1_state = 0;
		PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation = false;
	}
	
	/**
	 * idnum 0 marks the password array dead. After a read, or before any event, the monitor never
	 * terminates here. After obliterate or endProg it terminates only once the array is dead,
	 * which also bumps the terminated count.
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
				return;
			case 1:
				if(alive_parameters_0)
				{
					return;
				}
			break;
			case 2:
				if(alive_parameters_0)
				{
					return;
				}
			break;
			default:
				return;
		}
		RVM_terminated = true;
		PasswordAuthentication_FillZeroPassword_TerminatedMonitor_num++;
	}

	boolean alive_parameters_0 = true;

	/**
	 * Counts the monitor as collected when the garbage collector finalizes it.
	 */
	protected void finalize() throws Throwable {
		try {
			PasswordAuthentication_FillZeroPassword_CollectedMonitor_num++;
			
		} finally {
			super.finalize();
		}
	}
}
