/*
 * Connects StreamTokenizer usage in the running program to the access-invalid-field monitoring.
 * Before each read of a tokenizer's nval or sval field, and after each nextToken call returns
 * normally, it forwards the tokenizer to MultiSpec_1RuntimeMonitor; for nextToken it also forwards
 * the returned token type. The aspect is a singleton built in the static initializer, and if that
 * fails, the cause is kept and reported by aspectOf. After a Surefire forked booter runs its
 * suites, the aspect prints the monitor totals, event counts and failure count to standard error.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public class StreamTokenizer_AccessInvalidFieldMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static java.util.concurrent.locks.ReentrantLock StreamTokenizer_AccessInvalidField_MOPLock;
	static java.util.concurrent.locks.Condition StreamTokenizer_AccessInvalidField_MOPLock_cond;

	private static java.lang.Throwable initFailureCause;
	static {
		try {
			StreamTokenizer_AccessInvalidField_MOPLock = new java.util.concurrent.locks.ReentrantLock();
			StreamTokenizer_AccessInvalidField_MOPLock_cond = StreamTokenizer_AccessInvalidField_MOPLock.newCondition();
			postClinit();
		} catch (java.lang.Throwable t) {
			initFailureCause = t;
		}
	}

	/**
	 * After advice runs whether the method returns or throws, so the summary is printed even when
	 * the suites fail. Each line reads the monitor class's static totals at that moment.
	 */
	@org.aspectj.lang.annotation.After ("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess(){
		System.err.println("==start StreamTokenizer_AccessInvalidField ==");
		System.err.println("#monitors: "+ StreamTokenizer_AccessInvalidFieldMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "+ StreamTokenizer_AccessInvalidFieldMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "+ StreamTokenizer_AccessInvalidFieldMonitor.getTerminatedMonitorCount());
		// Each get builds a new map through getEventCounters before taking one entry.
		System.err.println("#event - nval: "+ StreamTokenizer_AccessInvalidFieldMonitor.getEventCounters().get("nval"));
		System.err.println("#event - nexttoken_word: "+ StreamTokenizer_AccessInvalidFieldMonitor.getEventCounters().get("nexttoken_word"));
		System.err.println("#event - nexttoken_eof: "+ StreamTokenizer_AccessInvalidFieldMonitor.getEventCounters().get("nexttoken_eof"));
		System.err.println("#event - nexttoken_eol: "+ StreamTokenizer_AccessInvalidFieldMonitor.getEventCounters().get("nexttoken_eol"));
		System.err.println("#event - sval: "+ StreamTokenizer_AccessInvalidFieldMonitor.getEventCounters().get("sval"));
		System.err.println("#event - nexttoken_num: "+ StreamTokenizer_AccessInvalidFieldMonitor.getEventCounters().get("nexttoken_num"));
		System.err.println("#category - prop 1 - fail: "+ StreamTokenizer_AccessInvalidFieldMonitor.getCategoryCounters().get("fail"));
		System.err.println("==end StreamTokenizer_AccessInvalidField ==");
	}

	/**
	 * Excludes join points inside any RVMObject type, which includes the monitors and this aspect,
	 * and inside advice bodies, so the monitoring code does not raise its own events.
	 */
	@org.aspectj.lang.annotation.Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && !adviceexecution() && mop.BaseAspect.notwithin()")
	void MOP_CommonPointCut() {
	}

	/**
	 * Matches reads of the nval field on a tokenizer target and binds that tokenizer as s.
	 */
	@org.aspectj.lang.annotation.Pointcut("get(* java.io.StreamTokenizer.nval) && target(s) && MOP_CommonPointCut()") 
	void StreamTokenizer_AccessInvalidField_nval(java.io.StreamTokenizer s){};

	/**
	 * Runs before the read, so the event is judged against the state left by the last nextToken.
	 */
	@org.aspectj.lang.annotation.Before("StreamTokenizer_AccessInvalidField_nval(s)") 
	public void beforeNval(java.io.StreamTokenizer s, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart){

		MultiSpec_1RuntimeMonitor.StreamTokenizer_AccessInvalidField_nvalEvent(thisJoinPointStaticPart, s);

	}

	
	@org.aspectj.lang.annotation.Pointcut("get(* java.io.StreamTokenizer.sval) && target(s) && MOP_CommonPointCut()") 

	void StreamTokenizer_AccessInvalidField_sval(java.io.StreamTokenizer s){};

	@org.aspectj.lang.annotation.Before("StreamTokenizer_AccessInvalidField_sval(s)") 
	public void beforeSval(java.io.StreamTokenizer s, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart){

		MultiSpec_1RuntimeMonitor.StreamTokenizer_AccessInvalidField_svalEvent(thisJoinPointStaticPart, s);

	}



	/**
	 * A call pointcut matches at the call site, including calls on subclasses of StreamTokenizer,
	 * and binds the receiver as s.
	 */
	@org.aspectj.lang.annotation.Pointcut("call(* java.io.StreamTokenizer+.nextToken(..)) && target(s) && MOP_CommonPointCut()") 

	 void StreamTokenizer_AccessInvalidField_nexttoken_word(java.io.StreamTokenizer s){};

	/**
	 * AfterReturning fires only on normal return, so a nextToken that throws produces no event;
	 * the returned token type is bound as t. All four events are sent for every call, and each
	 * monitor event method returns false unless t is its own token type.
	 */
	@org.aspectj.lang.annotation.AfterReturning(pointcut="StreamTokenizer_AccessInvalidField_nexttoken_word(s)", returning = "t") 
	public void afterReturningNexttokenWord(java.io.StreamTokenizer s, int t, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart){
		
		MultiSpec_1RuntimeMonitor.StreamTokenizer_AccessInvalidField_nexttoken_wordEvent(thisJoinPointStaticPart, s, t);
		MultiSpec_1RuntimeMonitor.StreamTokenizer_AccessInvalidField_nexttoken_numEvent(thisJoinPointStaticPart, s, t);
		MultiSpec_1RuntimeMonitor.StreamTokenizer_AccessInvalidField_nexttoken_eolEvent(thisJoinPointStaticPart, s, t);
		MultiSpec_1RuntimeMonitor.StreamTokenizer_AccessInvalidField_nexttoken_eofEvent(thisJoinPointStaticPart, s, t);
	}

   
	/**
	 * Throws when static initialization failed, carrying the stored cause.
	 */
	public static StreamTokenizer_AccessInvalidFieldMonitorAspect aspectOf() {

		
		if(perSingletonInstance == null)
			throw new org.aspectj.lang.NoAspectBoundException("mop_StreamTokenizer_AccessInvalidFieldMonitorAspect",initFailureCause);
		return perSingletonInstance;
		
	}

	/**
	 * True only when the static initializer created the singleton.
	 */
	public static boolean hasAspect() {

		
		if(perSingletonInstance == null)
			return false;
		return true;
	}

	public static StreamTokenizer_AccessInvalidFieldMonitorAspect perSingletonInstance;
	private static void postClinit() {
		perSingletonInstance = new StreamTokenizer_AccessInvalidFieldMonitorAspect();
	}

}
