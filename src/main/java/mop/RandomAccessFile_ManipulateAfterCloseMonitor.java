/*
 * Tracks the order of close and manipulate events on one RandomAccessFile with a four-state table,
 * and flags a manipulate that comes after a close. Each Prop_1_event_* method looks up the next
 * state in its transition array and sets the match flag when the new state is 1. The caller then
 * reads the flag and calls Prop_1_handler_match to count and log the violation. Static counters
 * shared by all instances record created, collected and terminated monitors. terminateInternal
 * retires a monitor once its parameter is reported dead.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class RandomAccessFile_ManipulateAfterCloseMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
	/**
	 * Counts the copy as another monitor before copying, so the total includes clones. The copy
	 * starts with the same state and match flag as this one.
	 */
	protected Object clone() {
		RandomAccessFile_ManipulateAfterClose_Monitor_num++;
		try {
			RandomAccessFile_ManipulateAfterCloseMonitor ret = (RandomAccessFile_ManipulateAfterCloseMonitor)super.clone();
			return ret;
		}
		catch (CloneNotSupportedException e) {
			// This cannot happen while the class implements Cloneable, so it is rethrown as an
			// Error rather than a checked exception.
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Shared by every instance. The constructor and clone bump the first counter, finalize bumps
	 * the collected one, and terminateInternal bumps the terminated one.
	 */
	protected static long RandomAccessFile_ManipulateAfterClose_Monitor_num = 0;
	protected static long RandomAccessFile_ManipulateAfterClose_CollectedMonitor_num = 0;
	protected static long RandomAccessFile_ManipulateAfterClose_TerminatedMonitor_num = 0;

	/**
	 * Reported per event name by getEventCounters.
	 */
	protected static long RandomAccessFile_ManipulateAfterClose_close_num = 0;
	protected static long RandomAccessFile_ManipulateAfterClose_manipulate_num = 0;


	/**
	 * Incremented by Prop_1_handler_match only when the match flag is set.
	 */
	protected static long RandomAccessFile_ManipulateAfterClose_1_match_num=0;

    public static long getTotalMonitorCount() {
        return RandomAccessFile_ManipulateAfterClose_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return RandomAccessFile_ManipulateAfterClose_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return RandomAccessFile_ManipulateAfterClose_TerminatedMonitor_num;
    }

    /**
     * Builds a fresh map on each call, so each caller gets a snapshot of the counters at that
     * moment.
     */
    public static Map<String,Long> getEventCounters() {
        HashMap<String,Long> eventCounters=new HashMap<>();
	eventCounters.put("close",RandomAccessFile_ManipulateAfterClose_close_num);
	eventCounters.put("manipulate",RandomAccessFile_ManipulateAfterClose_manipulate_num);
        return eventCounters;
    }

    public static Map<String,Long> getCategoryCounters() {
        HashMap<String,Long> categoryCounters=new HashMap<String,Long>();
	categoryCounters.put("match",RandomAccessFile_ManipulateAfterClose_1_match_num);
        return categoryCounters;
    }

	/**
	 * Index into the transition tables, always 0 to 3; 0 is the start state.
	 */
	int Prop_1_state;
	/**
	 * Indexed by the current state. From 0 a manipulate goes to 3, from the closed state 2 it goes
	 * to the matching state 1, and states 1 and 3 stay put. Example: close then manipulate gives 0
	 * to 2 to 1.
	 */
	static final int Prop_1_transition_manipulate[] = {3, 1, 1, 3};
	/**
	 * A close from 0 or 1 leads to 2, and repeated closes keep 2. State 3 is never left, so a file
	 * manipulated before its first close never matches later.
	 */
	static final int Prop_1_transition_close[] = {2, 3, 2, 3};

	/**
	 * Recomputed on every event as state == 1, so it describes only the latest event. A second
	 * manipulate after a close stays in 1 and matches again.
	 */
	boolean RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;

	RandomAccessFile_ManipulateAfterCloseMonitor() {
		Prop_1_state = 0;
		RandomAccessFile_ManipulateAfterClose_Monitor_num++;
	}

	final public int getState() {
	    return Prop_1_state;
	}

	/**
	 * Always returns true, so the result carries no information.
	 */
	final boolean Prop_1_event_manipulate(JoinPoint.StaticPart joinpoint, RandomAccessFile f) {
		// Event 0 tells terminateInternal that a manipulate was the last event seen.
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_manipulate[Prop_1_state];

		if(Prop_1_state == 1) {
			RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match = true;
		} else {
			RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;
		}
		return true;
	}

	final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint, RandomAccessFile f) {
		// Event 1 stands for close in terminateInternal's switch.
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_close[Prop_1_state];

		if(Prop_1_state == 1) {
			RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match = true;
		} else {
			RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;
		}
		return true;
	}

	/**
	 * Counts the match only when the flag is set, but logs the CRITICAL messages unconditionally,
	 * so callers must call it only after a match. The line number is taken from the join point.
	 */
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		if(RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
			RandomAccessFile_ManipulateAfterClose_1_match_num++;
		}


		RVMLogging.out.println(RVMLogging.Level.CRITICAL,("Specification RandomAccessFile_ManipulateAfterClose has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/RandomAccessFile_ManipulateAfterClose.html"));

		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"A closed random access file cannot perform input or output operations.");

		
	}


	/* Reset the monitor to its initial state. */
	final void reset() {
		// -1 means no event has been seen, which makes terminateInternal return without
		// terminating.
		RVM_lastevent = -1;

		Prop_1_state = 0;
		RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;
	}

	/**
	 * Cleared when the runtime calls terminateInternal(0).
	 */
	boolean alive_parameters_0 = true;

	/**
	 * Any idnum other than 0 changes nothing. Termination needs both a dead parameter and at least
	 * one prior event; only then is the monitor marked terminated and counted.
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
			/* manipulate */
			if(!alive_parameters_0) {

				RVM_terminated = true;
				RandomAccessFile_ManipulateAfterClose_TerminatedMonitor_num++;
				return;
			}
			break;
			case 1:
			/* close */
			if(!alive_parameters_0) {

				RVM_terminated = true;
				RandomAccessFile_ManipulateAfterClose_TerminatedMonitor_num++;
				return;
			}
			break;
		}
		return;
	}

	/**
	 * Runs when the garbage collector reclaims the monitor. The finally block keeps super.finalize
	 * running even if the increment throws.
	 */
	protected void finalize() throws Throwable {
		try {
			RandomAccessFile_ManipulateAfterClose_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/* Get the number of events. */
	public static int getNumberOfEvents() {
		// Two events: manipulate and close.
		return 2;
	}

	/* Get the number of states. */
	public static int getNumberOfStates() {
		// Matches the length of each transition array.
		return 4;
	}

}
