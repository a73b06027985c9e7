/*
 * Weaves monitoring into the test run. Before any call to connect, bind or close on a
 * java.net.Socket or subclass, the target socket and the static join point are passed to
 * MultiSpec_1RuntimeMonitor. After ForkedBooter.runSuitesInProcess finishes, the
 * Socket_ReuseSocket monitor statistics are printed to standard error. The aspect is a singleton
 * built in the static initializer and exposed through aspectOf and hasAspect.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public class Socket_ReuseSocketMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	public Socket_ReuseSocketMonitorAspect() {
	}

	static java.util.concurrent.locks.ReentrantLock Socket_ReuseSocket_MOPLock;
	static java.util.concurrent.locks.Condition Socket_ReuseSocket_MOPLock_cond;

	@org.aspectj.lang.annotation.After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess(){

		System.err.println("==start Socket_ReuseSocket ==");
		System.err.println("#monitors: " + Socket_ReuseSocketMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Socket_ReuseSocketMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Socket_ReuseSocketMonitor.getTerminatedMonitorCount());
		System.err.println("#event - bind: " + Socket_ReuseSocketMonitor.getEventCounters().get("bind"));
		System.err.println("#event - close: " + Socket_ReuseSocketMonitor.getEventCounters().get("close"));
		System.err.println("#event - connect: " + Socket_ReuseSocketMonitor.getEventCounters().get("connect"));
		System.err.println("#category - prop 1 - match: " + Socket_ReuseSocketMonitor.getCategoryCounters().get("match"));
		System.err.println("==end Socket_ReuseSocket ==");

	}

	/**
	 * Shared filter for every event pointcut. It excludes join points inside any RVMObject type,
	 * such as this aspect and the monitors, and inside advice execution. It also requires a match
	 * on mop.BaseAspect.notwithin(). This keeps socket calls made by monitoring code out of the
	 * event stream.
	 */
	@org.aspectj.lang.annotation.Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "") void MOP_CommonPointCut(){}

	@org.aspectj.lang.annotation.Pointcut(value = "((call(* java.net.Socket+.connect(..)) && target(sock)) && MOP_CommonPointCut())", argNames = "sock") void Socket_ReuseSocket_connect(java.net.Socket sock){}

	/**
	 * Before advice runs ahead of the call, so the event is recorded even if connect then throws.
	 */
	@org.aspectj.lang.annotation.Before(value = "Socket_ReuseSocket_connect(sock)", argNames = "sock")
	public void beforeConnect(java.net.Socket sock,org.aspectj.lang.JoinPoint.StaticPart staticJoinPoint) {
		mop.MultiSpec_1RuntimeMonitor.Socket_ReuseSocket_connectEvent(staticJoinPoint, sock);
	}

	@org.aspectj.lang.annotation.Pointcut(value = "((call(* java.net.Socket+.bind(..)) && target(sock)) && MOP_CommonPointCut())", argNames = "sock") void Socket_ReuseSocket_bind(java.net.Socket sock){}

	@org.aspectj.lang.annotation.Before(value = "Socket_ReuseSocket_bind(sock)", argNames = "sock")
	public void beforeBind(java.net.Socket sock,org.aspectj.lang.JoinPoint.StaticPart staticJoinPoint) {
		mop.MultiSpec_1RuntimeMonitor.Socket_ReuseSocket_bindEvent(staticJoinPoint, sock);
	}

	@org.aspectj.lang.annotation.Pointcut(value = "((call(* java.net.Socket+.close(..)) && target(sock)) && MOP_CommonPointCut())", argNames = "sock") void Socket_ReuseSocket_close(java.net.Socket sock){}

	@org.aspectj.lang.annotation.Before(value = "Socket_ReuseSocket_close(sock)", argNames = "sock")
	public void beforeClose(java.net.Socket sock,org.aspectj.lang.JoinPoint.StaticPart staticJoinPoint) {
		mop.MultiSpec_1RuntimeMonitor.Socket_ReuseSocket_closeEvent(staticJoinPoint, sock);
	}

	/**
	 * Throws NoAspectBoundException, carrying the stored failure cause, when the static
	 * initializer did not build the singleton.
	 */
	public static mop.Socket_ReuseSocketMonitorAspect aspectOf() {
		if(ajc$perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_Socket_ReuseSocketMonitorAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static Throwable ajc$initFailureCause;

	public static mop.Socket_ReuseSocketMonitorAspect ajc$perSingletonInstance;

	static {
		// A failure while creating the lock, its condition or the singleton is stored rather than
		// rethrown. ajc$perSingletonInstance then stays null, so hasAspect returns false and
		// aspectOf reports the stored cause.
		try {
			Socket_ReuseSocket_MOPLock = new java.util.concurrent.locks.ReentrantLock();
			Socket_ReuseSocket_MOPLock_cond = Socket_ReuseSocket_MOPLock.newCondition();
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new mop.Socket_ReuseSocketMonitorAspect();
	}

}
