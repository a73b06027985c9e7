/*
 * Tracks close() calls as a four-state machine: each close moves Prop_1_state through
 * Prop_1_transition_close, and landing in state 2 sets the match flag that
 * Closeable_MultipleCloseMonitor_Set checks before running the violation handler. Static counters
 * record monitors created or cloned, collected and terminated, plus matches, and
 * Closeable_MultipleCloseMonitorAspect prints them when the run ends. terminateInternal ends the
 * monitor once its parameter is gone after a close has been seen.
 */
package mop;

import org.aspectj.lang.JoinPoint;

class Closeable_MultipleCloseMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	protected Object clone() {
		// A clone counts as a new monitor, so the total includes copies as well as constructed
		// instances.
		Closeable_MultipleCloseMonitor.Closeable_MultipleClose_Monitor_num++;

		try {
			Closeable_MultipleCloseMonitor ret = (Closeable_MultipleCloseMonitor)super.clone();

			return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so the checked exception is turned into an error
			// instead of being declared.
			throw new InternalError(e.toString());
		}
	}
	// Meta Data for the monitor
	protected static long Closeable_MultipleClose_Monitor_num = 0;
	protected static long Closeable_MultipleClose_CollectedMonitor_num = 0;
	protected static long Closeable_MultipleClose_TerminatedMonitor_num = 0;
	protected static long Closeable_MultipleClose_close_num = 0;
	protected static long Closeable_MultipleClose_1_match_num = 0;

  public static long getTotalMonitorCount(){
      return Closeable_MultipleClose_Monitor_num;
  }

  public static long getCollectedMonitorCount(){
      return Closeable_MultipleClose_CollectedMonitor_num;
  }

  public static long getTerminatedMonitorCount(){
      return Closeable_MultipleClose_TerminatedMonitor_num;
  }

  public static int getNumberOfEvents(){
      return 1;
  }

  public static int getNumberOfStates(){
      return 4;
  }

  public static java.util.Map<String, Long> getEventCounters() {
      java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
      eventCounters.put("close", Closeable_MultipleClose_close_num);
      return eventCounters;
  }

  public static java.util.Map<String, Long> getCategoryCounters() {
      java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
      categoryCounters.put("match", Closeable_MultipleClose_1_match_num);
      return categoryCounters;
  }

	Closeable_MultipleCloseMonitor() {
		this.Prop_1_state = 0;
		Closeable_MultipleCloseMonitor.Closeable_MultipleClose_Monitor_num++;
	}

	// Run-time States for Prop_1
	int Prop_1_state;
	// Event Methods for Prop_1
	final static int[] Prop_1_transition_close = {1, 2, 2, 3};

	/**
	 * Recomputed on every close event and true exactly when Prop_1_state is 2; reset clears it.
	 */
	boolean Closeable_MultipleCloseMonitor_Prop_1_Category_match;
	
	final public int getState() {
			return Prop_1_state;
	};

	final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint,java.io.Closeable c)
	{
		// Recording event 0 lets terminateInternal tell that this monitor has seen a close.
		this.RVM_lastevent = 0;
		// Trace from state 0: the first close gives 1, the second gives 2 (match), and any later
		// close stays at 2 and matches again; state 3 maps only to itself and is not reached from
		// 0.
		this.Prop_1_state = Prop_1_transition_close[this.Prop_1_state];
    this.Closeable_MultipleCloseMonitor_Prop_1_Category_match=(this.Prop_1_state==2);
		return true;
	}	
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint)
	{
		{
			// Closeable_MultipleCloseMonitor_Set.event_close calls this only after seeing the flag
			// set, so each call counts one match and logs the violation with its call-site line.
			if (this.Closeable_MultipleCloseMonitor_Prop_1_Category_match)
			Closeable_MultipleClose_1_match_num++;
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
				"Specification Closeable_MultipleClose has been violated on line "+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". " + "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/"+"Closeable_MultipleClose.html");

			/* Handler user codes */
						com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"close() was invoked multiple times." );
			/* End of user code */
		}
	}
	final void reset() {
		this.RVM_lastevent = -1;
		this.Prop_1_state = 0;
		this.Closeable_MultipleCloseMonitor_Prop_1_Category_match=false;
	}

	// Alive Parameters
	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 marks the single parameter as gone. If no event has been seen (lastevent -1),
	 * nothing more happens. After a close, the monitor is terminated and counted only once that
	 * parameter is dead.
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
				if(alive_parameters_0) {
					break;
				}

				RVM_terminated = true;
				Closeable_MultipleCloseMonitor.Closeable_MultipleClose_TerminatedMonitor_num++;
				return;
		}
	}

	protected void finalize() throws java.lang.Throwable {
		try {
			// Counted when the collector reclaims the monitor; super.finalize still runs if the
			// increment throws.
			Closeable_MultipleClose_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
