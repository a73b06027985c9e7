/*
 * Checks, whenever a subclass of java.net.Authenticator is statically initialized, that some class
 * between it and Authenticator declares its own no-argument getPasswordAuthentication(), and logs
 * a critical violation if none does. The class has no automaton: getState is fixed and
 * event_staticinit does the whole check by reflection. Static counters shared by all instances are
 * read by the companion aspect's end-of-run report.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class Authenticator_OverrideGetPasswordAuthenticationMonitor extends
		AbstractSynchronizedMonitor 
		implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject  {
	
	//Monitor cloning
	protected Object clone() {
		// A clone is counted as one more monitor, the same as the constructor counts a new one;
		// super.clone gives a field-by-field copy.
		Authenticator_OverrideGetPasswordAuthentication_Monitor_num++;
		try {
			
			
			Authenticator_OverrideGetPasswordAuthenticationMonitor ret = (Authenticator_OverrideGetPasswordAuthenticationMonitor)super.clone();
			
			return ret;
		}
		catch(java.lang.CloneNotSupportedException e) {
			// Object.clone throws this only for classes that do not implement Cloneable, and this
			// one does, so the catch only turns the checked exception into an error.
			throw new InternalError(e.toString());		
		}
	}	
	
	/**
	 * These counters are static, so they total across every instance of this monitor.
	 */
	protected static long Authenticator_OverrideGetPasswordAuthentication_Monitor_num = 0;
	protected static long Authenticator_OverrideGetPasswordAuthentication_CollectedMonitor_num = 0;
	protected static long Authenticator_OverrideGetPasswordAuthentication_TerminatedMonitor_num = 0;

	protected static long Authenticator_OverrideGetPasswordAuthentication_staticinit_num = 0;

	Authenticator_OverrideGetPasswordAuthenticationMonitor(){
		Authenticator_OverrideGetPasswordAuthentication_Monitor_num++;
	
	}

	public static long getTotalMonitorCount(){
		return Authenticator_OverrideGetPasswordAuthentication_Monitor_num;
	}
	
	public static long getCollectedMonitorCount(){
		return Authenticator_OverrideGetPasswordAuthentication_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount(){
		return Authenticator_OverrideGetPasswordAuthentication_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters() {
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
    eventCounters.put("staticinit", Authenticator_OverrideGetPasswordAuthentication_staticinit_num);
		return eventCounters;
	}

	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		return categoryCounters;
	}

	/**
	 * With no automaton to track, the state is the fixed value -1.
	 */
	public final int getState(){
		return -1;
	}

	final boolean event_staticinit(final org.aspectj.lang.JoinPoint.StaticPart joinpoint,  org.aspectj.lang.Signature staticsig) {
		// Recording event index 0 is what terminateInternal switches on.
		RVM_lastevent = 0;
		
		Class klass = staticsig.getDeclaringType();
		java.lang.reflect.Method overriden = null;
		
		// Walks from the class being initialized up through its superclasses. It stops before
		// Authenticator itself, whose own declaration must not count, or when the chain runs out.
		// Example: for B extends A extends Authenticator, where only A declares the method, B
		// finds nothing, A matches, and the loop breaks.
		for (; klass != null; klass = klass.getSuperclass()) {
			if (klass.getName().equals("java.net.Authenticator")) {
				break;
			}

			try {
				// getDeclaredMethods lists only the class's own methods, so an inherited override
				// is found at the ancestor that declares it. Only the name and an empty parameter
				// list are compared.
				for (java.lang.reflect.Method m : klass.getDeclaredMethods()) {
					if (m.getName().equals("getPasswordAuthentication")
							&& m.getParameterTypes().length == 0) {
						overriden = m;
						break;
					}
				}
				
				if (overriden != null) {
					break;
				}
				   
				
			}
			catch (SecurityException e) {

			}
		}
		
		// Still null means no class up to Authenticator declared the method, so the violation is
		// logged with the source line of the join point.
		if (overriden == null) {
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, new StringBuilder("Specification Authenticator_OverrideGetPasswordAuthentication has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Authenticator_OverrideGetPasswordAuthentication.html").toString());
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "An Authenticator class should override the getPasswordAuthentication() method.");
		 }
		// The result is true whether or not a violation was logged.
		return true;
	}

	final void reset(){
		RVM_lastevent = -1;
	}

	/**
	 * Every branch returns without doing anything, whatever the last event was.
	 */
	protected final void terminateInternal(int idnum){
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
				return;

			default:
				return;
		}
	}
    
	/**
	 * Counts the monitor as collected when the garbage collector finalizes it, then still runs the
	 * superclass finalizer.
	 */
	protected void finalize() throws Throwable{
		try {
			Authenticator_OverrideGetPasswordAuthentication_CollectedMonitor_num++;
		}
		finally {
			super.finalize();
		}
	}

}
