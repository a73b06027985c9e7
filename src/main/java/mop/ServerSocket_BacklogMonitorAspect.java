/*
 * AspectJ aspect that captures the backlog argument of ServerSocket bind(SocketAddress, int) calls
 * and of the ServerSocket(int, int) and ServerSocket(int, int, InetAddress) constructor calls.
 * Each capture is forwarded with its join point static part to MultiSpec_1RuntimeMonitor. After
 * Surefire's ForkedBooter.runSuitesInProcess ends, it prints the counters of
 * ServerSocket_BacklogMonitor to stderr. The one instance is built in the static initializer, and
 * aspectOf hands it out.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public class ServerSocket_BacklogMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

    static java.util.concurrent.locks.ReentrantLock ServerSocket_Backlog_MOPLock = new java.util.concurrent.locks.ReentrantLock();
    static java.util.concurrent.locks.Condition ServerSocket_Backlog_MOPLock_cond = ServerSocket_Backlog_MOPLock.newCondition();

    /**
     * Plain After advice runs whether runSuitesInProcess returns or throws. Each event line builds
     * a fresh counter map with getEventCounters() and reads one key from it.
     */
    @org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void ServerSocket_BacklogMonitorAspect$reportAfterSuitesInProcess() {
        System.err.println("==start ServerSocket_Backlog ==");
        System.err.println(new StringBuilder("#monitors: ").append(ServerSocket_BacklogMonitor.getTotalMonitorCount()).toString());
        System.err.println(new StringBuilder("#collected monitors: ").append(ServerSocket_BacklogMonitor.getCollectedMonitorCount()).toString());
        System.err.println(new StringBuilder("#terminated monitors: ").append(ServerSocket_BacklogMonitor.getTerminatedMonitorCount()).toString());
        System.err.println(new StringBuilder("#event - ").append("set").append(": ").append(ServerSocket_BacklogMonitor.getEventCounters().get("set")).toString());
        System.err.println(new StringBuilder("#event - ").append("construct").append(": ").append(ServerSocket_BacklogMonitor.getEventCounters().get("construct")).toString());
        System.err.println("==end ServerSocket_Backlog ==");
    }

    /**
     * Leaves out join points inside any RVMObject subtype, which includes this aspect. It also
     * leaves out advice execution and whatever mop.BaseAspect.notwithin() rules out, so monitoring
     * code never feeds events back into itself.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))") void MOP_CommonPointCut() {}

    /**
     * The call pointcut covers ServerSocket and its subclasses; args(*, backlog) binds the second,
     * int parameter.
     */
    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.net.ServerSocket+.bind(java.net.SocketAddress, int)) && args(*, backlog)) && MOP_CommonPointCut())", argNames = "backlog") void ServerSocket_Backlog_set(int backlog) {}

    /**
     * Runs before the call, so the event is reported even if bind then throws.
     */
    @org.aspectj.lang.annotation.Before(value = "ServerSocket_Backlog_set(backlog)", argNames = "backlog")
    public void ServerSocket_BacklogMonitorAspect$beforeServerSocketBacklogSet(int backlog, org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ServerSocket_Backlog_setEvent(MOP_JoinPointStaticPart, backlog);
    }

    /**
     * args(*, backlog, ..) binds the second argument for both constructor forms. The one-argument
     * ServerSocket(int) is not matched.
     */
    @org.aspectj.lang.annotation.Pointcut(value = "(((call(java.net.ServerSocket.new(int, int)) || call(java.net.ServerSocket.new(int, int, java.net.InetAddress))) && args(*, backlog, ..)) && MOP_CommonPointCut())", argNames = "backlog") void ServerSocket_Backlog_construct(int backlog) {}

    @org.aspectj.lang.annotation.Before(value = "ServerSocket_Backlog_construct(backlog)", argNames = "backlog")
    public void ServerSocket_BacklogMonitorAspect$beforeServerSocketBacklogConstruct(int backlog, org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ServerSocket_Backlog_constructEvent(MOP_JoinPointStaticPart, backlog);
    }
    /**
     * Holds any Throwable from postClinit so that aspectOf can attach it as the cause.
     */
    private static Throwable initFailureCause;
    
    static {
        // A failure here is caught, so class loading still succeeds and perSingletonInstance stays
        // null.
        try {
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }
    public static ServerSocket_BacklogMonitorAspect perSingletonInstance;

    /**
     * Throws NoAspectBoundException, carrying the init failure if there was one, when no instance
     * exists.
     */
    public static ServerSocket_BacklogMonitorAspect aspectOf() {
        if (perSingletonInstance == null) throw new org.aspectj.lang.NoAspectBoundException("mop_ServerSocket_BacklogMonitorAspect", initFailureCause);
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    private static void postClinit() {
        perSingletonInstance = new ServerSocket_BacklogMonitorAspect();
    }
    

}
