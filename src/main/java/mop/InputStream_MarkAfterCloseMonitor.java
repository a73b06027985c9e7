/*
 * Tracks one property as a four-state, table-driven automaton over two events, mark and close, and
 * keeps static statistics on it. Each event method looks up the next state in its transition
 * array, sets the match flag when the new state is 1, and records which event came last. The
 * owning set then calls Prop_1_handler_match when the flag is set. terminateInternal combines the
 * last event with a liveness flag for the stream parameter to decide when the monitor is
 * terminated, and finalize counts monitors reclaimed by the garbage collector.
 */
package mop;

class InputStream_MarkAfterCloseMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
                /**
                 * Counts the copy as another created monitor before cloning; a
                 * CloneNotSupportedException is turned into InternalError, since the class
                 * declares Cloneable.
                 */
                protected Object clone() {
				    InputStream_MarkAfterClose_Monitor_num++;
					try {
						mop.InputStream_MarkAfterCloseMonitor ret = (mop.InputStream_MarkAfterCloseMonitor) super.clone();
						
						return ret;
					} catch (CloneNotSupportedException e) {
						throw new InternalError(e.toString());
					}
				}
                
				// Statistics
				protected static long InputStream_MarkAfterClose_Monitor_num = 0;  // number of monitors created
				protected static long InputStream_MarkAfterClose_CollectedMonitor_num = 0;	// number of monitors collected (GC'ed)
				protected static long InputStream_MarkAfterClose_TerminatedMonitor_num = 0;	// number of monitors terminated
				
				/**
				 * Per-event totals, reported under the keys close and mark by getEventCounters.
				 */
				protected static long InputStream_MarkAfterClose_close_num = 0;
				protected static long InputStream_MarkAfterClose_mark_num = 0;
				
				protected static long InputStream_MarkAfterClose_1_match_num = 0;
				
				/**
				 * Current automaton state, always 0 to 3, because every entry of both tables lies
				 * in that range and both the constructor and reset start at 0.
				 */
				int Prop_1_state;
				/**
				 * Indexed by the current state: mark moves 0 to 3, keeps 1 at 1, moves 2 to 1 and
				 * keeps 3 at 3, so state 3 is never left under either event.
				 */
				static final int[] Prop_1_transition_mark = new int[] {3,
				1,
				1,
				3};
				/**
				 * Close moves 0 to 2, 1 to 3, and keeps 2 at 2 and 3 at 3. Example: close then
				 * mark goes 0, 2, 1 and matches; mark first goes to 3 and can never match.
				 */
				static final int[] Prop_1_transition_close = new int[] {2,
				3,
				2,
				3};
				
				
				/**
				 * True exactly when the latest transition landed in state 1; it is recomputed on
				 * every event, so a later close from state 1 clears it.
				 */
				boolean InputStream_MarkAfterCloseMonitor_Prop_1_Category_match = false;
                
                /** Constructor */
                InputStream_MarkAfterCloseMonitor() {
				    Prop_1_state = 0;
                    InputStream_MarkAfterClose_Monitor_num++;
                }

				// Statistics Accessors
				public static long getTotalMonitorCount() {
					return InputStream_MarkAfterClose_Monitor_num;
				}
				public static long getCollectedMonitorCount() {
					return InputStream_MarkAfterClose_CollectedMonitor_num;
				}
				public static long getTerminatedMonitorCount() {
					return InputStream_MarkAfterClose_TerminatedMonitor_num;
				}
				
				/**
				 * Builds a new map on every call, so callers get a snapshot of the counters, and
				 * changing the map leaves the statics untouched.
				 */
				public static java.util.Map<String, Long> getEventCounters() {
					java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
					
					eventCounters.put("close", InputStream_MarkAfterClose_close_num);
					eventCounters.put("mark", InputStream_MarkAfterClose_mark_num);
					
					return eventCounters;
				}
				public static java.util.Map<String, Long> getCategoryCounters() {
					java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
					categoryCounters.put("match", InputStream_MarkAfterClose_1_match_num);
					return categoryCounters;
				}

       	public final int getState() {
			return Prop_1_state;
		}
        
        final boolean Prop_1_event_mark(org.aspectj.lang.JoinPoint.StaticPart joinpoint , java.io.InputStream i) {
            // Event code 0 marks mark as the last event, which terminateInternal reads; the method
            // always returns true.
            RVM_lastevent = 0;
            
            Prop_1_state = Prop_1_transition_mark[Prop_1_state];
			InputStream_MarkAfterCloseMonitor_Prop_1_Category_match = (Prop_1_state == 1);
            return true;
        }
        
        final boolean Prop_1_event_close(org.aspectj.lang.JoinPoint.StaticPart joinpoint , java.io.InputStream i) {
            // Event code 1 marks close as the last event.
            RVM_lastevent = 1;
            
            Prop_1_state = Prop_1_transition_close[Prop_1_state];
			InputStream_MarkAfterCloseMonitor_Prop_1_Category_match = (Prop_1_state == 1);
            return true;
        }
        
        /**
         * Counts a match only when the flag is set, but logs both CRITICAL messages on every call,
         * the first including the source line from ViolationRecorder.getLineOfCode; the set calls
         * this only after checking the flag.
         */
        final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
			if (InputStream_MarkAfterCloseMonitor_Prop_1_Category_match)
				InputStream_MarkAfterClose_1_match_num++;
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification InputStream_MarkAfterClose has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/InputStream_MarkAfterClose.html");
        
com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
"mark() after close() had no effect.");

        }
    /**
     * Returns the monitor to its start: state 0, no match, and last event -1, which makes
     * terminateInternal ignore parameter deaths until an event arrives.
     */
    final void reset() {
		RVM_lastevent = -1;
        Prop_1_state = 0;
		InputStream_MarkAfterCloseMonitor_Prop_1_Category_match = false;
        
    }

        /**
         * Cleared by terminateInternal(0) and never set back to true in this class.
         */
        boolean alive_parameters_0 = true;
        
        
        /**
         * idnum 0 reports that the stream parameter is gone; other idnum values leave
         * alive_parameters_0 as it is. Once the parameter is gone and at least one event has been
         * seen, the monitor is flagged terminated and counted.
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
                if (!alive_parameters_0)
                {
                    RVM_terminated = true;
                    InputStream_MarkAfterClose_TerminatedMonitor_num++;

                    return;
                }

                break;
                case 1:
                if (!alive_parameters_0)
                {
                    RVM_terminated = true;
                    InputStream_MarkAfterClose_TerminatedMonitor_num++;

                    return;
                }

                break;
            }
            return;
        }
        /**
         * Counts the monitor as collected, with super.finalize placed in finally so it runs on
         * every path.
         */
        protected void finalize() throws Throwable {
            try {
                InputStream_MarkAfterClose_CollectedMonitor_num++;
            } finally {
                super.finalize();
            }
        }
        
/**
 * These match the two event methods and the four entries in each transition table.
 */
public static int getNumberOfEvents() {
	return 2;
}

public static int getNumberOfStates() {
	return 4;
}

        
}
