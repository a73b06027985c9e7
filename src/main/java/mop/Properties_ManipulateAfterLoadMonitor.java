package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * One monitor per stream, driven by a four-state table: 0 is initial, 2 is reached by close, 1 is
 * the match state, and 3 is absorbing because both tables map 3 to 3.
 */
class Properties_ManipulateAfterLoadMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	//Declarations for the internal counters
	protected static long Properties_ManipulateAfterLoad_Monitor_num = 0;
	/**
	 * These counters are static, so they are shared by every monitor instance.
	 */
	protected static long Properties_ManipulateAfterLoad_CollectedMonitor_num = 0;
	protected static long Properties_ManipulateAfterLoad_TerminatedMonitor_num = 0;

	// Declarations for counters for events
	protected static long Properties_ManipulateAfterLoad_close_num = 0;
	protected static long Properties_ManipulateAfterLoad_manipulate_num = 0;
	// Declarations for counters for handlers
	protected static long Properties_ManipulateAfterLoad_1_match_num = 0;
	
	/** State for Prop_1. */
	int Prop_1_state;
	/** Table for transition function for Prop_1 for event manipulate. */
	static final int[] Prop_1_transition_manipulate = { 3 , 3 , 1 , 3 };
	/** Table for transition function for Prop_1 for event close. */
	static final int[] Prop_1_transition_close = { 2 , 3 , 2 , 3 };
	/** Whether category match is enabled for Prop_1. */
	boolean Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match = false;
	
	/** Monitor constructor */
	Properties_ManipulateAfterLoadMonitor(
	) {
		// Prop_1_state indexes both transition tables directly, so it must stay within 0..3.
		Prop_1_state = 0;
		Properties_ManipulateAfterLoad_Monitor_num++;
	}

	/** Returns the number of monitors created. */
	public static long getTotalMonitorCount() {
		return Properties_ManipulateAfterLoad_Monitor_num;
	}

	/** Returns the number of GC-ed monitors. */
	public static long getCollectedMonitorCount() {
		return Properties_ManipulateAfterLoad_CollectedMonitor_num;
	}

	/** Returns the number of terminated monitors. */
	public static long getTerminatedMonitorCount() {
		return Properties_ManipulateAfterLoad_TerminatedMonitor_num;
	}

	/** Returns the counter value for events. */
	public static Map<String,Long> getEventCounters() {
		HashMap<String,Long> eventCounters = new HashMap<String,Long>();

		eventCounters.put("close", Properties_ManipulateAfterLoad_close_num);
		eventCounters.put("manipulate", Properties_ManipulateAfterLoad_manipulate_num);
		return eventCounters;
	}

	/** Returns the counter value for categories. */
	public static Map<String,Long> getCategoryCounters() {
		HashMap<String,Long> categoryCounters = new HashMap<String,Long>();

		categoryCounters.put("match", Properties_ManipulateAfterLoad_1_match_num);
		return categoryCounters;
	}

	/** Return how many events are defined. */
	public static int getNumberOfEvents() {
		return 2;
	}

	/** Return how many states are defined. */
	public static int getNumberOfStates() {
		return 4;
	}

	/** clone for Prop_1
	  * @return a clone of this monitor
	  */
	@Override
	protected Object clone() {
		// A clone counts as a newly created monitor. Object.clone copies the state, the match flag
		// and the last event into the copy.
		Properties_ManipulateAfterLoad_Monitor_num++;
		try
		{
			Properties_ManipulateAfterLoadMonitor ret = (Properties_ManipulateAfterLoadMonitor)super.clone();
			return ret;
		}
		catch (CloneNotSupportedException e)
		{
			// This cannot be reached, because the class implements Cloneable.
			throw new InternalError(e.toString());
		}
	}

	/** get the state
	  * @return the FSM state ID as an integer. 0 is always the initial state 
	  */
	 
	 public final int getState() {
		return Prop_1_state;
	}

	/** Event manipulate for Prop_1. */
	final boolean Prop_1_event_manipulate(JoinPoint.StaticPart joinpoint, InputStream i) {

		// Event code 0 is what terminateInternal later reads for manipulate.
		RVM_lastevent = 0;		
		
		// Example: from 0, close goes to 2, then manipulate goes to 1, which is a match. A
		// manipulate before any close goes to 3 and no match ever follows.
		Prop_1_state = Prop_1_transition_manipulate[Prop_1_state];
		
		// The flag is recomputed on every event, so it is true only right after entering state 1.
		Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	/** Event close for Prop_1. */
	final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint, InputStream i) {

		// Event code 1 is what terminateInternal later reads for close.
		RVM_lastevent = 1;		
		
		// No close transition leads to state 1, so a close alone never sets the match flag.
		Prop_1_state = Prop_1_transition_close[Prop_1_state];
		
		Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	/** Category match for Prop_1. */
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		// The counter moves only when the last event actually matched.
		if (Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match)
		{
			Properties_ManipulateAfterLoad_1_match_num++;

		}
			// The source line comes from the join point of the event being handled.
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "Properties_ManipulateAfterLoad" + " has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Properties_ManipulateAfterLoad.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "read()"+ ", " +"available()"+ ", " +"reset()"+ " or " +"skip()"+ " "+ "was invoked after "+ "Properties.loadFromXML()"+ " "+ "closes the stream."+ "");
	}

	/** reset the state
	  */ 
	 final void reset() {
		// -1 means no event yet, and terminateInternal then returns without terminating.
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match = false;
	}

	/** Whether the monitor is still alive (non-GC-ed).*/
	boolean alive_parameters_0 = true;

	/** Terminate all monitors according to the status of the monitoring reference parameters.*/
	protected final void terminateInternal(int idnum) {
		
		// Only parameter 0 (the stream) exists, and idnum 0 signals that it was collected.
		switch(idnum) {
			case 0:
				alive_parameters_0 = false;
				break;
		}
		
		switch(RVM_lastevent) 
		{
		
			case -1:
				
				return;
			case 0:
				
				//event manipulate					
					
				return;
		
			// After a close the state is 2 or 3. From 2, only a later manipulate on the same
			// stream could match, which cannot happen once the stream is gone, so the monitor
			// terminates.
			case 1:
				
				//event close					
					
				if(!alive_parameters_0)
				{
					RVM_terminated = true;
					Properties_ManipulateAfterLoad_TerminatedMonitor_num++;
				}
				return;
		}
	}//method end
	
	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			// super.finalize runs in the finally block, so parent finalization happens even if
			// counting throws.
			Properties_ManipulateAfterLoad_CollectedMonitor_num++;
		}
		finally
		{
			super.finalize();
		}
	}
	
	
}
