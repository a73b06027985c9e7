/*
 * Tracks whether a single thread both writes to and reads from a connected pipe, using a
 * five-state, table-driven automaton over a piped input stream, a piped output stream and a
 * thread, each bound through a weak reference. Each trigger method binds any parameter it does not
 * yet hold, records which event ran, steps Prop_1_state through that event's transition array and
 * sets the fail flag when state 4 is reached. Prop_1_handler_fail then counts and logs the
 * violation. Static counters tally monitors created, cloned, finalized and terminated.
 * terminateInternal marks the monitor terminated once all three parameter slots are reported dead,
 * and reset returns the automaton to its start.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class PipedStream_SingleThreadMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject, IPipedStream_SingleThreadMonitor { 

	@Override
	protected Object clone() {
		PipedStream_SingleThread_Monitor_num++;
		try {
	    	PipedStream_SingleThreadMonitor ret = (PipedStream_SingleThreadMonitor) super.clone();
	    	return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this checked exception cannot occur here; it is
			// turned into an InternalError.
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Process-wide tallies shared by all monitors and read by the static getters. The fail count
	 * is raised in Prop_1_handler_fail and reported through getCategoryCounters.
	 */
	protected static long PipedStream_SingleThread_Monitor_num = 0;
	protected static long PipedStream_SingleThread_CollectedMonitor_num = 0;
	protected static long PipedStream_SingleThread_TerminatedMonitor_num = 0;
	protected static long PipedStream_SingleThread_read_num = 0;
	protected static long PipedStream_SingleThread_create4_num = 0;
	protected static long PipedStream_SingleThread_create2_num = 0;
	protected static long PipedStream_SingleThread_create3_num = 0;
	protected static long PipedStream_SingleThread_create1_num = 0;
	protected static long PipedStream_SingleThread_write_num = 0;
	protected static long PipedStream_SingleThread_1_fail_num = 0;

	/**
	 * Weak references to the thread, input and output bound to this monitor, so the monitor does
	 * not keep them from being collected. Each stays null until the first event that carries that
	 * parameter.
	 */
	WeakReference Ref_t = null;

	WeakReference Ref_i = null;

	WeakReference Ref_o = null;

    /**
     * Current automaton state, 0 to 4. State 0 is the start, 2 follows a create, 3 follows writes
     * after that, 1 follows reads after that, and 4 is the absorbing fail state.
     */
    int Prop_1_state;
    /**
     * Each transition array is indexed by the current state and gives the next one. Any create
     * goes from 0 to 2 and from any other state to 4, so a second create on the same monitor
     * fails.
     */
    static final int[] Prop_1_transition_create1 = { 2 , 4 , 4 , 4 , 4 };
    static final int[] Prop_1_transition_create2 = { 2 , 4 , 4 , 4 , 4 };
    static final int[] Prop_1_transition_create3 = { 2 , 4 , 4 , 4 , 4 };
    static final int[] Prop_1_transition_create4 = { 2 , 4 , 4 , 4 , 4 };
    /**
     * A write is allowed after a create (2 to 3) or after another write (3 to 3), and a read after
     * a create (2 to 1) or after another read (1 to 1). Mixing them fails: create, then write,
     * then read walks 0 to 2, then write[2]=3, then read[3]=4.
     */
    static final int[] Prop_1_transition_write = { 4 , 4 , 3 , 3 , 4 };
    static final int[] Prop_1_transition_read = { 4 , 1 , 1 , 4 , 4 };
/**
 * True exactly when the last event left the automaton in state 4; Prop_1_handler_fail checks it
 * before counting.
 */
boolean PipedStream_SingleThreadMonitor_Prop_1_Category_fail = false;

	/**
	 * Fixed at construction and exposed by getTau. disable starts at -1 and changes only through
	 * setDisable.
	 */
	private final long tau;
	
	/**
	 * Starts in state 0 and adds itself to the total. The CachedWeakReference arguments are kept
	 * as given, separate from the WeakReference fields that the events fill in.
	 */
	PipedStream_SingleThreadMonitor(long tau, CachedWeakReference RVMRef_i, CachedWeakReference RVMRef_o) {
		this.tau = tau;
		Prop_1_state = 0;
	this.RVMRef_i = RVMRef_i;
	this.RVMRef_o = RVMRef_o;
		PipedStream_SingleThread_Monitor_num++;
	}
	
	public static long getTotalMonitorCount(){
	    return PipedStream_SingleThread_Monitor_num;
	}
	
	public static long getCollectedMonitorCount(){
	    return PipedStream_SingleThread_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount(){
	    return PipedStream_SingleThread_TerminatedMonitor_num;
	}
	
	/**
	 * Builds a fresh map on each call, holding the current counter values keyed by event name.
	 */
	public static Map<String,Long> getEventCounters(){
		HashMap<String,Long> eventCounters = new HashMap<>();
		eventCounters.put("read", PipedStream_SingleThread_read_num);
		eventCounters.put("create4", PipedStream_SingleThread_create4_num);
		eventCounters.put("create2", PipedStream_SingleThread_create2_num);
		eventCounters.put("create3", PipedStream_SingleThread_create3_num);
		eventCounters.put("create1", PipedStream_SingleThread_create1_num);
		eventCounters.put("write", PipedStream_SingleThread_write_num);
	    return eventCounters;
	}

	public static Map<String,Long> getCategoryCounters(){
		HashMap<String,Long> categoryCounters = new HashMap<>();
		categoryCounters.put("fail", PipedStream_SingleThread_1_fail_num);
	    return categoryCounters;
	}

    
    public final int getState() {
        return Prop_1_state;
    }

  
private long disable = -1;
final CachedWeakReference RVMRef_i;

final CachedWeakReference RVMRef_o;

  public final long getTau(){
    return this.tau;
  }
  public final long getDisable(){
    return this.disable;
  }

  public final void setDisable(long value){
    this.disable = value;
  }

    // Trigger Methods
      final boolean Prop_1_event_create1(JoinPoint.StaticPart joinpoint,  java.io.PipedOutputStream o, java.io.PipedInputStream i)
    {

		Thread t = null;
 
 			if(Ref_t != null) {
			t = (Thread) Ref_t.get();
		}

            	// Only the first binding of each parameter is kept; a later event with another
            	// object does not replace it.
            	if(Ref_i == null) {
            		Ref_i = new WeakReference(i); 
            	}
        
            	if(Ref_o == null) {
            		Ref_o = new WeakReference(o); 
            	}
        
        // Recorded so terminateInternal knows which event ran last. The numbers run 0 to 5 in the
        // order create1, create2, create3, create4, write, read.
        RVM_lastevent = 0;
    
                // Looks up the next state from the current one, then derives the fail flag from it
                // so the caller can decide whether to run the handler. The method always returns
                // true.
                Prop_1_state = Prop_1_transition_create1[Prop_1_state];
PipedStream_SingleThreadMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
        return true;
    }  

      /**
       * Same steps as create1 with the arguments in the other order. It uses its own transition
       * array, which holds the same values.
       */
      final boolean Prop_1_event_create2(JoinPoint.StaticPart joinpoint,  java.io.PipedInputStream i, java.io.PipedOutputStream o)
    {

		Thread t = null;
 
 			if(Ref_t != null) {
			t = (Thread) Ref_t.get();
		}

            	if(Ref_i == null) {
            		Ref_i = new WeakReference(i); 
            	}
        
            	if(Ref_o == null) {
            		Ref_o = new WeakReference(o); 
            	}
        
        RVM_lastevent = 1;
    
                Prop_1_state = Prop_1_transition_create2[Prop_1_state];
PipedStream_SingleThreadMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
        return true;
    }  

      final boolean Prop_1_event_create3(JoinPoint.StaticPart joinpoint,  java.io.PipedInputStream i, java.io.PipedOutputStream o)
    {

		Thread t = null;
 
 			if(Ref_t != null) {
			t = (Thread) Ref_t.get();
		}

            	if(Ref_i == null) {
            		Ref_i = new WeakReference(i); 
            	}
        
            	if(Ref_o == null) {
            		Ref_o = new WeakReference(o); 
            	}
        
        RVM_lastevent = 2;
    
                Prop_1_state = Prop_1_transition_create3[Prop_1_state];
PipedStream_SingleThreadMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
        return true;
    }  

      final boolean Prop_1_event_create4(JoinPoint.StaticPart joinpoint,  java.io.PipedOutputStream o, java.io.PipedInputStream i)
    {

		Thread t = null;
 
 			if(Ref_t != null) {
			t = (Thread) Ref_t.get();
		}

            	if(Ref_i == null) {
            		Ref_i = new WeakReference(i); 
            	}
        
            	if(Ref_o == null) {
            		Ref_o = new WeakReference(o); 
            	}
        
        RVM_lastevent = 3;
    
                Prop_1_state = Prop_1_transition_create4[Prop_1_state];
PipedStream_SingleThreadMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
        return true;
    }  

      /**
       * Same steps as the create events, but binds the thread and the output stream, since write
       * carries no input stream.
       */
      final boolean Prop_1_event_write(JoinPoint.StaticPart joinpoint,  java.io.PipedOutputStream o, java.lang.Thread t)
    {

		PipedInputStream i = null;
 
 			if(Ref_i != null) {
			i = (PipedInputStream) Ref_i.get();
		}

            	if(Ref_t == null) {
            		Ref_t = new WeakReference(t); 
            	}
        
            	if(Ref_o == null) {
            		Ref_o = new WeakReference(o); 
            	}
        
        RVM_lastevent = 4;
    
                Prop_1_state = Prop_1_transition_write[Prop_1_state];
PipedStream_SingleThreadMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
        return true;
    }  

      /**
       * Binds the thread and the input stream, since read carries no output stream. A read
       * straight after a write, from state 3, moves to 4.
       */
      final boolean Prop_1_event_read(JoinPoint.StaticPart joinpoint,  java.io.PipedInputStream i, java.lang.Thread t)
    {

		PipedOutputStream o = null;
 
 			if(Ref_o != null) {
			o = (PipedOutputStream) Ref_o.get();
		}

            	if(Ref_t == null) {
            		Ref_t = new WeakReference(t); 
            	}
        
            	if(Ref_i == null) {
            		Ref_i = new WeakReference(i); 
            	}
        
        RVM_lastevent = 5;
    
                Prop_1_state = Prop_1_transition_read[Prop_1_state];
PipedStream_SingleThreadMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
        return true;
    }  

    // Handler Methods
        final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
// The counter moves only when the fail flag is set, while both critical log lines below are
// written on every call. The reported line number comes from the join point via ViolationRecorder.
if(PipedStream_SingleThreadMonitor_Prop_1_Category_fail)
      PipedStream_SingleThread_1_fail_num++;

    
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder().append("Specification ").append("PipedStream_SingleThread").append(" has been violated on line ").append(ViolationRecorder.getLineOfCode(joinpoint)).append(". Documentation for this property can be found at ").append("http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/PipedStream_SingleThread.html").toString());
        
      
      

        
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "A single thread attempted to use both a PipedInputStream instance and a PipedOutputStream instance, which may deadlock the thread.");
        
      
                }

    // Other Methods
    final void reset() {
        // Setting the last event to -1 makes terminateInternal return without terminating, and the
        // automaton goes back to state 0 with no failure.
        RVM_lastevent = -1;
        
        Prop_1_state = 0;
PipedStream_SingleThreadMonitor_Prop_1_Category_fail = false;
	
      
    }
   
 /**
  * One flag per parameter slot. terminateInternal clears two of them for each idnum, so two
  * different idnums together clear all three.
  */
 boolean alive_parameters_0 = true; 
 boolean alive_parameters_1 = true; 
 boolean alive_parameters_2 = true; 
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false; 
				alive_parameters_1 = false; 
				break;
			case 1:
				alive_parameters_0 = false; 
				alive_parameters_2 = false; 
				break;
			case 2:
				alive_parameters_1 = false; 
				alive_parameters_2 = false; 
				break;
		}
		// After any event has run, the monitor is marked terminated and counted only when all
		// three flags are false. For example, terminateInternal(0) clears flags 0 and 1, then
		// terminateInternal(2) clears 1 and 2, leaving all false. An idnum other than 0, 1 or 2
		// clears nothing, and with no event yet (-1) nothing is terminated.
		switch(RVM_lastevent) {
				case -1:
			return;
				case 0: //create1
				if(!alive_parameters_0 && !alive_parameters_1 && !alive_parameters_2) {
					RVM_terminated = true;
					PipedStream_SingleThread_TerminatedMonitor_num++;
				return;
			}

				break;
				case 1: //create2
				if(!alive_parameters_0 && !alive_parameters_1 && !alive_parameters_2) {
					RVM_terminated = true;
					PipedStream_SingleThread_TerminatedMonitor_num++;
				return;
			}

				break;
				case 2: //create3
				if(!alive_parameters_0 && !alive_parameters_1 && !alive_parameters_2) {
					RVM_terminated = true;
					PipedStream_SingleThread_TerminatedMonitor_num++;
				return;
			}

				break;
				case 3: //create4
				if(!alive_parameters_0 && !alive_parameters_1 && !alive_parameters_2) {
					RVM_terminated = true;
					PipedStream_SingleThread_TerminatedMonitor_num++;
				return;
			}

				break;
				case 4: //write
				if(!alive_parameters_0 && !alive_parameters_1 && !alive_parameters_2) {
					RVM_terminated = true;
					PipedStream_SingleThread_TerminatedMonitor_num++;
				return;
			}

				break;
				case 5: //read
				if(!alive_parameters_0 && !alive_parameters_1 && !alive_parameters_2) {
					RVM_terminated = true;
					PipedStream_SingleThread_TerminatedMonitor_num++;
				return;
			}

			 	 
		}
	}
	
	/**
	 * Counts each monitor the garbage collector finalizes. super.finalize runs in finally, so it
	 * still happens if the count throws.
	 */
	protected void finalize() throws Throwable {
		
		try {
		PipedStream_SingleThread_CollectedMonitor_num++;
		}
		finally {
			super.finalize(); 
		}
	}
	



    /**
     * Matches the six trigger methods and the five entries of each transition array.
     */
    public static int getNumberOfEvents() {
        return 6;
    }

    public static int getNumberOfStates() {
        return 5;
    }
}
