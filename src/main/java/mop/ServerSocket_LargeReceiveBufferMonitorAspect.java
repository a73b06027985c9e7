/*
 * AspectJ aspect that turns four ServerSocket actions into monitor events: receive-buffer size
 * changes, bind calls, construction with a port, and no-argument construction. Each advice
 * forwards the socket, plus the size for size changes, with the join point static part to
 * MultiSpec_1RuntimeMonitor. Those calls drive ServerSocket_LargeReceiveBufferMonitor instances.
 * After Surefire's runSuitesInProcess ends, it prints that monitor's totals, its four event
 * counters and its match-category count to stderr. A single instance is created in the static
 * initializer and returned by aspectOf.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public class ServerSocket_LargeReceiveBufferMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

    static java.util.concurrent.locks.ReentrantLock ServerSocket_LargeReceiveBuffer_MOPLock = new java.util.concurrent.locks.ReentrantLock();
    static java.util.concurrent.locks.Condition ServerSocket_LargeReceiveBuffer_MOPLock_cond = ServerSocket_LargeReceiveBuffer_MOPLock.newCondition();

    /**
     * Runs after runSuitesInProcess whether it returns or throws. Each line reads a fresh counter
     * map.
     */
    @org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void ServerSocket_LargeReceiveBufferMonitorAspect$reportAfterSuitesInProcess() {
        System.err.println("==start ServerSocket_LargeReceiveBuffer ==");
        System.err.println(new StringBuilder("#monitors: ").append(ServerSocket_LargeReceiveBufferMonitor.getTotalMonitorCount()).toString());
        System.err.println(new StringBuilder("#collected monitors: ").append(ServerSocket_LargeReceiveBufferMonitor.getCollectedMonitorCount()).toString());
        System.err.println(new StringBuilder("#terminated monitors: ").append(ServerSocket_LargeReceiveBufferMonitor.getTerminatedMonitorCount()).toString());
        System.err.println(new StringBuilder("#event - ").append("bind").append(": ").append(ServerSocket_LargeReceiveBufferMonitor.getEventCounters().get("bind")).toString());
        System.err.println(new StringBuilder("#event - ").append("set").append(": ").append(ServerSocket_LargeReceiveBufferMonitor.getEventCounters().get("set")).toString());
        System.err.println(new StringBuilder("#event - ").append("create_unbound").append(": ").append(ServerSocket_LargeReceiveBufferMonitor.getEventCounters().get("create_unbound")).toString());
        System.err.println(new StringBuilder("#event - ").append("create_bound").append(": ").append(ServerSocket_LargeReceiveBufferMonitor.getEventCounters().get("create_bound")).toString());
        // Prints how many times the match handler found the match flag set.
        System.err.println(new StringBuilder("#category - ").append("prop").append(" - ").append("1").append(" - ").append("match").append(": ").append(ServerSocket_LargeReceiveBufferMonitor.getCategoryCounters().get("match")).toString());
        System.err.println("==end ServerSocket_LargeReceiveBuffer ==");
    }

    /**
     * Keeps advice away from RVMObject types, which include the monitor and this aspect. It also
     * excludes advice execution and whatever mop.BaseAspect.notwithin() excludes, so monitoring
     * code raises no events of its own.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))") void MOP_CommonPointCut() {}

    /**
     * Every size is forwarded. The 64 KiB threshold is applied later in Prop_1_event_set, not in
     * this pointcut.
     */
    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.net.ServerSocket+.setReceiveBufferSize(int)) && (target(sock) && args(size))) && MOP_CommonPointCut())", argNames = "sock,size") void ServerSocket_LargeReceiveBuffer_set(java.net.ServerSocket sock, int size) {}

    @org.aspectj.lang.annotation.Before(value = "ServerSocket_LargeReceiveBuffer_set(sock, size)", argNames = "sock,size")
    public void ServerSocket_LargeReceiveBufferMonitorAspect$beforeServerSocketLargeReceiveBufferSet(java.net.ServerSocket sock, int size, org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ServerSocket_LargeReceiveBuffer_setEvent(MOP_JoinPointStaticPart, sock, size);
    }

    /**
     * bind(..) matches every bind overload, with or without a backlog, on ServerSocket or a
     * subclass.
     */
    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.net.ServerSocket+.bind(..)) && target(sock)) && MOP_CommonPointCut())", argNames = "sock") void ServerSocket_LargeReceiveBuffer_bind(java.net.ServerSocket sock) {}

    /**
     * Before advice, so the bind event is recorded even if the bind itself throws.
     */
    @org.aspectj.lang.annotation.Before(value = "ServerSocket_LargeReceiveBuffer_bind(sock)", argNames = "sock")
    public void ServerSocket_LargeReceiveBufferMonitorAspect$beforeServerSocketLargeReceiveBufferBind(java.net.ServerSocket sock, org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ServerSocket_LargeReceiveBuffer_bindEvent(MOP_JoinPointStaticPart, sock);
    }

    /**
     * Any constructor whose first parameter is an int port matches here. Those constructors bind
     * at creation, which is why they lead to the monitor's bound branch.
     */
    @org.aspectj.lang.annotation.Pointcut("(call(java.net.ServerSocket.new(int, ..)) && MOP_CommonPointCut())") void ServerSocket_LargeReceiveBuffer_create_bound() {}

    /**
     * AfterReturning binds the new socket as the result. A constructor that throws produces no
     * event, so no monitor is started for it.
     */
    @org.aspectj.lang.annotation.AfterReturning(value = "ServerSocket_LargeReceiveBuffer_create_bound()", returning = "sock", argNames = "sock")
    public void ServerSocket_LargeReceiveBufferMonitorAspect$afterReturningServerSocketLargeReceiveBufferCreateBound(java.net.ServerSocket sock, org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ServerSocket_LargeReceiveBuffer_create_boundEvent(MOP_JoinPointStaticPart, sock);
    }

    /**
     * Only the no-argument constructor creates an unbound socket, so it is the only one matched
     * here.
     */
    @org.aspectj.lang.annotation.Pointcut("(call(java.net.ServerSocket.new()) && MOP_CommonPointCut())") void ServerSocket_LargeReceiveBuffer_create_unbound() {}

    @org.aspectj.lang.annotation.AfterReturning(value = "ServerSocket_LargeReceiveBuffer_create_unbound()", returning = "sock", argNames = "sock")
    public void ServerSocket_LargeReceiveBufferMonitorAspect$afterReturningServerSocketLargeReceiveBufferCreateUnbound(java.net.ServerSocket sock, org.aspectj.lang.JoinPoint.StaticPart MOP_JoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ServerSocket_LargeReceiveBuffer_create_unboundEvent(MOP_JoinPointStaticPart, sock);
    }
    /**
     * Keeps a Throwable raised while building the instance, so aspectOf can report it as the
     * cause.
     */
    private static Throwable initFailureCause;
    
    static {
        // The failure is stored instead of rethrown, so the class still loads and hasAspect
        // reports false.
        try {
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }
    public static ServerSocket_LargeReceiveBufferMonitorAspect perSingletonInstance;

    /**
     * Throws NoAspectBoundException, carrying the stored cause, if the static initializer failed
     * to build the instance.
     */
    public static ServerSocket_LargeReceiveBufferMonitorAspect aspectOf() {
        if (perSingletonInstance == null) throw new org.aspectj.lang.NoAspectBoundException("mop_ServerSocket_LargeReceiveBufferMonitorAspect", initFailureCause);
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    private static void postClinit() {
        perSingletonInstance = new ServerSocket_LargeReceiveBufferMonitorAspect();
    }
    

}
