/*
 * When a Collection class is initialized, checks whether that class declares equals(Object)
 * without declaring hashCode(), and if so logs a critical report naming the class. The monitor has
 * no state machine, so getState returns -1 and terminateInternal changes nothing. The static
 * counters record monitors created or cloned and collected for the aspect's end-of-run report.
 */
package mop;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;

/**
* If a class implements method 'java.util.Collection.equals', then it should implement 'java.util.Collection.hashCode' too.
*/

class Collection_HashCodeMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	protected Object clone() {
		Collection_HashCode_Monitor_num++;

		try {
			Collection_HashCodeMonitor ret = (Collection_HashCodeMonitor)super.clone();

			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	// Meta Data for the monitor
	protected static long Collection_HashCode_Monitor_num = 0;
	protected static long Collection_HashCode_CollectedMonitor_num = 0;
	protected static long Collection_HashCode_TerminatedMonitor_num = 0;
	protected static long Collection_HashCode_staticinit_num = 0;

  public static long getTotalMonitorCount(){
      return Collection_HashCode_Monitor_num;
  }

  public static long getCollectedMonitorCount(){
      return Collection_HashCode_CollectedMonitor_num;
  }

  public static long getTerminatedMonitorCount(){
      return Collection_HashCode_TerminatedMonitor_num;
  }

  public static java.util.Map<String, Long> getEventCounters() {
      java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
      eventCounters.put("staticinit", Collection_HashCode_staticinit_num);
      return eventCounters;
  }

  public static java.util.Map<String, Long> getCategoryCounters() {
      java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
      return categoryCounters;
  }

	Collection_HashCodeMonitor() {
		Collection_HashCodeMonitor.Collection_HashCode_Monitor_num++;
	}

	final public int getState() {
			return -1;
	};

	final boolean event_staticinit(JoinPoint.StaticPart joinpoint,Signature staticsig)
	{
		this.RVM_lastevent = 0;
	// The declaring type is the class whose static initializer ran; a null type skips the check.
	Class klass = staticsig.getDeclaringType();
	if(klass != null)
	{
		Method equalsmethod = null, hashcodemethod = null;
		try{
			// getDeclaredMethod sees only methods declared by klass itself, so a class that
			// declares equals but inherits hashCode from a superclass is reported.
			equalsmethod = klass.getDeclaredMethod("equals", Object.class);
			hashcodemethod = klass.getDeclaredMethod("hashCode");
		}
		catch(NoSuchMethodException e) {}
		if(equalsmethod != null && hashcodemethod == null)
		{
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
				"Specification Collection_HashCode has been violated on line "+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". " + "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/"+"Collection_HashCode.html");

			/* Handler user codes */
						com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,klass.getName() + " overrides equals() but does not override hashCode()."	 );
			/* End of user code */
		}
	}
		// Returns true whether or not a report was made.
		return true;
	}	
	final void reset() {
		this.RVM_lastevent = -1;
	}

	/**
	 * Both cases return at once and idnum is ignored, so this method never marks the monitor
	 * terminated.
	 */
	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
				return;
		}
	}

	protected void finalize() throws java.lang.Throwable {
		try {
			Collection_HashCode_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
