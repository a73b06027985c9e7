/*
 * Checks, for one java.io.StreamTokenizer, that sval and nval are read only when the last
 * nextToken result makes that field meaningful, using a five-state table-driven automaton. Each
 * nextToken result is offered to four event methods, and only the one whose token type matches
 * moves the state. Field reads move the state through the sval or nval tables, and any misuse
 * lands in state 4, which sets the fail flag. Prop_1_handler_fail counts and logs the violation,
 * then resets to state 0. terminateInternal retires the monitor once told the tokenizer is gone,
 * and static counters gather totals across all instances for reporting.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class StreamTokenizer_AccessInvalidFieldMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Counts the clone as a new monitor because Object.clone copies fields without running the
	 * constructor, where the count is otherwise taken; the copy keeps the source's state and fail
	 * flag.
	 */
	protected Object clone() {
		StreamTokenizer_AccessInvalidField_Monitor_num++;
		try{
			StreamTokenizer_AccessInvalidFieldMonitor ret = (StreamTokenizer_AccessInvalidFieldMonitor)super.clone();
			return ret;
		}
		catch(CloneNotSupportedException e){
			// The class implements Cloneable, so this branch is not expected; it is rethrown as an
			// unchecked error so callers need not handle the checked exception.
			throw new InternalError(e.toString());
		}
	}

	//Number of monitor instances created
	protected static long StreamTokenizer_AccessInvalidField_Monitor_num = 0;
	//Number of collected monitors
	protected static long StreamTokenizer_AccessInvalidField_CollectedMonitor_num = 0;
	//Number of terminated monitors
	protected static long StreamTokenizer_AccessInvalidField_TerminatedMonitor_num = 0;
	//Event counters
	protected static long StreamTokenizer_AccessInvalidField_nval_num = 0;
	protected static long StreamTokenizer_AccessInvalidField_nexttoken_word_num = 0;
	protected static long StreamTokenizer_AccessInvalidField_nexttoken_eof_num = 0;
	protected static long StreamTokenizer_AccessInvalidField_nexttoken_eol_num = 0;
	protected static long StreamTokenizer_AccessInvalidField_sval_num = 0;
	protected static long StreamTokenizer_AccessInvalidField_nexttoken_num_num = 0;
	//Number of fail-events
	protected static long StreamTokenizer_AccessInvalidField_1_fail_num = 0;

	//State and transition tables; state 4 is the failure state
	int Prop_1_state;
	/**
	 * Each table is indexed by the current state and gives the next one. The nexttoken events set
	 * states 0 to 3: 0 at start and after an end of line, 1 after end of file, 2 after a word, 3
	 * after a number. Every nexttoken row keeps 4 at 4, so failure holds until reset.
	 */
	static final int[] Prop_1_transition_nexttoken_word = {2, 4, 2, 2, 4};
	static final int[] Prop_1_transition_nexttoken_num = {3, 4, 3, 3, 4};
	static final int[] Prop_1_transition_nexttoken_eol = {0, 4, 0, 0, 4};
	static final int[] Prop_1_transition_nexttoken_eof = {1, 4, 1, 1, 4};
	/**
	 * Reading sval is allowed only in state 2, after a word; from any other state it goes to 4.
	 * Example: from state 0, nextToken returns TT_NUMBER so the state becomes 3; a read of sval
	 * then gives Prop_1_transition_sval[3] = 4 and the fail flag is set.
	 */
	static final int[] Prop_1_transition_sval = {4, 4, 2, 4, 4};
	/**
	 * Reading nval is allowed only in state 3, after a number token; repeated reads stay at 3.
	 */
	static final int[] Prop_1_transition_nval = {4, 4, 4, 3, 4};
	/**
	 * Recomputed after each applied event as state == 4; the fail handler reads it to decide
	 * whether to count a failure.
	 */
	boolean StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail = false;

	//Constructor
	StreamTokenizer_AccessInvalidFieldMonitor() {
		// Start state, handled the same as after an end of line: no field read is valid yet.
		Prop_1_state = 0;
		StreamTokenizer_AccessInvalidField_Monitor_num++;
	}

	public static long getTotalMonitorCount(){
		return StreamTokenizer_AccessInvalidField_Monitor_num;
	}

	public static long getCollectedMonitorCount(){
		return StreamTokenizer_AccessInvalidField_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount(){
		return StreamTokenizer_AccessInvalidField_TerminatedMonitor_num;
	}

	/**
	 * Builds a fresh map on each call, a snapshot of the current static counts keyed by event
	 * name.
	 */
	public static java.util.Map<String, Long> getEventCounters(){
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("nval", StreamTokenizer_AccessInvalidField_nval_num);
		eventCounters.put("nexttoken_word", StreamTokenizer_AccessInvalidField_nexttoken_word_num);
		eventCounters.put("nexttoken_eof", StreamTokenizer_AccessInvalidField_nexttoken_eof_num);
		eventCounters.put("nexttoken_eol", StreamTokenizer_AccessInvalidField_nexttoken_eol_num);
		eventCounters.put("sval", StreamTokenizer_AccessInvalidField_sval_num);
		eventCounters.put("nexttoken_num", StreamTokenizer_AccessInvalidField_nexttoken_num_num);
		return eventCounters;
	}

	public static java.util.Map<String, Long> getCategoryCounters(){
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		categoryCounters.put("fail", StreamTokenizer_AccessInvalidField_1_fail_num);
		return categoryCounters;
	}

	public final int getState(){
		return Prop_1_state;
	}

	//Logic of events and categories
	final boolean Prop_1_event_nexttoken_word(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.StreamTokenizer s, int t) {
		// Every nextToken result is offered to all four nexttoken events. Returning false means
		// this event does not apply, and the state, fail flag and last event stay untouched. A
		// result that matches none of the four, such as an ordinary character, changes nothing.
		if (t != java.io.StreamTokenizer.TT_WORD) 
		{
			return false;
		}

		// Records the event index for terminateInternal; indices 0 to 5 follow the order of the
		// event methods.
		this.RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_nexttoken_word[Prop_1_state];
			StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_nexttoken_num(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.StreamTokenizer s, int t) {
		
		if (t != java.io.StreamTokenizer.TT_NUMBER){
			return false;
		}
		this.RVM_lastevent = 1;

			Prop_1_state = Prop_1_transition_nexttoken_num[Prop_1_state];
			StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_nexttoken_eol(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.StreamTokenizer s, int t) {
		// Compares against the newline character, which is the value StreamTokenizer returns for
		// an end-of-line token.
		if (t != (int)'\n')
		{
			return false;
		}

		this.RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_nexttoken_eol[Prop_1_state];
			StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_nexttoken_eof(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.StreamTokenizer s, int t) {
	
		if (t != java.io.StreamTokenizer.TT_EOF)
		{
			return false;
		}

		this.RVM_lastevent = 3;

		Prop_1_state = Prop_1_transition_nexttoken_eof[Prop_1_state];
			StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail = (Prop_1_state == 4);	
		return true;
	}

	final boolean Prop_1_event_sval(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.StreamTokenizer s) {
		

		// Field reads have no filter, so every read applies its transition.
		this.RVM_lastevent = 4;

		Prop_1_state = Prop_1_transition_sval[Prop_1_state];
			StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_nval(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.StreamTokenizer s) {
		
			this.RVM_lastevent = 5;

			Prop_1_state = Prop_1_transition_nval[Prop_1_state];
			StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}

	/**
	 * Counts a failure only when the fail flag is set, but logs and resets whenever it is called.
	 * Both CRITICAL messages include the source line of the join point, taken from
	 * ViolationRecorder.
	 */
	final void Prop_1_handler_fail(org.aspectj.lang.JoinPoint.StaticPart joinpoint){
	
		if (StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail){
			StreamTokenizer_AccessInvalidField_1_fail_num++;
		}

		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification StreamTokenizer_AccessInvalidField has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/StreamTokenizer_AccessInvalidField.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The caller attempted to read an invalidated value. " + ViolationRecorder.getLineOfCode(joinpoint));

		// Returns to state 0 so monitoring starts again after a report instead of staying in the
		// absorbing state 4.
		reset();
	}

	final void  reset(){
		// A value of -1 makes terminateInternal return without terminating the monitor.
		RVM_lastevent = -1;
 		Prop_1_state = 0;
		StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail = false;
	}

	//Whether the monitored tokenizer is still alive
	boolean alive_parameters_0 = true;
	/**
	 * Parameter id 0 is the tokenizer, and once it is reported dead, alive_parameters_0 stays
	 * false. Every event case then makes the same check: if the tokenizer is dead, the monitor is
	 * marked terminated and counted. Only a last event of -1, as set by reset, leaves the monitor
	 * active even when the tokenizer is dead.
	 */
	protected final void terminateInternal(int idnum){
		switch(idnum){
		case 0:
		{
		alive_parameters_0 = false;
		}
		break;
		}
		switch(RVM_lastevent){
			case -1:
			return;
			//nexttoken_word
			case 0:
			if(!alive_parameters_0){
				RVM_terminated = true;
				StreamTokenizer_AccessInvalidField_TerminatedMonitor_num++;
				return;
			}
			break;
			//nexttoken_num
			case 1:
			if(!alive_parameters_0){
				RVM_terminated = true;
				StreamTokenizer_AccessInvalidField_TerminatedMonitor_num++;
				return;
			}
			break;
			//nexttoken_eol
			case 2:
			if(!alive_parameters_0){
				RVM_terminated = true;
				StreamTokenizer_AccessInvalidField_TerminatedMonitor_num++;
				return;
			}
			break;
			//nexttoken_eof
			case 3:
			if(!alive_parameters_0){
				RVM_terminated = true;
				StreamTokenizer_AccessInvalidField_TerminatedMonitor_num++;
				return;
			}
			break;
			//sval
			case 4:
			if(!alive_parameters_0){
				RVM_terminated = true;
				StreamTokenizer_AccessInvalidField_TerminatedMonitor_num++;
				return;
			}
			break;
			//nval
			case 5:
			if(!alive_parameters_0){
				RVM_terminated = true;
				StreamTokenizer_AccessInvalidField_TerminatedMonitor_num++;
				return;
			}
			break;
		}
	}
	/**
	 * Counts this monitor as collected when the garbage collector finalizes it. The superclass
	 * finalizer is called in finally, so it runs even if counting throws.
	 */
	protected void finalize() throws Throwable {
			try{
				StreamTokenizer_AccessInvalidField_CollectedMonitor_num++;	
		} finally {
			super.finalize();
		}
	}

	/**
	 * Six events and five states, matching the event methods and the length of each transition
	 * table.
	 */
	public static int getNumberOfEvents() {
		return 6;
	}

	public static int getNumberOfStates() {
		return 5;
	}

}
