/*
 * Tracks one ServerSocket through a six-state machine and reports a violation when SO_REUSEADDR is
 * set after the socket is bound. Each event method records its index in RVM_lastevent, moves
 * Prop_1_state through that event's transition table and recomputes the match flag, and a caller
 * then invokes Prop_1_handler_match when the flag is true. terminateInternal uses the last event
 * index to decide when a monitor whose socket is gone can be marked terminated. Static counters
 * shared by all instances tally monitors created, terminated and collected, along with the match
 * handler calls made while the flag is set, for the statistics printout.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ServerSocket_ReuseAddressMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
 
	protected Object clone() {
		// Java's clone skips the constructor, so the copy is counted here as a new monitor.
		ServerSocket_ReuseAddress_Monitor_num++;
		try {
			ServerSocket_ReuseAddressMonitor ret = (ServerSocket_ReuseAddressMonitor)super.clone();
		return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}

	}

    /** Number of Monitors **/

    protected static long ServerSocket_ReuseAddress_Monitor_num = 0; 

    /** Number of Monitors terminated/collected **/

    protected static long ServerSocket_ReuseAddress_CollectedMonitor_num = 0;
    protected static long ServerSocket_ReuseAddress_TerminatedMonitor_num = 0;
    
    /** Number of times the handlers are triggered **/

    protected static long ServerSocket_ReuseAddress_bind_num = 0;
    protected static long ServerSocket_ReuseAddress_set_num = 0;
    protected static long ServerSocket_ReuseAddress_create_unbound_num = 0;
    protected static long ServerSocket_ReuseAddress_create_bound_num = 0;    

    protected static long ServerSocket_ReuseAddress_1_match_num = 0;


    /* Constructor */
    
    ServerSocket_ReuseAddressMonitor() { 
    		ServerSocket_ReuseAddress_Monitor_num++;
    }
        
    /* Getters */
    public static long getTotalMonitorCount(){
      	return ServerSocket_ReuseAddress_Monitor_num;
    }

    public static long getCollectedMonitorCount(){
      	return ServerSocket_ReuseAddress_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount(){
      	return ServerSocket_ReuseAddress_TerminatedMonitor_num;
    }

    /**
     * A fresh map is built on each call, so it holds the counter values at call time.
     */
    public static Map<String,Long> getEventCounters(){
      	Map<String,Long> eventCounters = new HashMap<String,Long>();
        eventCounters.put("bind", ServerSocket_ReuseAddress_bind_num);
        eventCounters.put("set", ServerSocket_ReuseAddress_set_num);
        eventCounters.put("create_unbound", ServerSocket_ReuseAddress_create_unbound_num);
        eventCounters.put("create_bound", ServerSocket_ReuseAddress_create_bound_num);
        return eventCounters;
    }

    public static Map<String,Long> getCategoryCounters(){
      	Map<String,Long> categoryCounters = new HashMap<String,Long>();
        categoryCounters.put("match", ServerSocket_ReuseAddress_1_match_num);
        return categoryCounters;
    }
    public final int getState() {
    	return Prop_1_state;
    }


    //Spec: Prop_1
    int Prop_1_state;

    //Transition function
    static final int Prop_1_transition_create_bound[] = {1, 5, 5, 5, 5, 5};
    /**
     * Each table maps the current state to the next one. An unbound socket goes 0 to 2 on
     * create_unbound, 2 to 3 on bind and 3 to 4 on set, where state 4 is the match state. A socket
     * created bound goes 0 to 1, then to 4 on set. State 4 moves to 5 on any event, and 5 maps to
     * itself for every event.
     */
    static final int Prop_1_transition_create_unbound[] = {2, 5, 5, 5, 5, 5};
    static final int Prop_1_transition_bind[] = {5, 5, 3, 3, 5, 5};
    static final int Prop_1_transition_set[] = {5, 4, 2, 4, 5, 5};

    // Category Boolean Variables    
    boolean ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = false;    

    //Event and handler methods
	
        
	final boolean Prop_1_event_create_bound(JoinPoint.StaticPart joinpoint, java.net.ServerSocket sock) {
		// The event indices 0 to 3 set here are the cases terminateInternal checks.
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_create_bound[Prop_1_state];



    // The flag is true only right after a move into state 4, and the next event takes the monitor
    // to 5 and clears it.
    ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = (Prop_1_state == 4);
	    return true;	
	}
        
	final boolean Prop_1_event_create_unbound(JoinPoint.StaticPart joinpoint, java.net.ServerSocket sock) {
		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_create_unbound[Prop_1_state];



    ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = (Prop_1_state == 4);
	    return true;	
	}
        
	final boolean Prop_1_event_bind(JoinPoint.StaticPart joinpoint, java.net.ServerSocket sock) {
		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_bind[Prop_1_state];



    ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = (Prop_1_state == 4);
	    return true;	
	}
        
	final boolean Prop_1_event_set(JoinPoint.StaticPart joinpoint, java.net.ServerSocket sock) {
		RVM_lastevent = 3;

		Prop_1_state = Prop_1_transition_set[Prop_1_state];



    ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = (Prop_1_state == 4);
	    return true;	
	}
	
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		// Only the counter depends on the flag. The two log lines are written on every call, and
		// the monitor set calls this only after seeing the flag true.
		if (ServerSocket_ReuseAddressMonitor_Prop_1_Category_match) {
	    ServerSocket_ReuseAddress_1_match_num++;

}

	    com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
			"Specification ServerSocket_ReuseAddress has been violated on line " +
			com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) +
			". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ServerSocket_ReuseAddress.html"
            );
com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
			"The behavior of setting SO_REUSEADDR after a socket is bound is not defined."
);
	}
	
	/**
	 * The four event methods above, and six states, match the length of each transition table.
	 */
	public static int getNumberOfEvents(){
		return 4;
	}

	public static int getNumberOfStates(){
		return 6;
	}
		
	/* Reset method */
	final void reset() {
		// A value of -1 means no event has arrived yet, and terminateInternal never terminates a
		// monitor in that state.
		RVM_lastevent = -1;
		Prop_1_state = 0;
		ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;

	/* Try to terminate a monitor. */
	protected final void terminateInternal(int idnum) {
		// Parameter 0, the socket, is the only parameter. Marking it dead terminates the monitor
		// only if at least one event has been seen.
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;

		}
		switch(RVM_lastevent) {
			case -1:
			//Monitor created
			return;


			case 0:
			if(!(alive_parameters_0)) {
	ServerSocket_ReuseAddress_TerminatedMonitor_num++;
	RVM_terminated = true;
			return;
			}
			break;


			case 1:
			if(!(alive_parameters_0)) {
	ServerSocket_ReuseAddress_TerminatedMonitor_num++;
	RVM_terminated = true;
			return;
			}
			break;


			case 2:
			if(!(alive_parameters_0)) {
	ServerSocket_ReuseAddress_TerminatedMonitor_num++;
	RVM_terminated = true;
			return;
			}
			break;


			case 3:
			if(!(alive_parameters_0)) {
	ServerSocket_ReuseAddress_TerminatedMonitor_num++;
	RVM_terminated = true;
			return;
			}
			break;

		}
		return;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
	// Runs when the garbage collector finalizes the monitor, and the finally block makes sure the
	// superclass finalizer still runs.
	ServerSocket_ReuseAddress_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
