/*
 * Checks, for each static initialization event, that the nearest superclass outside the
 * Serializable hierarchy has a no-argument constructor the initialized class can reach. When it
 * does not, two critical lines are logged. The whole check sits in event_staticinit, done by
 * reflection on the declaring type. The static counters record created, cloned and finalized
 * monitors, and terminateInternal never marks a monitor terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;

/**
 * Monitor for the Serializable_NoArgConstructor property. It has no state machine: each
 * staticinit event is checked on its own.
 */
class Serializable_NoArgConstructorMonitor extends AbstractSynchronizedMonitor implements
		Cloneable, RVMObject {
	/**
	 * Clones bump the same total as construction, so the monitor count includes both.
	 */
	protected Object clone() {
		Serializable_NoArgConstructor_Monitor_num++;

		try {
			Serializable_NoArgConstructorMonitor ret = (Serializable_NoArgConstructorMonitor) super
					.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long Serializable_NoArgConstructor_Monitor_num = 0;
	protected static long Serializable_NoArgConstructor_CollectedMonitor_num = 0;
	protected static long Serializable_NoArgConstructor_TerminatedMonitor_num = 0;
	protected static long Serializable_NoArgConstructor_staticinit_num = 0;

	Serializable_NoArgConstructorMonitor() {
		Serializable_NoArgConstructor_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Serializable_NoArgConstructor_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Serializable_NoArgConstructor_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Serializable_NoArgConstructor_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<>();

		eventCounters.put("staticinit", Serializable_NoArgConstructor_staticinit_num);

		return eventCounters;
	}

	/**
	 * Deserialization runs the no-argument constructor of the closest superclass that is not
	 * Serializable, so that constructor must exist and be accessible from the class. Always
	 * returns true, whether or not a violation was logged.
	 */
	final boolean event_staticinit(JoinPoint.StaticPart joinpoint,
			Signature staticsig) {
		RVM_lastevent = 0;

		Class klass = staticsig.getDeclaringType();
		// Interfaces have no superclass and are not checked.
		Class sup = klass == null ? null : klass.getSuperclass();
		// Skips every Serializable ancestor. Example: C extends B extends A, where B is
		// Serializable and A is not; sup goes from B to A. If the walk ends at Object, its public
		// no-argument constructor passes.
		while (sup != null && Serializable.class.isAssignableFrom(sup)) {
			sup = sup.getSuperclass();
		}

		if (sup != null) {
			boolean accessible;
			try {
				// getDeclaredConstructor() with no arguments looks only at constructors declared
				// on sup itself, of any access level. When sup has no no-argument constructor, it
				// throws NoSuchMethodException, which is treated as not accessible.
				int mod = sup.getDeclaredConstructor().getModifiers();
				// A package-private constructor is accessible only from the same package.
				accessible = Modifier.isPublic(mod) || Modifier.isProtected(mod)
						|| !Modifier.isPrivate(mod) && sup.getPackageName().equals(klass.getPackageName());
			} catch (NoSuchMethodException e) {
				accessible = false;
			}
			// Example: a private A() gives accessible false and logs. A package-private A() passes
			// only when A and the initialized class share a package.
			if (!accessible) {
				RVMLogging.out
						.println(
								RVMLogging.Level.CRITICAL,
								("Specification "
										+ "Serializable_NoArgConstructor"
										+ " has been violated on line "
										+ ViolationRecorder
												.getLineOfCode(joinpoint)
										+ ". "
										+ "Documentation for this property can be found at "
										+ "http://docs.example/monitor/annotated-java/"
										+ "__properties/html/mop/"
										+ "Serializable_NoArgConstructor"
										+ ".html"));
				RVMLogging.out.println(RVMLogging.Level.CRITICAL,
						"The closest non-serializable superclass of a Serializable class should have an accessible no-arg constructor.");
			}
		}

		return true;
	}

	protected final void terminateInternal(int idnum) {
		// Neither case sets RVM_terminated, so this method never marks the monitor terminated.
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			return;
		}
	}

	/**
	 * Runs only if the garbage collector finalizes this monitor, so the collected count can trail
	 * the number of unreachable monitors.
	 */
	protected void finalize() throws Throwable {
		try {
			Serializable_NoArgConstructor_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
