/*
 * Weaves AspectJ advice that reports InvalidPropertiesFormatException objects passed to
 * ObjectOutputStream.writeObject, or returned from ObjectInputStream.readObject, to
 * MultiSpec_1RuntimeMonitor. After the forked test booter finishes running suites in process, it
 * prints the monitor and event totals to standard error. Each advice method binds its arguments
 * through a named pointcut that also keeps the monitoring code from advising itself. The static
 * initializer builds the single instance that aspectOf and hasAspect expose; if that build fails,
 * the cause is kept and later attached to NoAspectBoundException.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.InvalidPropertiesFormatException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class InvalidPropertiesFormatException_NonSerializableMonitorAspect implements RVMObject {
	static ReentrantLock InvalidPropertiesFormatException_NonSerializable_MOPLock = new ReentrantLock();
	static Condition InvalidPropertiesFormatException_NonSerializable_MOPLock_cond = InvalidPropertiesFormatException_NonSerializable_MOPLock
			.newCondition();

	private static Throwable ajc$initFailureCause;

	public static InvalidPropertiesFormatException_NonSerializableMonitorAspect ajc$perSingletonInstance;

	/**
	 * After advice runs whether runSuitesInProcess returns or throws, so the totals cover every
	 * event seen during the in-process test run.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==start InvalidPropertiesFormatException_NonSerializable ==");

		System.err.println("#monitors: " + InvalidPropertiesFormatException_NonSerializableMonitor.getTotalMonitorCount());
		System.err.println(
				"#collected monitors: " + InvalidPropertiesFormatException_NonSerializableMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "
				+ InvalidPropertiesFormatException_NonSerializableMonitor.getTerminatedMonitorCount());
		System.err.println("#event - serialize: "
				+ InvalidPropertiesFormatException_NonSerializableMonitor.getEventCounters().get("serialize"));
		System.err.println("#event - deserialize: "
				+ InvalidPropertiesFormatException_NonSerializableMonitor.getEventCounters().get("deserialize"));

		System.err.println("==end InvalidPropertiesFormatException_NonSerializable ==");
	}

	/**
	 * Excludes join points inside any RVMObject subtype and inside advice execution, and also
	 * requires mop.BaseAspect.notwithin(), so calls made by the monitors do not raise further
	 * events.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * Because obj is typed InvalidPropertiesFormatException, args(obj) matches only writeObject
	 * calls whose single argument is, at run time, an instance of that type.
	 */
	@Pointcut(value = "( (call(* java.io.ObjectOutputStream+.writeObject(..)) && (target(out) && args(obj))) && MOP_CommonPointCut())", argNames = "out,obj")
	void InvalidPropertiesFormatException_NonSerializable_serialize(ObjectOutputStream out,
			InvalidPropertiesFormatException obj) {
	}

	/**
	 * Fires before the write, so the event is recorded even if serialization then throws.
	 */
	@Before(value = "(InvalidPropertiesFormatException_NonSerializable_serialize(out, obj))", argNames = "out,obj")
	public void beforeSerialize(
			ObjectOutputStream out, InvalidPropertiesFormatException obj, JoinPoint.StaticPart thisJoinPointStaticPart) {
		{
			{
				MultiSpec_1RuntimeMonitor.InvalidPropertiesFormatException_NonSerializable_serializeEvent(
						thisJoinPointStaticPart, out, obj);
			}
		}
	}

	@Pointcut(value = "( (call(* java.io.ObjectInputStream+.readObject(..)) && target(in)) && MOP_CommonPointCut())", argNames = "in")
	void InvalidPropertiesFormatException_NonSerializable_deserialize(ObjectInputStream in) {
	}

	/**
	 * The returning binding is typed InvalidPropertiesFormatException, so this runs only when
	 * readObject completes normally and yields an instance of that type; an exception or any other
	 * object produces no event.
	 */
	@AfterReturning(pointcut = "InvalidPropertiesFormatException_NonSerializable_deserialize(in)", returning = "obj", argNames = "in,obj")
	public void afterReturningDeserialize(
			ObjectInputStream in, InvalidPropertiesFormatException obj, JoinPoint.StaticPart thisJoinPointStaticPart) {
		{
			MultiSpec_1RuntimeMonitor.InvalidPropertiesFormatException_NonSerializable_deserializeEvent(thisJoinPointStaticPart,
					in, obj);
		}
	}

	/**
	 * Throws instead of returning null when the static initializer failed, carrying the recorded
	 * cause.
	 */
	public static InvalidPropertiesFormatException_NonSerializableMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_InvalidPropertiesFormatException_NonSerializableMonitorAspect",
					ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new InvalidPropertiesFormatException_NonSerializableMonitorAspect();
	}

	static {
		// Catching Throwable keeps class initialization from failing; the stored cause is reported
		// later by aspectOf.
		try {
			ajc$postClinit();
		} catch (Throwable throwable) {
			ajc$initFailureCause = throwable;
		}
	}
}
